// Stand-in for the server's EntityTypes (1.17 to 1.20.2): the armor stand type, c up to 1.18.2, d from 1.19.
package net.minecraft.world.entity;

public final class EntityTypes {
    public static final EntityTypes c = new EntityTypes(), d = c;
}
