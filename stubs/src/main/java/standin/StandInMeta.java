// Stand-in server's item meta (what CraftBukkit's CraftMetaItem does): name, lore, model data, flags,
// enchantments, attributes and a persistent data container, copied by clone().
package standin;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.profile.PlayerProfile;

public class StandInMeta implements ItemMeta {
    /** Minecraft's colour of undyed leather. */
    public static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(0xA06540);

    private String displayName;
    private List<String> lore;
    private Integer customModelData;
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Multimap<Attribute, AttributeModifier> attributes;
    private Map<String, Object> data = new LinkedHashMap<>();
    private Color color;
    private PlayerProfile profile;

    /**
     * A new meta of the kind the material takes: leather armour, a player head, or plain.
     */
    public static ItemMeta create(Material type) {
        if (type.name().startsWith("LEATHER_")) return new Leather();
        return type == Material.PLAYER_HEAD ? new Skull() : new StandInMeta();
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    @Override
    public int getCustomModelData() {
        // Without model data the unboxing throws NullPointerException in this stub, where
        // CraftMetaItem throws IllegalStateException and asks for hasCustomModelData first.
        return customModelData;
    }

    @Override
    public void setCustomModelData(Integer data) {
        customModelData = data;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    @Override
    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // The ignoreLevelRestriction flag is ignored and any level is stored here, where
        // CraftMetaItem stores nothing and returns false for a level outside the enchantment's
        // range unless that flag is set.
        return !Objects.equals(enchants.put(ench, level), level);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers() {
        // Gives a modifiable copy, where CraftMetaItem gives an immutable one.
        return attributes == null ? null : LinkedHashMultimap.create(attributes);
    }

    @Override
    public void setAttributeModifiers(Multimap<Attribute, AttributeModifier> attributeModifiers) {
        attributes = attributeModifiers == null || attributeModifiers.isEmpty() ? null : LinkedHashMultimap.create(attributeModifiers);
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return new PersistentDataContainer() {
            @Override
            public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
                // A null value throws NullPointerException in this stub, where Bukkit's container
                // throws IllegalArgumentException.
                data.put(key.toString(), Objects.requireNonNull(value));
            }

            @Override
            public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
                return type.getComplexType().isInstance(data.get(key.toString()));
            }

            @Override
            public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
                final Object value = data.get(key.toString());
                if (value != null && !type.getComplexType().isInstance(value))
                    throw new IllegalArgumentException("The found tag instance (" + value.getClass().getSimpleName()
                            + ") cannot store " + type.getComplexType().getSimpleName());
                return type.getComplexType().cast(value);
            }

            @Override
            public void remove(NamespacedKey key) {
                data.remove(key.toString());
            }
        };
    }

    @Override
    public StandInMeta clone() {
        try {
            final StandInMeta meta = (StandInMeta) super.clone();
            meta.setLore(lore);
            meta.flags = EnumSet.copyOf(flags);
            meta.enchants = new LinkedHashMap<>(enchants);
            meta.attributes = getAttributeModifiers();
            meta.data = new LinkedHashMap<>(data);
            return meta;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StandInMeta m && m.getClass() == getClass() && Objects.equals(m.displayName, displayName)
                && Objects.equals(m.lore, lore) && Objects.equals(m.customModelData, customModelData)
                && m.flags.equals(flags) && m.enchants.equals(enchants) && Objects.equals(m.attributes, attributes)
                && m.data.equals(data) && Objects.equals(m.color, color) && Objects.equals(m.profile, profile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, customModelData, data);
    }

    /**
     * One line for the console: type, amount, name, lore, model data, colour, enchantments, attributes, data.
     */
    public static String describe(ItemStack stack) {
        if (stack == null || stack.getType() == Material.AIR) return "empty";
        final StringBuilder text = new StringBuilder(stack.getType() + " x" + stack.getAmount());
        if (!(stack.getItemMeta() instanceof StandInMeta m)) return text.toString();
        if (m.displayName != null) text.append(" name=\"").append(m.displayName).append('"');
        if (m.hasLore()) text.append(" lore=").append(m.lore);
        if (m.customModelData != null) text.append(" model=").append(m.customModelData);
        if (m.color != null) text.append(" color=").append(m.color);
        if (m.profile != null) text.append(" skin=").append(m.profile.getTextures().getSkin());
        if (!m.enchants.isEmpty()) text.append(" enchants=").append(m.enchants);
        if (m.attributes != null) text.append(" attributes=").append(m.attributes);
        if (!m.data.isEmpty()) text.append(" data=").append(m.data);
        return text.toString();
    }

    /** Leather armour meta: a new one has the undyed leather colour. */
    static class Leather extends StandInMeta implements LeatherArmorMeta {
        Leather() {
            setColor(null);
        }

        @Override
        public Color getColor() {
            return super.color;
        }

        @Override
        public void setColor(Color color) {
            super.color = color == null ? DEFAULT_LEATHER_COLOR : color;
        }

        @Override
        public Leather clone() {
            return (Leather) super.clone();
        }
    }

    /** Player head meta, wearing a profile's skin. */
    static class Skull extends StandInMeta implements SkullMeta {
        @Override
        public void setOwnerProfile(PlayerProfile profile) {
            super.profile = profile;
        }

        @Override
        public Skull clone() {
            return (Skull) super.clone();
        }
    }
}
