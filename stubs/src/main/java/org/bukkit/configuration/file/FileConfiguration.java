// Stand-in for the Bukkit API's FileConfiguration.
package org.bukkit.configuration.file;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    public abstract void loadFromString(String contents);
}
