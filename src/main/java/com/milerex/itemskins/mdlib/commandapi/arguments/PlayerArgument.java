package com.milerex.itemskins.mdlib.commandapi.arguments;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * An online player, by exact name; suggests the online players' names.
 */
public class PlayerArgument extends Argument<Player> {

	public PlayerArgument(String nodeName) {
		super(nodeName);
		replaceSuggestions(info -> Bukkit.getOnlinePlayers().stream().map(Player::getName).toArray(String[]::new));
	}

	@Override
	public Player parse(String word) {
		final Player player = Bukkit.getPlayerExact(word);
		if (player == null) throw new IllegalArgumentException("Player not found: " + word);
		return player;
	}
}
