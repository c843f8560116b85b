package com.milerex.itemskins.mdlib.commandapi.arguments;

/**
 * One word, as typed.
 */
public class StringArgument extends Argument<String> {

	public StringArgument(String nodeName) {
		super(nodeName);
	}

	@Override
	public String parse(String word) {
		return word;
	}
}
