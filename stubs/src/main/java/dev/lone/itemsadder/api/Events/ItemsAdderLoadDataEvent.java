// Stand-in for ItemsAdder's ItemsAdderLoadDataEvent: fired once ItemsAdder has loaded its items.
package dev.lone.itemsadder.api.Events;

import org.bukkit.event.Event;

public class ItemsAdderLoadDataEvent extends Event {
}
