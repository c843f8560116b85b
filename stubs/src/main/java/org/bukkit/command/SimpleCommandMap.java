// Stand-in for the Bukkit API's SimpleCommandMap: commands by label, alias and prefix:label.
package org.bukkit.command;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {
    protected final Map<String, Command> knownCommands = new LinkedHashMap<>();

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        final String prefix = fallbackPrefix.toLowerCase(Locale.ROOT);
        knownCommands.put(prefix + ":" + command.getName().toLowerCase(Locale.ROOT), command);
        final boolean registered = knownCommands.putIfAbsent(command.getName().toLowerCase(Locale.ROOT), command) == null;
        for (String alias : command.getAliases()) {
            knownCommands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
            knownCommands.putIfAbsent(prefix + ":" + alias.toLowerCase(Locale.ROOT), command);
        }
        return registered;
    }

    /**
     * False when no command has that label.
     */
    @Override
    public boolean dispatch(CommandSender sender, String cmdLine) {
        // Exceptions from execute propagate, unlike Bukkit, which wraps them in CommandException;
        // the label also keeps its typed case, where Bukkit lowercases it.
        final String[] words = cmdLine.trim().split(" +");
        final Command command = getCommand(words[0]);
        if (command == null) return false;
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /**
     * Labels while the first word is typed, then the command's own completions; null for an unknown command.
     */
    @Override
    public List<String> tabComplete(CommandSender sender, String cmdLine) {
        final int space = cmdLine.indexOf(' ');
        // Offered labels skip Bukkit's permission check and sorting.
        if (space < 0)
            return knownCommands.keySet().stream().filter(label -> label.startsWith(cmdLine.toLowerCase(Locale.ROOT)))
                    .map(label -> "/" + label).toList();
        final Command command = getCommand(cmdLine.substring(0, space));
        return command == null ? null : command.tabComplete(sender, cmdLine.substring(0, space), cmdLine.substring(space + 1).split(" ", -1));
    }

    @Override
    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ROOT));
    }
}
