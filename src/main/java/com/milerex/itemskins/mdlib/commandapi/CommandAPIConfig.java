package com.milerex.itemskins.mdlib.commandapi;

/**
 * Base of the framework's configs.
 *
 * @param <Impl> The concrete config type
 */
public abstract class CommandAPIConfig<Impl extends CommandAPIConfig<Impl>> implements ChainableBuilder<Impl> {
}
