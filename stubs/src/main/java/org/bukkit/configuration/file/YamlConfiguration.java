// Stand-in for the Bukkit API's YamlConfiguration, on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /**
     * The file's values; a missing file gives an empty configuration, an unreadable one is logged too, as in
     * Bukkit.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        final YamlConfiguration config = new YamlConfiguration();
        try {
            config.loadFromString(Files.readString(file.toPath()));
        } catch (NoSuchFileException e) {
            return config;
        } catch (Exception e) {
            Bukkit.getServer().getLogger().severe("Cannot load " + file + ": " + e);
        }
        return config;
    }

    @Override
    public void loadFromString(String contents) {
        map.clear();
        final Object root = new Yaml().load(contents);
        if (root instanceof Map<?, ?> values) values.forEach((key, value) -> set(String.valueOf(key), value));
        else if (root != null) throw new IllegalArgumentException("Top level is not a map");
    }
}
