package com.milerex.itemskins.mdlib.commandapi.arguments;

import com.milerex.itemskins.mdlib.commandapi.executors.CommandArguments;

/**
 * What a suggestion is given: the raw words typed before it, by node name.
 */
public record SuggestionInfo(CommandArguments previousArgs) {
}
