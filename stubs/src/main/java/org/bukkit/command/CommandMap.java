// Stand-in for the Bukkit API's CommandMap.
package org.bukkit.command;

import java.util.List;

/**
 * Fewer methods than Bukkit's CommandMap.
 */
public interface CommandMap {
    boolean register(String fallbackPrefix, Command command);

    boolean dispatch(CommandSender sender, String cmdLine);

    List<String> tabComplete(CommandSender sender, String cmdLine);

    Command getCommand(String name);
}
