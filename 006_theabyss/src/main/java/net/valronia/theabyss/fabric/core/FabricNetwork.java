/*
 * Turns the payload declarations made in TheabyssModNetwork.register into Fabric registrations.
 * Each codec goes to the PayloadTypeRegistry direction it belongs to. Server handlers are bound to
 * ServerPlayNetworking at once, while client handlers are only stored in CLIENT_RECEIVERS for
 * whoever reads clientReceivers. registerCommon runs once behind a static flag and also sets up
 * attachment sync. Server handlers get a Context whose enqueueWork passes tasks to the server's
 * method_20493.
 */
package net.valronia.theabyss.fabric.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.valronia.theabyss.network.TheabyssModNetwork;
import net.valronia.theabyss.platform.network.event.RegisterPayloadHandlersEvent;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.network.handling.IPayloadHandler;
import net.valronia.theabyss.platform.network.registration.PayloadRegistrar;

import org.jspecify.annotations.Nullable;

/**
 * Builds every payload registration declared by {@link TheabyssModNetwork}.
 *
 * The server-side receivers are registered directly with Fabric. The client-side receivers are
 * only collected here and exposed through {@link #clientReceivers()}.
 */
public final class FabricNetwork {
	/** The collected client receivers. */
	private static final List<ClientReceiver<?>> CLIENT_RECEIVERS = new ArrayList<>();

	/**
	 * Set before registration starts, so a second call to registerCommon, even one made during
	 * registration, returns at once and registers nothing twice.
	 */
	private static boolean registered;

	private FabricNetwork() {}

	/** Registers payloads and gathers handlers; later calls do nothing. */
	public static void registerCommon() {
		if (registered) {
			return;
		}
		registered = true;

		// Every registrar call returns a fresh Registrar whatever the version; all of them add to
		// the same static CLIENT_RECEIVERS list.
		TheabyssModNetwork.register(new RegisterPayloadHandlersEvent() {
			@Override
			public PayloadRegistrar registrar(String version) {
				return new Registrar();
			}
		});

		// Runs after the mod's own payloads, within the same one-time pass, so attachment sync is
		// also registered only once.
		FabricAttachments.registerPayloads();
	}

	/** A copy of the client receiver list. */
	public static List<ClientReceiver<?>> clientReceivers() {
		// Returns an unmodifiable snapshot, so receivers added later are not seen by a caller
		// holding an earlier copy.
		return List.copyOf(CLIENT_RECEIVERS);
	}

	/**
	 * A client receiver that has been collected but not yet registered.
	 */
	public record ClientReceiver<T extends class_8710>(
			class_8710.class_9154<T> type, IPayloadHandler<T> handler) {
	}

	/** Payload context that schedules work through the given executor. */
	public record Context(class_1657 player,
			Function<Runnable, CompletableFuture<Void>> executor)
			implements IPayloadContext {
		/**
		 * Returns the future the executor produces, so completion depends on the executor and not
		 * on the handler.
		 */
		@Override
		public CompletableFuture<Void> enqueueWork(Runnable task) {
			return executor.apply(task);
		}
	}

	private static <T extends class_8710> void serverReceiver(
			class_8710.class_9154<T> type, IPayloadHandler<T> handler) {
		// The handler is called directly inside the receive callback; only work passed to
		// enqueueWork goes through the server's method_20493.
		ServerPlayNetworking.registerGlobalReceiver(type, (payload, context) -> {
			class_3222 player = context.player();
			handler.handle(payload, new Context(player, task -> context.server().method_20493(task)));
		});
	}

	private static final class Registrar extends PayloadRegistrar {
		@Override
		public <T extends class_8710> PayloadRegistrar playToClient(
				class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
				IPayloadHandler<T> handler) {
			// The type and codec are registered for server-to-client play, but no receiver is
			// bound on this side.
			PayloadTypeRegistry.playS2C().register(type, codec);
			// Client receiver — collected only.
			CLIENT_RECEIVERS.add(new ClientReceiver<>(type, handler));
			return this;
		}

		@Override
		public <T extends class_8710> PayloadRegistrar playToServer(
				class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
				IPayloadHandler<T> handler) {
			// Registers the client-to-server codec and binds the server handler immediately.
			PayloadTypeRegistry.playC2S().register(type, codec);
			serverReceiver(type, handler);
			return this;
		}

		@Override
		public <T extends class_8710> PayloadRegistrar playBidirectional(
				class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
				IPayloadHandler<T> serverHandler, @Nullable IPayloadHandler<T> clientHandler) {
			// Registers the codec in both directions. Only the server handler is bound now; a null
			// client handler just leaves no client receiver.
			PayloadTypeRegistry.playS2C().register(type, codec);
			PayloadTypeRegistry.playC2S().register(type, codec);
			serverReceiver(type, serverHandler);
			// Client receiver collected separately.
			if (clientHandler != null) {
				CLIENT_RECEIVERS.add(new ClientReceiver<>(type, clientHandler));
			}
			return this;
		}

		@Override
		public PayloadRegistrar versioned(String version) {
			return this;
		}
	}
}
