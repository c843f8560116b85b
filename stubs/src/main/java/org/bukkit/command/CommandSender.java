// Stand-in for the Bukkit API's CommandSender (with the Permissible members it is asked).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
