// Stand-in for the server's EnumItemSlot (1.17 to 1.20.2): a main hand, b off hand, f head.
package net.minecraft.world.entity;

public enum EnumItemSlot {
    a("mainhand"), b("offhand"), f("head");

    private final String slot;

    EnumItemSlot(String slot) {
        this.slot = slot;
    }

    @Override
    public String toString() {
        return slot;
    }
}
