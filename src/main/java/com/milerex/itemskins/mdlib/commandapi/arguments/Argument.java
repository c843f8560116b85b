package com.milerex.itemskins.mdlib.commandapi.arguments;

/**
 * A named argument of a command: reads one typed word and may suggest words.
 *
 * @param <T> The type of the parsed value
 */
public abstract class Argument<T> {

	private final String nodeName;
	private ArgumentSuggestions suggestions;

	protected Argument(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getNodeName() {
		return nodeName;
	}

	/**
	 * Replaces the suggestions of this argument.
	 *
	 * @return this argument
	 */
	public Argument<T> replaceSuggestions(ArgumentSuggestions suggestions) {
		this.suggestions = suggestions;
		return this;
	}

	/**
	 * @return the suggestions, none if there are none
	 */
	public String[] suggest(SuggestionInfo info) {
		return suggestions == null ? new String[0] : suggestions.suggest(info);
	}

	/**
	 * Reads the typed word.
	 *
	 * @throws IllegalArgumentException with the text to show, if the word is wrong
	 */
	public abstract T parse(String word);
}
