// Stand-in for the server's Vector3f (1.17 to 1.20.2): an armor stand pose in degrees.
package net.minecraft.core;

public record Vector3f(float x, float y, float z) {
}
