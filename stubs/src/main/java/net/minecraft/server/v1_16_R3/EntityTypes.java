// Stand-in for 1.16.5's EntityTypes: the armor stand type.
package net.minecraft.server.v1_16_R3;

public final class EntityTypes {
    public static final EntityTypes ARMOR_STAND = new EntityTypes();
}
