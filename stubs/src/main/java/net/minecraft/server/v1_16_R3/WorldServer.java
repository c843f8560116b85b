// Stand-in for 1.16.5's WorldServer: the world an entity is made in.
package net.minecraft.server.v1_16_R3;

public class WorldServer {
}
