package com.milerex.itemskins.mdlib.commandapi;

import com.milerex.itemskins.mdlib.commandapi.arguments.Argument;
import com.milerex.itemskins.mdlib.commandapi.arguments.SuggestionInfo;
import com.milerex.itemskins.mdlib.commandapi.executors.CommandArguments;
import com.milerex.itemskins.mdlib.commandapi.executors.CommandExecutor;
import com.milerex.itemskins.mdlib.utils.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;

/**
 * A command with its arguments, subcommands and executor. register() puts it in the server's
 * command map, where it parses the typed words and completes them itself.
 *
 * @param <Impl> The concrete command type
 * @param <A>    The argument type
 * @param <S>    The sender type
 */
public abstract class AbstractCommandAPICommand<Impl extends AbstractCommandAPICommand<Impl, A, S>, A extends Argument<?>, S> implements ChainableBuilder<Impl> {

	protected final CommandMetaData<S> meta;
	private final List<Argument<?>> arguments = new ArrayList<>();
	private final List<Argument<?>> optionalArguments = new ArrayList<>();
	private final List<AbstractCommandAPICommand<?, ?, ?>> subcommands = new ArrayList<>();
	private CommandExecutor executor;

	protected AbstractCommandAPICommand(CommandMetaData<S> meta) {
		this.meta = meta;
	}

	protected AbstractCommandAPICommand(String commandName) {
		this(new CommandMetaData<>(commandName));
	}

	protected abstract Impl newConcreteCommandAPICommand(CommandMetaData<S> metaData);

	public Impl withSubcommand(Impl subcommand) {
		subcommands.add(subcommand);
		return instance();
	}

	public Impl withPermission(String permission) {
		meta.permission = permission;
		return instance();
	}

	public Impl withArguments(Argument<?>... args) {
		arguments.addAll(Arrays.asList(args));
		return instance();
	}

	public Impl withOptionalArguments(Argument<?>... args) {
		optionalArguments.addAll(Arrays.asList(args));
		return instance();
	}

	public Impl setAliases(String[] aliases) {
		meta.aliases = aliases;
		return instance();
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Registers the command and its aliases in the server's command map for the plugin given to
	 * {@link CommandAPI#onLoad}.
	 */
	public void register() {
		final CommandMap commandMap;
		try {
			commandMap = (CommandMap) Bukkit.getServer().getClass().getMethod("getCommandMap").invoke(Bukkit.getServer());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot reach the command map", e);
		}
		final String name = meta.commandName;
		commandMap.register(CommandAPI.config.plugin.getName().toLowerCase(), new Command(name, "", "/" + name, Arrays.asList(meta.aliases)) {
			@Override
			public boolean execute(CommandSender sender, String label, String[] args) {
				run(sender, name, args);
				return true;
			}

			@Override
			public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
				return complete(sender, args);
			}
		});
	}

	private boolean permitted(CommandSender sender) {
		return meta.permission == null || sender.hasPermission(meta.permission);
	}

	private AbstractCommandAPICommand<?, ?, ?> subcommand(String word) {
		for (AbstractCommandAPICommand<?, ?, ?> sub : subcommands) {
			if (sub.meta.commandName.equalsIgnoreCase(word)) return sub;
		}
		return null;
	}

	private List<Argument<?>> allArguments() {
		final List<Argument<?>> all = new ArrayList<>(arguments);
		all.addAll(optionalArguments);
		return all;
	}

	/**
	 * Runs this command, or the subcommand named by the first word, with the given words.
	 */
	private void run(CommandSender sender, String path, String[] args) {
		if (!permitted(sender)) {
			Common.sendMessage(sender, "&cYou do not have permission to use this command.");
			return;
		}
		final AbstractCommandAPICommand<?, ?, ?> sub = args.length > 0 ? subcommand(args[0]) : null;
		if (sub != null) {
			sub.run(sender, path + " " + sub.meta.commandName, Arrays.copyOfRange(args, 1, args.length));
			return;
		}
		final List<Argument<?>> all = allArguments();
		if (executor == null || args.length < arguments.size() || args.length > all.size()) {
			Common.sendMessage(sender, "&c" + usage(path));
			return;
		}
		final Map<String, Object> values = new LinkedHashMap<>();
		for (int i = 0; i < args.length; i++) {
			try {
				values.put(all.get(i).getNodeName(), all.get(i).parse(args[i]));
			} catch (IllegalArgumentException e) {
				Common.sendMessage(sender, "&c" + e.getMessage());
				return;
			}
		}
		executor.run(sender, new CommandArguments(values));
	}

	private String usage(String path) {
		final StringBuilder usage = new StringBuilder("Usage: /").append(path);
		if (arguments.isEmpty() && optionalArguments.isEmpty() && !subcommands.isEmpty())
			usage.append(" <").append(String.join("|", subcommands.stream().map(sub -> sub.meta.commandName).toList())).append('>');
		arguments.forEach(arg -> usage.append(" <").append(arg.getNodeName()).append('>'));
		optionalArguments.forEach(arg -> usage.append(" [").append(arg.getNodeName()).append(']'));
		return usage.toString();
	}

	/**
	 * The subcommand names and suggestions for the last word, filtered by what has been typed.
	 */
	private List<String> complete(CommandSender sender, String[] args) {
		final List<String> options = new ArrayList<>();
		if (!permitted(sender)) return options;
		if (args.length > 1) {
			final AbstractCommandAPICommand<?, ?, ?> sub = subcommand(args[0]);
			if (sub != null) return sub.complete(sender, Arrays.copyOfRange(args, 1, args.length));
		} else {
			subcommands.stream().filter(sub -> sub.permitted(sender)).forEach(sub -> options.add(sub.meta.commandName));
		}
		final List<Argument<?>> all = allArguments();
		final int index = args.length - 1;
		if (index >= 0 && index < all.size()) {
			final Map<String, Object> previous = new LinkedHashMap<>();
			for (int i = 0; i < index; i++) {
				previous.put(all.get(i).getNodeName(), args[i]);
			}
			options.addAll(Arrays.asList(all.get(index).suggest(new SuggestionInfo(new CommandArguments(previous)))));
		}
		final String typed = index < 0 ? "" : args[index].toLowerCase();
		options.removeIf(option -> !option.toLowerCase().startsWith(typed));
		return options;
	}
}
