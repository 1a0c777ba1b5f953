/*
 * Keeps each holder's attachment values in the map reached through AttachmentStorage, and get
 * creates defaults lazily on read. Values of types that have a sync handler are pushed to players
 * as SyncPayload byte blobs. register fills two static lookup maps that send, receive, save and
 * load all depend on, so it must run first. registerPayloads hooks tracking, join, respawn and
 * world-change events to send full snapshots, while set sends single updates. save and load
 * persist under one SAVE_KEY child keyed by id strings, and copy moves values to a new player
 * object by writing and reading them back.
 */
package net.valronia.theabyss.fabric.core;

import io.netty.buffer.Unpooled;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.platform.attachment.AttachmentSyncHandler;
import net.valronia.theabyss.platform.attachment.AttachmentType;
import net.valronia.theabyss.platform.attachment.IAttachmentHolder;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

import org.jspecify.annotations.Nullable;

/**
 * Attachment behaviour on Fabric, implemented directly: attachments live in a per-entity map,
 * persist through {@link ValueInput}/{@link ValueOutput}, copy across respawns, and the synced
 * ones are sent with a custom payload.
 */
public final class FabricAttachments {
	/**
	 * Name of the one child that groups all saved attachments; load looks for the same key, so
	 * changing it leaves previously saved data unread.
	 */
	public static final String SAVE_KEY = "theabyss:attachments";

	/**
	 * Id-to-type lookup used by receive and load; the insertion order set by register is the order
	 * load visits types.
	 */
	private static final Map<class_2960, AttachmentType<?>> BY_ID = new LinkedHashMap<>();
	/**
	 * Reverse lookup used when sending and saving; a type that is absent here is never sent and
	 * never saved.
	 */
	private static final Map<AttachmentType<?>, class_2960> IDS = new LinkedHashMap<>();

	private FabricAttachments() {}

	/**
	 * Adds each entry's id and type to both lookup maps before calling markRegistered.
	 */
	public static void register(DeferredRegister<AttachmentType<?>> register) {
		for (DeferredHolder<AttachmentType<?>, ? extends AttachmentType<?>> holder : register.getEntries()) {
			AttachmentType<?> type = holder.get();
			BY_ID.put(holder.getId(), type);
			IDS.put(type, holder.getId());
		}

		register.markRegistered();
	}

