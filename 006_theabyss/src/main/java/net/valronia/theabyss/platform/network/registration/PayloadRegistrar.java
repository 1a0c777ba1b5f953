/*
 * Declares how payload types are registered with a codec and handlers for each direction. Every
 * method returns a registrar, so calls can be chained, and concrete subclasses do the actual
 * registration.
 */
package net.valronia.theabyss.platform.network.registration;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.network.handling.IPayloadHandler;

import org.jspecify.annotations.Nullable;

/** Registers packet types and returns a registrar for chaining. */
public abstract class PayloadRegistrar {

    /**
     * Abstract: each subclass decides how type, codec and handler are recorded, and the registrar
     * it returns is for chaining further calls.
     */
    public abstract <T extends class_8710> PayloadRegistrar playToClient(
            class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
            IPayloadHandler<T> handler);

    public abstract <T extends class_8710> PayloadRegistrar playToServer(
            class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
            IPayloadHandler<T> handler);

    /** A payload valid in both directions, with a handler for each side. */
    public abstract <T extends class_8710> PayloadRegistrar playBidirectional(
            class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
            IPayloadHandler<T> clientHandler, @Nullable IPayloadHandler<T> serverHandler);

    /** A payload valid in both directions, handled identically on each side. */
    public <T extends class_8710> PayloadRegistrar playBidirectional(
            class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
            IPayloadHandler<T> handler) {
        // Passes the same handler for both client and server, so the nullable server slot is never
        // null on this path.
        return playBidirectional(type, codec, handler, handler);
    }

    /** Returns a registrar for the given version. */
    public abstract PayloadRegistrar versioned(String version);
}
