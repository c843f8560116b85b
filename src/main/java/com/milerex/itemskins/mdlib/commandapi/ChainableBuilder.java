package com.milerex.itemskins.mdlib.commandapi;

/**
 * An interface used to guarantee the method {@link #instance()} exists for builder classes that wish
 * to use interface default methods for code reusability
 *
 * @param <Impl> The implementation style of the builder
 */
public interface ChainableBuilder<Impl> {
	/**
	 * Returns the current instance
	 *
	 * @return The current instance
	 */
	Impl instance();
}
