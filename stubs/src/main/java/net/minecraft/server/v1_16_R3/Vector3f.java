// Stand-in for 1.16.5's Vector3f: an armor stand pose in degrees.
package net.minecraft.server.v1_16_R3;

public record Vector3f(float x, float y, float z) {
}
