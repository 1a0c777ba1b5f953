/*
 * Moves players into and out of the Rift of Sins and applies its rules while they are there.
 * toggle and summon gate on spectator, story and mid-shift state before calling shift. shift marks
 * the player in SHIFTING, plays the warp sounds and queues enter or leave to run later. enter
 * places the structure, lands the player and queues the arrival dialogue, while leave reads the
 * return marker that remember wrote and then deletes it. ensureStructure and ensureNightblade
 * share the Placed saved data, and the tick, damage, block and explosion handlers enforce the
 * in-Rift rules.
 */
package net.valronia.theabyss.rift;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1747;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.entity.RiftNightbladeEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.RiftShiftMessage;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerInteractEvent;
import net.valronia.theabyss.platform.event.level.BlockEvent;
import net.valronia.theabyss.platform.event.level.ExplosionEvent;
import net.valronia.theabyss.platform.event.level.block.BreakBlockEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.util.AbyssSavedData;
import net.valronia.theabyss.util.AbyssTeleport;
import net.valronia.theabyss.util.FallGuard;

/**
 * The Rift of Sins dimension: entering, leaving, safety and isolation.
 *
 * {@link #toggle(class_3222)} enters or leaves the Rift after a warp animation, while
 * {@link #summon(class_3222)} only enters it. The previous position is stored in
 * {@link PersistentData} and carried over on respawn.
 *
 * While inside, players who fall below {@link #VOID_Y} are put back at the landing spot, take no
 * damage except from the void, cannot break or place blocks, and explosions destroy no blocks.
 * The structure is placed on first entry via {@link #ensureStructure}.
 */
@EventBusSubscriber(modid = "theabyss")
public final class RiftOfSins {
	public static final class_5321<class_1937> DIMENSION = class_5321.method_29179(
			class_7924.field_41223, class_2960.method_60655("theabyss", "riftofsins"));

	private static final class_2960 STRUCTURE = class_2960.method_60655("theabyss", "rift_of_sins");
	/**
	 * Anchor for the template and for every landing point below; SPAWN, for example, works out to
	 * (28.5, 101, 7.5).
	 */
	private static final class_2338 ORIGIN = new class_2338(0, 100, 0);

	/** Where players land before the boss is defeated. */
	private static final class_243 SPAWN = new class_243(ORIGIN.method_10263() + 28.5, ORIGIN.method_10264() + 1, ORIGIN.method_10260() + 7.5);
	private static final float SPAWN_YAW = 90f;
	/** Where players land once the boss is defeated. */
	private static final class_243 THRONE = new class_243(ORIGIN.method_10263() + 2.85, ORIGIN.method_10264() + 10.5, ORIGIN.method_10260() + 7.5);
	private static final float THRONE_YAW = -90f;
	/** Where the Nightblade is spawned. */
	private static final class_243 NIGHTBLADE = new class_243(ORIGIN.method_10263() + 3.5, ORIGIN.method_10264() + 10, ORIGIN.method_10260() + 7.5);
	private static final float NIGHTBLADE_YAW = -90f;
	/** Players below this height are put back at the landing spot. */
	private static final double VOID_Y = ORIGIN.method_10264() - 40.0;
	/** Ticks between the warp starting and the teleport. */
	private static final int SHIFT_DELAY = 25;
	/** Ticks after the teleport before the arrival sound plays. */
	private static final int ARRIVAL_SOUND_DELAY = 10;
	/** Anti-spam between shifts (~2 seconds). */
	private static final int COOLDOWN = 40;
	/** Ticks of fall protection after landing. */
	private static final int FALL_GUARD = 40;
	/** Ticks after entering before {@link RiftStory#onArrive} runs. */
	private static final int ARRIVAL_DIALOGUE_DELAY = 40;

