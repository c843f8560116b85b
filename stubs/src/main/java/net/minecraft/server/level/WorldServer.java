// Stand-in for the server's WorldServer (1.17 to 1.20.2): the world an entity is made in.
package net.minecraft.server.level;

public class WorldServer {
}
