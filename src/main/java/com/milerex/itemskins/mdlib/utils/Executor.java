package com.milerex.itemskins.mdlib.utils;

import com.milerex.itemskins.mdlib.MDLib;

import org.bukkit.Bukkit;

public class Executor {

    /**
     * Runs the task on the server's main thread on the next tick.
     */
    public static void sync(Runnable runnable) {
        Bukkit.getScheduler().runTask(MDLib.getInstance(), runnable);
    }
}