	private static final String RETURN_DIMENSION = "theabyss_rift_dimension";
	private static final String RETURN_X = "theabyss_rift_x";
	private static final String RETURN_Y = "theabyss_rift_y";
	private static final String RETURN_Z = "theabyss_rift_z";
	private static final String RETURN_YAW = "theabyss_rift_yaw";
	private static final String RETURN_PITCH = "theabyss_rift_pitch";
	/**
	 * leave and onClone both loop over this array, so any new marker key has to be added here to
	 * be cleared and carried over.
	 */
	private static final String[] RETURN_KEYS = {RETURN_DIMENSION, RETURN_X, RETURN_Y, RETURN_Z, RETURN_YAW, RETURN_PITCH};

	/** Per-player anti-spam and mid-shift: players whose warp animation has not finished, and the
	 *  tick each one's cooldown expires at. */
	private static final Set<UUID> SHIFTING = ConcurrentHashMap.newKeySet();
	/**
	 * Values are level times from the player's level when the queued teleport ran.
	 */
	private static final Map<UUID, Long> NEXT_USE = new ConcurrentHashMap<>();
	/** Food level and saturation kept per player while inside the Rift; forgotten on leaving. */
	private static final Map<UUID, float[]> FOOD = new ConcurrentHashMap<>();

	private RiftOfSins() {
	}

	/**
	 * Whether a level is the Rift dimension.
	 */
	public static boolean isRift(class_1937 level) {
		return level.method_27983() == DIMENSION;
	}

	/** Where the Nightblade is spawned on the Rift island. */
	public static class_243 nightbladePos() {
		return NIGHTBLADE;
	}

	/**
	 * Enters the Rift, or returns to the stored position when already inside. Does nothing for
	 * spectators, while story mode is disabled, before the player has been called, during a shift
	 * or while on cooldown.
	 */
	public static void toggle(class_3222 player) {
		UUID id = player.method_5667();
		// Read from the player's current level and compared against the NEXT_USE entry.
		long now = player.method_37908().method_8510();
		if (player.method_7325() || !ConfigConfiguration.storyEnabled() || !RiftStory.called(player)
				|| SHIFTING.contains(id) || now < NEXT_USE.getOrDefault(id, Long.MIN_VALUE)) {
			return;
		}
		boolean leaving = isRift(player.method_37908());
		if (leaving) {
			// RiftStory.onLeave runs at once, before the warp delay, while entering defers its
			// story hook until after arrival.
			RiftStory.onLeave(player);
		}
		shift(player, leaving);
	}

	/**
	 * Entry-only variant. Spectators, players already inside, players mid-shift and players with
	 * story mode disabled are left unchanged.
	 */
	public static void summon(class_3222 player) {
		// Unlike toggle, summon skips the called check and the cooldown.
		if (player.method_7325() || !ConfigConfiguration.storyEnabled() || isRift(player.method_37908())
				|| SHIFTING.contains(player.method_5667())) {
			return;
		}
		shift(player, false);
	}

	private static void shift(class_3222 player, boolean leaving) {
		UUID id = player.method_5667();
		MinecraftServer server = player.method_37908().method_8503();
		// Aborts before anything is stored or marked, so a missing Rift level leaves no SHIFTING
		// entry behind.
		if (server.method_3847(DIMENSION) == null) {
			return;
		}
		if (!leaving) {
			// The position is stored only on entry, because leaving reads and then removes it.
			remember(player);
		}
		// While the id is in SHIFTING, toggle and summon refuse, and onPlayerTick will not eject
		// the player.
		SHIFTING.add(id);
		RiftShiftMessage.send(player);
		player.method_37908().method_8396(null, player.method_24515(), TheabyssModSounds.WARP_ENTERING.get(),
				class_3419.field_15248, 1f, 0.55f);
		player.method_37908().method_8396(null, player.method_24515(), class_3417.field_23060.comp_349(),
				class_3419.field_15248, 1.4f, 0.5f);
		TheabyssMod.queueServerWork(SHIFT_DELAY, () -> {
			// The entry is cleared and the cooldown is set before the liveness check, so a player
			// who died mid-animation is not left stuck as shifting.
			SHIFTING.remove(id);
			NEXT_USE.put(id, player.method_37908().method_8510() + COOLDOWN);
			// The player may have died or been removed mid-animation
			if (player.method_31481() || !player.method_5805()) {
				return;
			}
			if (leaving) {
				leave(player);
			} else {
				enter(player);
			}
			TheabyssMod.queueServerWork(ARRIVAL_SOUND_DELAY, () -> {
				// Runs after the teleport, so the sound plays at the player's new position.
				if (!player.method_31481()) {
					player.method_37908().method_8396(null, player.method_24515(), TheabyssModSounds.WARP_ENTERED.get(),
							class_3419.field_15248, 1.6f, 0.5f);
				}
			});
		});
	}

