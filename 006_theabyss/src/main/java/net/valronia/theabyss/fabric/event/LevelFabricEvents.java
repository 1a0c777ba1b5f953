/*
 * Bridges world-code hooks to the mod's level events: chunk unloads, block breaks, explosions,
 * block drops and entity block placement. Drop handling is a three-step sequence through one
 * static slot. beginBlockDrops opens a list, captureBlockDrop diverts each drop into it, and
 * finishBlockDrops posts the event and spawns what is left. Placement capture works through the
 * FabricBlockCaptureState the level is cast to. placeItem turns capturing on, and
 * snapshotBeforeSet records each block set made during the item use. Afterwards the snapshots are
 * either restored or replayed through notifyBlock.
 */
package net.valronia.theabyss.fabric.event;

import com.google.common.collect.Lists;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2626;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3194;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5552;
import net.minecraft.class_9323;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.level.BlockDropsEvent;
import net.valronia.theabyss.platform.event.level.BlockEvent;
import net.valronia.theabyss.platform.event.level.ChunkEvent;
import net.valronia.theabyss.platform.event.level.ExplosionEvent;
import net.valronia.theabyss.platform.event.level.block.BreakBlockEvent;

import org.jspecify.annotations.Nullable;

// Level-domain Fabric mixin hooks: {@code ChunkEvent.Unload},
// {@code BreakBlockEvent}, {@code ExplosionEvent.Detonate},
// {@code BlockDropsEvent} and the {@code EntityPlaceEvent} block-state-change capture.
public final class LevelFabricEvents {
	// Drops collected between beginBlockDrops and finishBlockDrops; null when not capturing.
	private static @Nullable List<class_1542> capturedBlockDrops;

	private LevelFabricEvents() {
	}

	// Posts ChunkEvent.Unload for an unloading chunk.
	public static void chunkUnload(class_2818 chunk) {
		if (AbyssEventBus.hasListeners(ChunkEvent.Unload.class)) {
			// The level sent with the event is the chunk's own, taken from method_12200.
			AbyssEventBus.post(new ChunkEvent.Unload(chunk, chunk.method_12200()));
		}
	}

	// Pre-cancels when the held item can't destroy the block, the player is
	// restricted there, or a game master block is broken without permission;
	// then posts BreakBlockEvent and re-sends the block to a server player when
	// the break is canceled.
	// True when the block break must be cancelled.
	public static boolean breakBlock(class_1937 level, class_1934 gameType, class_1657 player, class_2338 position,
			class_2680 state) {
		// With no listener the pre-cancel checks are skipped too, and false leaves the break to
		// proceed.
		if (!AbyssEventBus.hasListeners(BreakBlockEvent.class)) {
			return false;
		}
		boolean preCancel = false;
		class_1799 held = player.method_6047();
		// An empty hand never pre-cancels; only a non-empty stack whose item's method_7885 rejects
		// the block does.
		if (!held.method_7960() && !held.method_7909().method_7885(state, level, position, player)) {
			preCancel = true;
		}
		if (player.method_21701(level, position, gameType)) {
			preCancel = true;
		}
		if (state.method_26204() instanceof class_5552 && !player.method_7338()) {
			preCancel = true;
		}
		BreakBlockEvent event = new BreakBlockEvent(level, player, position);
		// The event goes out already canceled when any check failed, and the final isCanceled()
		// decides the result, so listeners have the last word.
		event.setCanceled(preCancel);
		AbyssEventBus.post(event);
		if (event.isCanceled() && player instanceof class_3222 serverPlayer) {
			// The unchanged state is sent back so a server player's client, which may already show
			// the block removed, shows it in place again.
			serverPlayer.field_13987.method_14364(new class_2626(position, state));
		}
		return event.isCanceled();
	}

	// Posts ExplosionEvent.Detonate with the affected blocks. A null list posts nothing.
	public static void explosionDetonate(class_1937 level, @Nullable List<class_2338> affectedBlocks) {
		if (affectedBlocks != null && AbyssEventBus.hasListeners(ExplosionEvent.Detonate.class)) {
			AbyssEventBus.post(new ExplosionEvent.Detonate(affectedBlocks, level));
		}
	}

	// Starts a fresh drop capture list when a BlockDropsEvent listener is
	// present. True when capturing began.
	public static boolean beginBlockDrops() {
		if (!AbyssEventBus.hasListeners(BlockDropsEvent.class)) {
			return false;
		}
		// Replaces any list left from an earlier capture; there is a single slot shared by all
		// levels.
		capturedBlockDrops = new ArrayList<>();
		return true;
	}

