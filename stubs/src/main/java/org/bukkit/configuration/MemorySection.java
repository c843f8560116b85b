// Stand-in for the Bukkit API's MemorySection: values by dotted path; missing values give null, 0, false or [].
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    /**
     * Keys in file order; with deep, the keys of nested sections too, as dotted paths.
     */
    @Override
    public Set<String> getKeys(boolean deep) {
        final Set<String> keys = new LinkedHashSet<>();
        map.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof MemorySection section)
                section.getKeys(true).forEach(sub -> keys.add(key + "." + sub));
        });
        return keys;
    }

    @Override
    public Object get(String path) {
        final int dot = path.indexOf('.');
        if (dot < 0) return map.get(path);
        return map.get(path.substring(0, dot)) instanceof MemorySection section ? section.get(path.substring(dot + 1)) : null;
    }

    /**
     * A map value becomes a section; null removes the value.
     */
    public void set(String path, Object value) {
        final int dot = path.indexOf('.');
        if (dot >= 0) {
            final String key = path.substring(0, dot);
            // Unlike Bukkit, a null value on a missing dotted path still creates the empty
            // sections.
            if (!(map.get(key) instanceof MemorySection)) map.put(key, new MemorySection());
            ((MemorySection) map.get(key)).set(path.substring(dot + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else if (value instanceof Map<?, ?> values) {
            // A map value becomes a section here, whereas Bukkit's set stores the map as it is.
            final MemorySection section = new MemorySection();
            values.forEach((k, v) -> section.set(String.valueOf(k), v));
            map.put(path, section);
        } else {
            map.put(path, value);
        }
    }

    @Override
    public String getString(String path) {
        return getString(path, null);
    }

    @Override
    public String getString(String path, String def) {
        final Object value = get(path);
        // Lists and sections give def here; Bukkit returns their toString.
        return value == null || value instanceof MemorySection || value instanceof List ? def : value.toString();
    }

    @Override
    public int getInt(String path) {
        return getInt(path, 0);
    }

    @Override
    public int getInt(String path, int def) {
        return get(path) instanceof Number number ? number.intValue() : def;
    }

    @Override
    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    @Override
    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean bool && bool;
    }

    @Override
    public boolean isList(String path) {
        return get(path) instanceof List;
    }

    @Override
    public List<String> getStringList(String path) {
        final List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values)
            for (Object value : values)
                if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character)
                    list.add(String.valueOf(value));
        return list;
    }

    @Override
    public List<Integer> getIntegerList(String path) {
        final List<Integer> list = new ArrayList<>();
        if (get(path) instanceof List<?> values)
            for (Object value : values) {
                // Strings are trimmed and Characters skipped, where Bukkit parses strings
                // untrimmed and adds a Character's code.
                if (value instanceof Number number) list.add(number.intValue());
                else if (value instanceof String text && text.trim().matches("-?\\d+")) list.add(Integer.parseInt(text.trim()));
            }
        return list;
    }

    @Override
    public boolean isConfigurationSection(String path) {
        return get(path) instanceof MemorySection;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof MemorySection section ? section : null;
    }
}
