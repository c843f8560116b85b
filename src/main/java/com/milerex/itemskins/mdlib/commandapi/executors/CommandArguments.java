package com.milerex.itemskins.mdlib.commandapi.executors;

import java.util.Map;

/**
 * A command's arguments by node name.
 */
public class CommandArguments {

	private final Map<String, Object> args;

	public CommandArguments(Map<String, Object> args) {
		this.args = args;
	}

	/**
	 * @return the value of the named argument, or null if it was not given
	 */
	public Object get(String nodeName) {
		return args.get(nodeName);
	}

	public Object getOrDefault(String nodeName, Object defaultValue) {
		return args.getOrDefault(nodeName, defaultValue);
	}
}