	// Adds one drop to the active capture list. True when it was captured.
	public static boolean captureBlockDrop(class_1542 drop) {
		// Read once into a local so the null check and the add use the same list.
		List<class_1542> drops = capturedBlockDrops;
		if (drops == null) {
			// Not capturing, so the drop was not taken here.
			return false;
		}
		drops.add(drop);
		return true;
	}

	// Post BlockDropsEvent with the captured drops; spawn the remaining ones unless
	// canceled. Always clears the capture slot. Returns false only when the event
	// was canceled.
	public static boolean finishBlockDrops(class_3218 level, class_2338 position, class_2680 state, class_1799 tool) {
		List<class_1542> drops = capturedBlockDrops;
		// Cleared before the event is posted, so while listeners run and the drops spawn,
		// captureBlockDrop finds no list and captures nothing.
		capturedBlockDrops = null;
		if (drops == null) {
			// Nothing was captured, so nothing is posted and true lets the break proceed.
			return true;
		}
		BlockDropsEvent event = AbyssEventBus.post(new BlockDropsEvent(drops, level, position, state, tool));
		if (event.isCanceled()) {
			// Canceled: none of the captured drops is ever spawned.
			return false;
		}
		// Spawns whatever list the event holds after the listeners ran, so their additions and
		// removals take effect.
		for (class_1542 item : event.getDrops()) {
			level.method_8649(item);
		}
		return true;
	}

	// True while the level is restoring captured snapshots.
	public static boolean isRestoring(class_1937 level) {
		// The cast fails unless the level implements FabricBlockCaptureState.
		return ((FabricBlockCaptureState) level).theabyss$restoring();
	}

	// True while the level is recording prospective block-state changes.
	public static boolean isCapturing(class_1937 level) {
		return ((FabricBlockCaptureState) level).theabyss$capturing();
	}

	// Posts EntityPlaceEvent for an entity; true when it was canceled.
	public static boolean enderPlace(class_1297 entity, class_1937 level, class_2338 blockPos) {
		return AbyssEventBus.hasListeners(BlockEvent.EntityPlaceEvent.class) && AbyssEventBus.post(
				new BlockEvent.EntityPlaceEvent(entity, level, blockPos)).isCanceled();
	}

	// Records a snapshot before a block set while a server level is capturing;
	// null otherwise.
	public static @Nullable FabricBlockSnapshot snapshotBeforeSet(class_1937 level, class_2338 position, int flags) {
		// Client levels never record. The snapshot keeps the set flags so a later restore or
		// notifyBlock can reuse them.
		if (!level.method_8608() && isCapturing(level)) {
			FabricBlockSnapshot snapshot = FabricBlockSnapshot.create(level, position, flags);
			((FabricBlockCaptureState) level).theabyss$snapshots().add(snapshot);
			// Returned so the caller can later hand it to dropSnapshot.
			return snapshot;
		}
		return null;
	}

	// Removes a recorded snapshot from the level's capture.
	public static void dropSnapshot(class_1937 level, FabricBlockSnapshot snapshot) {
		((FabricBlockCaptureState) level).theabyss$snapshots().remove(snapshot);
	}

