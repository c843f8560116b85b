// Stand-in for the Bukkit API's ConfigurationSection: dotted paths over nested maps.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/**
 * Declares far fewer methods than Bukkit's interface.
 */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    Object get(String path);

    String getString(String path);

    String getString(String path, String def);

    int getInt(String path);

    int getInt(String path, int def);

    double getDouble(String path);

    boolean getBoolean(String path);

    boolean isList(String path);

    List<String> getStringList(String path);

    List<Integer> getIntegerList(String path);

    boolean isConfigurationSection(String path);

    ConfigurationSection getConfigurationSection(String path);
}
