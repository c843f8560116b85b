package com.milerex.itemskins.mdlib.commandapi.arguments;

import java.util.function.Function;

/**
 * Gives the suggestions of an argument.
 */
@FunctionalInterface
public interface ArgumentSuggestions {

	String[] suggest(SuggestionInfo info);

	static ArgumentSuggestions strings(Function<SuggestionInfo, String[]> suggestions) {
		return suggestions::apply;
	}
}
