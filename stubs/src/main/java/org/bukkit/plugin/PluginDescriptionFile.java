// Stand-in for the Bukkit API's PluginDescriptionFile: plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final String name, main, version;
    private final List<String> depend, softDepend;

    public PluginDescriptionFile(InputStream stream) {
        final Map<String, Object> map = new Yaml().load(stream);
        // A missing name, main or version becomes the text "null" in this stub, where Bukkit's
        // reader throws InvalidDescriptionException instead.
        this.name = String.valueOf(map.get("name"));
        this.main = String.valueOf(map.get("main"));
        this.version = String.valueOf(map.get("version"));
        this.depend = names(map.get("depend"));
        this.softDepend = names(map.get("softdepend"));
    }

    private static List<String> names(Object list) {
        return list instanceof List<?> names ? names.stream().map(String::valueOf).toList() : List.of();
    }

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name;
        this.main = main;
        this.version = version;
        this.depend = List.of();
        this.softDepend = List.of();
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    /** The plugins that must be enabled before this one. */
    public List<String> getDepend() {
        return depend;
    }

    /** The plugins that, when present, are enabled before this one. */
    public List<String> getSoftDepend() {
        return softDepend;
    }
}
