/*
 * Implements Platform for Fabric by passing each call on to FabricLoader, ServerPlayNetworking
 * with PlayerLookup, or FabricAttachments. The static server field is filled by SERVER_STARTING
 * and cleared by SERVER_STOPPED; the constructor registers both callbacks. Sending to the server
 * and persistent entity data are static functions that throw IllegalStateException until their
 * setters replace them. Every static field is volatile, so a value written by a setter is seen by
 * other threads.
 */
package net.valronia.theabyss.fabric.core;

import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.entity.FakePlayer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.Platform;
import net.valronia.theabyss.platform.attachment.AttachmentType;

import org.jspecify.annotations.Nullable;

/**
 * The Fabric {@link Platform}. Server-wide operations need the running server, which is captured
 * in the two lifecycle callbacks registered here.
 *
 * Client-to-server sending is installed through {@link #setClientSender(Consumer)}.
 */
public final class FabricPlatform implements Platform {
	/**
	 * Null before SERVER_STARTING and after SERVER_STOPPED; currentServer and sendToAllPlayers
	 * both read it.
	 */
	private static volatile @Nullable MinecraftServer server;
	/**
	 * The default throws, so sendToServer fails until setClientSender installs a sender.
	 */
	private static volatile Consumer<class_8710> clientSender =
			payload -> {
				throw new IllegalStateException("Cannot send to the server outside the client");
			};
	/** Replaced through {@link #setPersistentData(Function)}. */
	private static volatile Function<class_1297, class_2487> persistentData =
			entity -> {
				throw new IllegalStateException("Persistent entity data is not wired on Fabric yet");
			};

	/**
	 * Each construction registers both callbacks again; they only write the shared static field.
	 */
	public FabricPlatform() {
		ServerLifecycleEvents.SERVER_STARTING.register(started -> server = started);
		ServerLifecycleEvents.SERVER_STOPPED.register(stopped -> server = null);
	}

	public static void setClientSender(Consumer<class_8710> sender) {
		clientSender = sender;
	}

	/** Sets the provider of persistent entity data. */
	public static void setPersistentData(Function<class_1297, class_2487> provider) {
		persistentData = provider;
	}

	@Override
	public String loaderName() {
		return "fabric";
	}

	@Override
	public Dist dist() {
		// Any environment other than CLIENT is reported as DEDICATED_SERVER.
		return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT
				? Dist.CLIENT
				: Dist.DEDICATED_SERVER;
	}

	@Override
	public Path configDir() {
		return FabricLoader.getInstance().getConfigDir();
	}

	@Override
	public boolean isModLoaded(String modId) {
		return FabricLoader.getInstance().isModLoaded(modId);
	}

	@Override
	public @Nullable MinecraftServer currentServer() {
		// May be null when no server is running, so callers must handle that case.
		return server;
	}

	@Override
	public void sendToPlayer(class_3222 player, class_8710 payload) {
		ServerPlayNetworking.send(player, payload);
	}

	@Override
	public void sendToPlayersInDimension(class_3218 level, class_8710 payload) {
		for (class_3222 player : PlayerLookup.world(level)) {
			ServerPlayNetworking.send(player, payload);
		}
	}

	@Override
	public void sendToAllPlayers(class_8710 payload) {
		// Read once into a local so that a server stopping mid-loop can't change the target; with
		// no server the payload is dropped silently.
		MinecraftServer current = server;
		if (current == null) {
			return;
		}

		for (class_3222 player : PlayerLookup.all(current)) {
			ServerPlayNetworking.send(player, payload);
		}
	}

	@Override
	public void sendToPlayersTrackingEntity(class_1297 entity, class_8710 payload) {
		for (class_3222 player : PlayerLookup.tracking(entity)) {
			ServerPlayNetworking.send(player, payload);
		}
	}

	@Override
	public void sendToPlayersTrackingEntityAndSelf(class_1297 entity, class_8710 payload) {
		// Uses the same order as FabricAttachments.sync, self first and then trackers; the
		// identity check stops the player from receiving the payload twice.
		if (entity instanceof class_3222 self) {
			ServerPlayNetworking.send(self, payload);
		}

		for (class_3222 player : PlayerLookup.tracking(entity)) {
			if (player != entity) {
				ServerPlayNetworking.send(player, payload);
			}
		}
	}

	@Override
	public void sendToServer(class_8710 payload) {
		clientSender.accept(payload);
	}

	@Override
	public <T> T getData(class_1297 holder, AttachmentType<T> type) {
		return FabricAttachments.get(holder, type);
	}

	@Override
	public <T> @Nullable T setData(class_1297 holder, AttachmentType<T> type, T value) {
		// Also syncs the new value to the holder and its trackers at once.
		return FabricAttachments.set(holder, type, value);
	}

	@Override
	public boolean hasData(class_1297 holder, AttachmentType<?> type) {
		return FabricAttachments.has(holder, type);
	}

	@Override
	public void syncData(class_1297 holder, AttachmentType<?> type) {
		FabricAttachments.sync(holder, type);
	}

	@Override
	public class_2487 persistentData(class_1297 entity) {
		// Throws IllegalStateException until setPersistentData installs a provider.
		return persistentData.apply(entity);
	}

	@Override
	public boolean isFakePlayer(class_1657 player) {
		return player instanceof FakePlayer;
	}

	@Override
	public class_3222 fakePlayer(class_3218 level) {
		return FakePlayer.get(level);
	}
}
