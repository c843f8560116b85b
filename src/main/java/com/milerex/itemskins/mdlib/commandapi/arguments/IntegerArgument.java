package com.milerex.itemskins.mdlib.commandapi.arguments;

/**
 * A whole number.
 */
public class IntegerArgument extends Argument<Integer> {

	public IntegerArgument(String nodeName) {
		super(nodeName);
	}

	@Override
	public Integer parse(String word) {
		try {
			return Integer.valueOf(word);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Not a whole number: " + word);
		}
	}
}
