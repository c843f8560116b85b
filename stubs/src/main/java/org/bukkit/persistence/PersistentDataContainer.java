// Stand-in for the Bukkit API's PersistentDataContainer.
package org.bukkit.persistence;

import org.bukkit.NamespacedKey;

public interface PersistentDataContainer {
    <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value);

    /**
     * True only when a value of that type is stored under the key.
     */
    <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type);

    /**
     * Null when nothing is stored; a value of another type throws IllegalArgumentException.
     */
    <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type);

    void remove(NamespacedKey key);
}
