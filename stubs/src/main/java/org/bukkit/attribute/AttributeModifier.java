// Stand-in for the Bukkit API's AttributeModifier.
package org.bukkit.attribute;

import java.util.UUID;

public class AttributeModifier {
    private final UUID uuid;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(String name, double amount, Operation operation) {
        this.uuid = UUID.randomUUID();
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AttributeModifier m && m.uuid.equals(uuid) && m.name.equals(name)
                && m.amount == amount && m.operation == operation;
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        return name + " " + operation + " " + amount;
    }

    /**
     * Only ADD_NUMBER; Bukkit's Operation also has ADD_SCALAR and MULTIPLY_SCALAR_1.
     */
    public enum Operation {
        ADD_NUMBER
    }
}