	/** Registers the sync payload and wires the tracking lifecycle. */
	static void registerPayloads() {
		// The payload type is registered for server-to-client play before any hook can send; every
		// hook below sends a full snapshot with initial set to true.
		PayloadTypeRegistry.playS2C().register(SyncPayload.TYPE, SyncPayload.STREAM_CODEC);

		// A player that starts tracking a holder receives all of that holder's synced attachments.
		EntityTrackingEvents.START_TRACKING.register((tracked, player) -> syncAll(tracked, player, true));
		// On join the player returned by method_32311 is both the holder and the recipient, so it
		// receives its own synced attachments.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
				syncAll(handler.method_32311(), handler.method_32311(), true));
		// Moves serializable values from the old player object to the new one; the AFTER_RESPAWN
		// hook below sends the new player's values back to it.
		ServerPlayerEvents.COPY_FROM.register(FabricAttachments::copy);
		ServerPlayerEvents.AFTER_RESPAWN.register((from, to, alive) -> syncAll(to, to, true));
		ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, from, to) ->
				syncAll(player, player, true));
	}

	/**
	 * Every holder is cast to AttachmentStorage, so a holder that does not implement it throws
	 * ClassCastException.
	 */
	private static Map<AttachmentType<?>, Object> storage(class_1297 holder) {
		return ((AttachmentStorage) holder).theabyss$attachments();
	}

	public static <T> T get(class_1297 holder, AttachmentType<T> type) {
		Map<AttachmentType<?>, Object> storage = storage(holder);
		Object value = storage.get(type);
		// A missing or null value is replaced by the type's default, which is stored without
		// syncing. From then on has returns true and syncAll includes it, even if set was never
		// called.
		if (value == null) {
			value = type.createDefault((IAttachmentHolder) holder);
			storage.put(type, value);
		}
		return (T) value;
	}

	/**
	 * Replaces the value and syncs it at once to the holder and its trackers; returns the previous
	 * value, or null when none was stored.
	 */
	public static <T> @Nullable T set(class_1297 holder, AttachmentType<T> type, T value) {
		@Nullable T previous = (T) storage(holder).put(type, value);
		sync(holder, type);
		return previous;
	}

	/**
	 * True for defaults that get created as well as for values stored by set.
	 */
	public static boolean has(class_1297 holder, AttachmentType<?> type) {
		return storage(holder).containsKey(type);
	}

	public static void sync(class_1297 holder, AttachmentType<?> type) {
		// Sends nothing unless method_37908 returns a class_3218, the type has a sync handler and
		// a value is stored.
		if (!(holder.method_37908() instanceof class_3218) || type.syncHandler() == null
				|| !storage(holder).containsKey(type)) {
			return;
		}

		// A player holder receives its own update first; the tracker loop then skips it so it is
		// not sent twice.
		if (holder instanceof class_3222 player) {
			send(holder, type, player, false);
		}

		for (class_3222 tracking : PlayerLookup.tracking(holder)) {
			if (tracking != holder) {
				send(holder, type, tracking, false);
			}
		}
	}

	/**
	 * Sends every synced type the holder currently stores, including defaults created by get.
	 */
	private static void syncAll(class_1297 holder, class_3222 to, boolean initial) {
		for (AttachmentType<?> type : storage(holder).keySet()) {
			if (type.syncHandler() != null) {
				send(holder, type, to, initial);
			}
		}
	}

	private static <T> void send(class_1297 holder, AttachmentType<T> type, class_3222 to, boolean initial) {
		AttachmentSyncHandler<T> handler = type.syncHandler();
		class_2960 id = IDS.get(type);
		// The handler's sendToPlayer decides for each recipient. A type without an entry in IDS
		// can't be named on the wire, so it is dropped.
		if (handler == null || id == null || !handler.sendToPlayer((IAttachmentHolder) holder, to)) {
			return;
		}

		T value = (T) storage(holder).get(type);
		if (value == null) {
			return;
		}

		// Wraps a fresh heap buffer together with the holder's method_56673 result; the finally
		// block releases it even if write throws.
		class_9129 buf = new class_9129(Unpooled.buffer(), holder.method_56673());
		try {
			handler.write(buf, value, initial);
			// Copies exactly the bytes the handler wrote; the payload then carries the holder's
			// method_5628 value, the attachment id and that blob.
			byte[] bytes = new byte[buf.readableBytes()];
			buf.method_52979(bytes);
			ServerPlayNetworking.send(to, new SyncPayload(holder.method_5628(), id, bytes));
		} finally {
			buf.release();
		}
	}

	/**
	 * Mirrors send: finds the type by id, lets the handler read the blob using the stored value as
	 * previous, and removes the entry when the handler returns null.
	 */
	public static <T> void receive(class_1297 holder, class_2960 id, byte[] data, class_5455 access) {
		AttachmentType<T> type = (AttachmentType<T>) BY_ID.get(id);
		// Ids missing from BY_ID, and types without a sync handler, are logged and ignored instead
		// of throwing.
		if (type == null || type.syncHandler() == null) {
			TheabyssMod.LOGGER.warn("Received sync for unknown attachment {}", id);
			return;
		}

		// The wrapped buffer reads the given array directly; it is released in finally whether or
		// not read succeeds.
		class_9129 buf = new class_9129(Unpooled.wrappedBuffer(data), access);
		try {
			@Nullable T previous = (T) storage(holder).get(type);
			@Nullable T value = type.syncHandler().read((IAttachmentHolder) holder, buf, previous);
			if (value == null) {
				storage(holder).remove(type);
			} else {
				storage(holder).put(type, value);
			}
		} finally {
			buf.release();
		}
	}

	/**
	 * An empty map writes nothing. Otherwise each type with a serializer and a known id writes
	 * into root under its id string, and a write that returns false drops that child.
	 */
	public static void save(class_1297 holder, ValueOutput output) {
		Map<AttachmentType<?>, Object> storage = storage(holder);
		if (storage.isEmpty()) {
			return;
		}

		ValueOutput root = output.child(SAVE_KEY);
		for (Map.Entry<AttachmentType<?>, Object> entry : storage.entrySet()) {
			AttachmentType<Object> type = (AttachmentType<Object>) entry.getKey();
			AttachmentType.Serializer<Object> serializer = type.serializer();
			class_2960 id = IDS.get(type);
			if (serializer == null || id == null) {
				continue;
			}
			String key = id.toString();
			if (!serializer.write(entry.getValue(), root.child(key))) {
				root.discard(key);
			}
		}

		// If every write was dropped, the SAVE_KEY child itself is removed, so no empty group is
		// left behind.
		if (root.isEmpty()) {
			output.discard(SAVE_KEY);
		}
	}

	/**
	 * Loops over registered types, not over saved children, so a saved child whose id is no longer
	 * registered is ignored. A null read leaves the map unchanged, so any value already stored
	 * stays.
	 */
	public static void load(class_1297 holder, ValueInput input) {
		input.child(SAVE_KEY).ifPresent(root -> {
			for (Map.Entry<class_2960, AttachmentType<?>> entry : BY_ID.entrySet()) {
				AttachmentType.Serializer<?> serializer = entry.getValue().serializer();
				if (serializer == null) {
					continue;
				}
				root.child(entry.getKey().toString()).ifPresent(child -> {
					Object value = serializer.read((IAttachmentHolder) holder, child);
					if (value != null) {
						storage(holder).put(entry.getValue(), value);
					}
				});
			}
		});
	}

	/**
	 * Skips types without a serializer, and on death (alive false) also types whose copyOnDeath is
	 * false. The others are written to a fresh class_2487 and read back for the new player, so the
	 * two players never share a value instance.
	 */
	private static void copy(class_3222 from, class_3222 to, boolean alive) {
		for (Map.Entry<AttachmentType<?>, Object> entry : storage(from).entrySet()) {
			AttachmentType<Object> type = (AttachmentType<Object>) entry.getKey();
			AttachmentType.Serializer<Object> serializer = type.serializer();
			if (serializer == null || (!alive && !type.copyOnDeath())) {
				continue;
			}

			class_2487 tag = new class_2487();
			// When write returns false, nothing is stored on the new player for that type.
			if (serializer.write(entry.getValue(), ValueOutput.of(tag, from.method_56673()))) {
				storage(to).put(type, serializer.read((IAttachmentHolder) to, ValueInput.of(tag, to.method_56673())));
			}
		}
	}

	/**
	 * The codec below encodes the fields in the order entityId, attachment, data, and decodes them
	 * through the canonical constructor.
	 */
	public record SyncPayload(int entityId, class_2960 attachment, byte[] data) implements class_8710 {
		public static final class_8710.class_9154<SyncPayload> TYPE =
				new class_8710.class_9154<>(class_2960.method_60655("theabyss", "attachment_sync"));
		public static final class_9139<class_2540, SyncPayload> STREAM_CODEC = class_9139.method_56436(
				class_9135.field_48550, SyncPayload::entityId,
				class_2960.field_48267, SyncPayload::attachment,
				class_9135.field_48987, SyncPayload::data,
				SyncPayload::new);

		/**
		 * Returns the shared TYPE, which registerPayloads registers for server-to-client play.
		 */
		@Override
		public class_8710.class_9154<SyncPayload> method_56479() {
			return TYPE;
		}
	}
}
