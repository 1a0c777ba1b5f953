/*
 * Functional interface that reacts to a decoded payload of type T, given its context.
 */
package net.valronia.theabyss.platform.network.handling;

import net.minecraft.class_8710;

/** Handles a received payload. */
@FunctionalInterface
public interface IPayloadHandler<T extends class_8710> {

    void handle(T payload, IPayloadContext context);
}