	// {@code EntityPlaceEvent} wrap around an item use on a block: captures the
	// block changes, posts the event for the first changed position, and on
	// cancel restores the snapshots and the item stack.
	@SuppressWarnings("resource")
	public static class_1269 placeItem(class_1799 stack, class_1792 item, class_1838 context,
			Operation<class_1269> original) {
		class_1937 level = context.method_8045();
		// On the client, or with no listener, the item use runs untouched and nothing is captured.
		if (level.method_8608() || !AbyssEventBus.hasListeners(BlockEvent.EntityPlaceEvent.class)) {
			return original.call(item, context);
		}
		FabricBlockCaptureState capture = (FabricBlockCaptureState) level;
		class_1657 player = context.method_8036();
		// Count and components are saved before the use, so listeners see the stack as it was and
		// a cancel can keep it that way.
		int size = stack.method_7947();
		class_9323 components = stack.method_57353();
		// Bucket use is not captured.
		if (!(item instanceof class_1755)) {
			capture.theabyss$setCapturing(true);
		}
		class_1269 result;
		try {
			result = original.call(item, context);
		} finally {
			// Cleared in finally so an exception during the use cannot leave the level capturing.
			capture.theabyss$setCapturing(false);
		}
		// Copied first because the level's list is emptied here, ready for the next capture.
		List<FabricBlockSnapshot> snapshots = new ArrayList<>(capture.theabyss$snapshots());
		capture.theabyss$snapshots().clear();
		// A use that was not accepted, or that changed no block, is returned as is without
		// posting.
		if (!result.method_23665() || snapshots.isEmpty()) {
			return result;
		}
		int newSize = stack.method_7947();
		class_9323 newComponents = stack.method_57353();
		// Rolled back while the event is posted: placing one block from a stack of 5 leaves
		// newSize 4, but listeners see 5.
		stack.method_7939(size);
		stack.method_57365(components);
		context.method_8038();
		FabricBlockSnapshot first = snapshots.getFirst();
		// Only the first recorded position is reported, even when the use changed several blocks.
		boolean canceled = AbyssEventBus.post(new BlockEvent.EntityPlaceEvent(player, level, first.pos()))
				.isCanceled();
		if (canceled) {
			// Restored newest first, so when one position was set twice the oldest snapshot is
			// applied last and its state wins.
			for (FabricBlockSnapshot snapshot : Lists.reverse(snapshots)) {
				// The restoring flag wraps each single restore, so isRestoring is true only while
				// a restore is running.
				capture.theabyss$setRestoring(true);
				try {
					snapshot.restore(FabricBlockSnapshot.restoreFlags(snapshot));
				} finally {
					capture.theabyss$setRestoring(false);
				}
			}
			// The stack keeps its saved count and components, so a canceled placement consumes
			// nothing: the stack of 5 stays 5.
			return class_1269.field_5814;
		}
		// Accepted: the stack returns to what the use left, 4 in the example above.
		stack.method_7939(newSize);
		stack.method_57365(newComponents);
		for (FabricBlockSnapshot snapshot : snapshots) {
			class_2680 oldState = snapshot.state();
			class_2680 newState = level.method_8320(snapshot.pos());
			// Each changed block gets method_26182 with its old state, then the update pass in
			// notifyBlock with the recorded flags and a limit of 512.
			newState.method_26182(level, snapshot.pos(), oldState, false);
			notifyBlock(level, snapshot.pos(), oldState, newState, snapshot.flags(), 512);
		}
		return result;
	}

	// Runs the client, neighbour and shape updates for a captured block change.
	@SuppressWarnings("resource")
	public static void notifyBlock(class_1937 level, class_2338 position, class_2680 oldState, class_2680 blockState,
			int flags, int updateLimit) {
		class_2818 chunk = level.method_8500(position);
		class_2248 newBlock = blockState.method_26204();
		class_2680 newState = level.method_8320(position);
		// Compared by identity: if the position no longer holds the state being notified, a later
		// change replaced it and no updates are sent.
		if (newState != blockState) {
			return;
		}
		if (oldState != newState) {
			level.method_16109(position, oldState, newState);
		}
		// Bit 2 gates this call. On the client it also needs bit 4 clear; on the server,
		// method_14014 with class_3194.field_44856 must hold for the chunk's level type.
		if ((flags & 2) != 0 && (!level.method_8608() || (flags & 4) == 0)
				&& (level.method_8608() || chunk.method_12225() != null
						&& chunk.method_12225().method_14014(class_3194.field_44856))) {
			level.method_8413(position, oldState, blockState, flags);
		}
		// Bit 1 notifies neighbours of the old block. On the server it also calls method_8455 when
		// the new state has comparator output per method_26221.
		if ((flags & 1) != 0) {
			level.method_8408(position, oldState.method_26204());
			if (!level.method_8608() && blockState.method_26221()) {
				level.method_8455(position, newBlock);
			}
		}
		// Shape updates are skipped when bit 0x10 is set or the limit is used up; each pass runs
		// with the limit minus one, so 512 from placeItem becomes 511.
		if ((flags & 0x10) == 0 && updateLimit > 0) {
			// Clears bits 1 and 0x20 for the neighbour passes: flags 3 becomes 2, and 0x23 also
			// becomes 2.
			int neighbourFlags = flags & ~0x21;
			oldState.method_26198(level, position, neighbourFlags, updateLimit - 1);
			blockState.method_26183(level, position, neighbourFlags, updateLimit - 1);
			blockState.method_26198(level, position, neighbourFlags, updateLimit - 1);
		}
		// Runs even when the flag checks above skipped every other update.
		level.method_19282(position, oldState, newState);
	}

	// True when the accessor is a level that is currently capturing.
	public static boolean isLevelAccessorCapturing(class_1936 level) {
		// An accessor that is not a class_1937 never counts as capturing.
		return level instanceof class_1937 real && isCapturing(real);
	}
}
