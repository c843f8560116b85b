// Stand-in for the Bukkit API's Item: a dropped item.
package org.bukkit.entity;

public interface Item {
}
