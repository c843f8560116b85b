// Stand-in for the Bukkit API's org.bukkit.util.Consumer.
package org.bukkit.util;

public interface Consumer<T> {
    void accept(T t);
}
