/*
 * Connects the common network registration to NeoForge's payload system. When NeoForge fires
 * RegisterPayloadHandlersEvent, TheabyssModNetwork.register receives a common event whose
 * registrar call wraps NeoForge's registrar for the requested version. Each common registration
 * passes through Registrar to the NeoForge registrar, and every common handler is wrapped so that
 * it receives a Context built from NeoForge's payload context.
 */
package net.valronia.theabyss.neoforge.core;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_8710;
import net.minecraft.class_1657;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.DirectionalPayloadHandler;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.valronia.theabyss.network.TheabyssModNetwork;
import net.valronia.theabyss.platform.network.registration.PayloadRegistrar;

import org.jspecify.annotations.Nullable;

/// Bridge from [RegisterPayloadHandlersEvent] onto [TheabyssModNetwork#register].
public final class NeoForgeNetwork {
    private NeoForgeNetwork() {}

    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // The common registration code runs during this event call, so all payloads are registered
        // while NeoForge's registrar is valid.
        TheabyssModNetwork.register(new net.valronia.theabyss.platform.network.event.RegisterPayloadHandlersEvent() {
            @Override
            public PayloadRegistrar registrar(String version) {
                // Each call creates a separate Registrar, with its own chain of registrar state.
                return new Registrar(event.registrar(version));
            }
        });
    }

    private static <T extends class_8710> IPayloadHandler<T> wrap(net.valronia.theabyss.platform.network.handling.IPayloadHandler<T> handler) {
        // A new Context is built for each incoming packet, and the common handler sees only the
        // player and the work queue.
        return (payload, context) -> handler.handle(payload, new Context(context));
    }

    private record Context(IPayloadContext context) implements net.valronia.theabyss.platform.network.handling.IPayloadContext {
        @Override
        public class_1657 player() {
            // Both methods forward unchanged, so the thread and player semantics are NeoForge's
            // own.
            return context.player();
        }

        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            return context.enqueueWork(task);
        }
    }

    // Forwards each registration to the NeoForge registrar, keeping the one it returns.
    private static final class Registrar extends PayloadRegistrar {
        /**
         * Not final, because each registration and versioned call replaces it with the registrar
         * NeoForge returns.
         */
        private net.neoforged.neoforge.network.registration.PayloadRegistrar registrar;

        Registrar(net.neoforged.neoforge.network.registration.PayloadRegistrar registrar) {
            this.registrar = registrar;
        }

        @Override
        public <T extends class_8710> PayloadRegistrar playToClient(
                class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
                net.valronia.theabyss.platform.network.handling.IPayloadHandler<T> handler) {
            registrar = registrar.playToClient(type, codec, NeoForgeNetwork.wrap(handler));
            // Returning the wrapper rather than NeoForge's registrar keeps chained common calls
            // inside this adapter.
            return this;
        }

        @Override
        public <T extends class_8710> PayloadRegistrar playToServer(
                class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
                net.valronia.theabyss.platform.network.handling.IPayloadHandler<T> handler) {
            registrar = registrar.playToServer(type, codec, NeoForgeNetwork.wrap(handler));
            return this;
        }

        @Override
        public <T extends class_8710> PayloadRegistrar playBidirectional(
                class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
                net.valronia.theabyss.platform.network.handling.IPayloadHandler<T> serverHandler,
                net.valronia.theabyss.platform.network.handling.@Nullable IPayloadHandler<T> clientHandler) {
            // Without a client handler, the server handler is used for whichever side receives the
            // packet.
            registrar = registrar.playBidirectional(type, codec,
                    clientHandler == null
                            ? NeoForgeNetwork.wrap(serverHandler)
                            // With a client handler, dispatch by receiving side.
                            : (IPayloadHandler<T>) new DirectionalPayloadHandler(
                                    NeoForgeNetwork.wrap(clientHandler), NeoForgeNetwork.wrap(serverHandler)));
            return this;
        }

        @Override
        public PayloadRegistrar versioned(String version) {
            // Registrations made after this call use the registrar for the new version.
            registrar = registrar.versioned(version);
            return this;
        }
    }
}
