// Stand-in for 1.16.5's EnumItemSlot: the slots a preview uses.
package net.minecraft.server.v1_16_R3;

public enum EnumItemSlot {
    MAINHAND, OFFHAND, HEAD;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