	private static void remember(class_3222 player) {
		class_2487 data = PersistentData.get(player);
		// Stored as an identifier string, which leave parses back into a dimension key.
		data.method_10582(RETURN_DIMENSION, player.method_37908().method_27983().method_29177().toString());
		data.method_10549(RETURN_X, player.method_23317());
		data.method_10549(RETURN_Y, player.method_23318());
		data.method_10549(RETURN_Z, player.method_23321());
		data.method_10548(RETURN_YAW, player.method_36454());
		data.method_10548(RETURN_PITCH, player.method_36455());
	}

	private static void enter(class_3222 player) {
		class_3218 rift = player.method_37908().method_8503().method_3847(DIMENSION);
		if (rift == null) {
			return;
		}
		// The structure is placed before the teleport, so the player lands on built ground.
		ensureStructure(rift);
		arriveInRift(player, rift);
		// The dialogue is delayed 40 ticks after landing and is skipped if the player has been
		// removed in the meantime.
		TheabyssMod.queueServerWork(ARRIVAL_DIALOGUE_DELAY, () -> {
			if (!player.method_31481()) {
				RiftStory.onArrive(player);
			}
		});
	}

	private static void leave(class_3222 player) {
		class_2487 data = PersistentData.get(player);
		MinecraftServer server = player.method_37908().method_8503();
		// A missing key reads as an empty string; whatever fails to parse gives null, and that
		// leads to the fallback branch below.
		class_2960 saved = class_2960.method_12829(NbtCompat.getStringOr(data, RETURN_DIMENSION, ""));
		class_3218 destination = saved == null ? null : server.method_3847(class_5321.method_29179(class_7924.field_41223, saved));
		if (destination == null || destination.method_27983() == DIMENSION) {
			// A missing or invalid marker must never send the player back into the dimension being left.
			// The overworld spawn is used as the fallback destination.
			class_3218 level = server.method_30002();
			class_2338 pos = level.method_43126();
			// Uses the surface height at the spawn column, but never goes below the spawn's own y:
			// with a spawn at y 64 and a surface at 70, the player lands at 70.
			int y = level.method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260());
			arrive(player, level, new class_243(pos.method_10263() + 0.5, Math.max(y, pos.method_10264()), pos.method_10260() + 0.5),
					level.method_43127(), 0f);
		} else {
			// Coordinates missing from the marker default to 0, and a missing yaw keeps the
			// player's current yaw.
			class_243 pos = new class_243(NbtCompat.getDoubleOr(data, RETURN_X, 0), NbtCompat.getDoubleOr(data, RETURN_Y, 0), NbtCompat.getDoubleOr(data, RETURN_Z, 0));
			arrive(player, destination, pos, NbtCompat.getFloatOr(data, RETURN_YAW, player.method_36454()), NbtCompat.getFloatOr(data, RETURN_PITCH, 0f));
		}
		// Consume the marker once the player has been moved
		for (String key : RETURN_KEYS) {
			data.method_10551(key);
		}
	}

	/** Lands an entering player at the throne once the boss is defeated, at the spawn otherwise. */
	private static void arriveInRift(class_3222 player, class_3218 rift) {
		if (RiftStory.bossDefeated(player)) {
			arrive(player, rift, THRONE, THRONE_YAW, 0f);
		} else {
			arrive(player, rift, SPAWN, SPAWN_YAW, 0f);
		}
	}

	/**
	 * Teleports through AbyssTeleport, sets the velocity to the zero vector, and then grants
	 * FALL_GUARD ticks of fall protection so the landing does no harm.
	 */
	private static void arrive(class_3222 player, class_3218 level, class_243 pos, float yaw, float pitch) {
		player.method_5848();
		AbyssTeleport.level(player, level, pos.field_1352, pos.field_1351, pos.field_1350, yaw, pitch);
		player.method_18799(class_243.field_1353);
		player.method_38785();
		FallGuard.protect(player, FALL_GUARD);
	}

	private static void ensureStructure(class_3218 rift) {
		// Uses the same saved-data name as ensureNightblade, so both methods read and write one
		// shared Placed instance.
		Placed placed = AbyssSavedData.level(rift, "rift_of_sins", Placed.FACTORY, "theabyss_rift_of_sins");
		if (placed.done) {
			return;
		}
		class_3499 template = rift.method_8503().method_27727().method_15091(STRUCTURE);
		class_3492 settings = new class_3492().method_15133(false);
		// done is set and saved only when placement succeeds, so a failed placement is tried again
		// on the next entry or void fall.
		if (template.method_15172(rift, ORIGIN, ORIGIN, settings, rift.method_8409(), 2)) {
			placed.done = true;
			placed.method_80();
		}
	}

	/**
	 * Spawns the Nightblade once, after the structure is placed and its chunk is loaded. The saved
	 * flag keeps a defeated Nightblade from being replaced.
	 */
	private static void ensureNightblade(class_3218 rift) {
		Placed placed = AbyssSavedData.level(rift, "rift_of_sins", Placed.FACTORY, "theabyss_rift_of_sins");
		class_2338 at = class_2338.method_49638(NIGHTBLADE);
		// Waits until the structure is placed and the chunk holding the spawn point is loaded, and
		// stops for good once the flag is set.
		if (placed.nightblade || !placed.done || !rift.method_37116(new class_1923(at).method_8324())) {
			return;
		}
		// Adopt an existing Nightblade nearby rather than spawning a second one
		if (rift.method_18467(RiftNightbladeEntity.class, new class_238(at).method_1014(16)).isEmpty()) {
			RiftNightbladeEntity nightblade = TheabyssModEntities.RIFT_NIGHTBLADE.get().method_5883(rift);
			if (nightblade == null) {
				return;
			}
			nightblade.method_5808(NIGHTBLADE.field_1352, NIGHTBLADE.field_1351, NIGHTBLADE.field_1350, NIGHTBLADE_YAW, 0f);
			nightblade.method_5847(NIGHTBLADE_YAW);
			nightblade.method_5636(NIGHTBLADE_YAW);
			rift.method_8649(nightblade);
		}
		// The flag is set whether a Nightblade was spawned or an existing one was found, so
		// neither case spawns another later.
		placed.nightblade = true;
		placed.method_80();
	}

	/** Puts back any food level or saturation the player lost since the last tick in the Rift. */
	private static void keepFood(class_3222 player) {
		class_1702 food = player.method_7344();
		float[] kept = FOOD.get(player.method_5667());
		// The first tick inside only records the current values; restoring starts from the next
		// tick.
		if (kept == null) {
			FOOD.put(player.method_5667(), new float[] { food.method_7586(), food.method_7589() });
			return;
		}
		// Only drops are undone. If the food level was 18 and is now 17, it is set back to 18; if
		// eating raises it to 20, 20 becomes the new kept value.
		if (food.method_7586() < kept[0]) {
			food.method_7580((int) kept[0]);
		}
		if (food.method_7589() < kept[1]) {
			food.method_7581(kept[1]);
		}
		kept[0] = food.method_7586();
		kept[1] = food.method_7589();
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof class_3222 player)) {
			return;
		}
		if (!isRift(player.method_37908())) {
			// Dropping the record on any tick outside the Rift means the next entry starts from
			// the player's values at that time.
			FOOD.remove(player.method_5667());
			return;
		}
		class_3218 rift = player.method_51469();
		if (!ConfigConfiguration.storyEnabled()) {
			// With story mode disabled, players are sent back out unless they are mid-shift
			if (!SHIFTING.contains(player.method_5667())) {
				// Calls leave directly, without the warp animation, and this repeats each tick
				// until the player is out of the dimension.
				leave(player);
			}
			return;
		}
		keepFood(player);
		// Once a second, make sure the Nightblade has been spawned
		if (player.field_6012 % 20 == 0) {
			ensureNightblade(rift);
		}
		// Spectators are never pulled back, whatever their height.
		if (player.method_7325() || player.method_23318() >= VOID_Y) {
			return;
		}
		// A player who fell into the void is put back at the landing spot
		ensureStructure(rift);
		arriveInRift(player, rift);
		rift.method_8396(null, player.method_24515(), class_3417.field_23060.comp_349(),
				class_3419.field_15248, 1f, 0.6f);
		RiftStory.onVoid(player);
	}

	@SubscribeEvent
	public static void onIncomingDamage(LivingIncomingDamageEvent event) {
		// Cancels every hit on a player in the Rift unless its source has the one damage type
		// checked here.
		if (event.getEntity() instanceof class_1657 player && isRift(player.method_37908()) && !event.getSource().method_49708(class_8111.field_44869)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onBreak(BreakBlockEvent event) {
		if (event.getLevel() instanceof class_1937 level && isRift(level)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		if (isRift(event.getLevel())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onPlace(BlockEvent.EntityPlaceEvent event) {
		if (event.getLevel() instanceof class_1937 level && isRift(level)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		class_1792 item = event.getItemStack().method_7909();
		// Block and bucket items cannot be used in the Rift
		if (isRift(event.getLevel()) && (item instanceof class_1747 || item instanceof class_1755)) {
			// Only item use is denied; the event is not canceled.
			event.setUseItem(TriState.FALSE);
		}
	}

	@SubscribeEvent
	public static void onExplosion(ExplosionEvent.Detonate event) {
		if (isRift(event.getLevel())) {
			// The explosion still happens, but with the affected list emptied it removes no
			// blocks.
			event.getAffectedBlocks().clear();
		}
	}

	/** Carries the stored return position over to the respawned player. */
	@SubscribeEvent
	public static void onClone(PlayerEvent.Clone event) {
		// Copies each marker tag that exists from the old player to the new one and skips absent
		// keys, so a player who dies inside can still leave to the stored position.
		class_2487 from = PersistentData.get(event.getOriginal());
		class_2487 to = PersistentData.get(event.getEntity());
		for (String key : RETURN_KEYS) {
			class_2520 tag = from.method_10580(key);
			if (tag != null) {
				// Stores a copy, so the new player's data does not share the tag object with the
				// discarded one.
				to.method_10566(key, tag.method_10707());
			}
		}
	}

	/** Per-instance one-time flags: the structure, and the Nightblade standing on its island. */
	private static final class Placed extends class_18 {
		/**
		 * Both fields default to false, so data saved without one of them still loads.
		 */
		static final Codec<Placed> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				Codec.BOOL.optionalFieldOf("placed", false).forGetter(p -> p.done),
				Codec.BOOL.optionalFieldOf("nightblade", false).forGetter(p -> p.nightblade)
		).apply(instance, Placed::new));
		static final String DATA_NAME = "theabyss_rift_of_sins";
		/**
		 * Data that fails to parse falls back to a fresh instance with both flags false, which
		 * causes the structure to be placed again.
		 */
		static final class_18.class_8645<Placed> FACTORY = new class_18.class_8645<>(Placed::new,
				(tag, registries) -> Placed.CODEC.parse(class_2509.field_11560, tag).result().orElseGet(Placed::new), null);

		boolean done;
		boolean nightblade;

		Placed() {
		}

		Placed(boolean done, boolean nightblade) {
			this.done = done;
			this.nightblade = nightblade;
		}

		@Override
		public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
			// Encodes both flags with the codec and merges the result into the tag it was given.
			CODEC.encodeStart(class_2509.field_11560, this).result().ifPresent(encoded -> tag.method_10543((class_2487) encoded));
			return tag;
		}
	}
}
