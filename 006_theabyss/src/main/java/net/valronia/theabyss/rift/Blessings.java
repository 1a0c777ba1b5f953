/*
 * Every check goes through has, which compares the blessing string stored in RiftStory's
 * per-player data and fails whenever story mode is disabled. Undying keeps a ready-at game time in
 * that same data: useUndying reads and sets it, and onRealDeath clears it. Night keeps the shared
 * SPOTTED map, which onChangeTarget fills and refreshes and onServerTick purges. All times come
 * from the overworld clock, so readings taken in different dimensions stay comparable.
 */
package net.valronia.theabyss.rift;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.network.NightGraceMessage;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingChangeTargetEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;

/**
 * The player's chosen blessing, read from {@link RiftStory}'s data, and its effects.
 *
 * - UNDYING — cheat one death, with a cooldown.
 * - STRENGTH — more damage against the mod's own creatures.
 * - NIGHT — mobs only start targeting the player after a random delay.
 */
@EventBusSubscriber(modid = "theabyss")
public final class Blessings {
	public static final String UNDYING = "undying";
	public static final String STRENGTH = "strength";
	public static final String NIGHT = "night";

	/** Game-time at which the undying blessing is ready again. */
	private static final String UNDYING_READY = "undyingReadyAt";
	/**
	 * 20 × 60 × 15 = 18000 ticks, which is fifteen minutes at twenty ticks a second.
	 */
	private static final long UNDYING_COOLDOWN = 20L * 60L * 15L;
	/**
	 * Multiplies the incoming amount, so a 10-damage hit becomes 12.5.
	 */
	private static final float STRENGTH_BONUS = 1.25F;
	/** Night blessing: bounds of the random delay before a mob may target the player, in ticks. */
	private static final int NIGHT_MIN_DELAY = 80;
	private static final int NIGHT_MAX_DELAY = 120;
	/** Ticks after which a sighting is forgotten. */
	private static final int NIGHT_FORGET = 200;
	/**
	 * Expired sightings are swept every 1200 ticks, which is once a minute, rather than on every
	 * tick.
	 */
	private static final int PURGE_INTERVAL = 1200;
	/** mob id -> who was spotted, when the mob may target and when the sighting is forgotten. */
	private static final Map<UUID, Spot> SPOTTED = new ConcurrentHashMap<>();

	private Blessings() {
	}

	public static boolean has(class_3222 player, String blessing) {
		// A player with no stored blessing reads as an empty string, which matches none of the
		// three constants.
		return ConfigConfiguration.storyEnabled()
				&& blessing.equals(NbtCompat.getStringOr(RiftStory.data(player), "blessing", ""));
	}

	private static long now(class_3222 player) {
		// Takes the time from the server's overworld rather than from the player's own level, so
		// cooldowns and sightings use one clock across dimensions.
		return player.method_37908().method_8503().method_30002().method_8510();
	}

	/** Undying: if the blessing is held and off cooldown, start the cooldown and return true. */
	public static boolean useUndying(class_3222 player) {
		// A missing ready-at key reads as 0, so the first use always passes. Used at time 1000,
		// the next use is allowed from 19000 onward.
		if (has(player, UNDYING) && now(player) >= NbtCompat.getLongOr(RiftStory.data(player), UNDYING_READY, 0L)) {
			RiftStory.data(player).method_10544(UNDYING_READY, now(player) + UNDYING_COOLDOWN);
			return true;
		}
		return false;
	}

	// ---- Undying ----

	/** A real death clears the undying cooldown. */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRealDeath(LivingDeathEvent event) {
		if (event.getEntity() instanceof class_3222 player) {
			// Removing the key makes the next check fall back to 0, so undying is ready again
			// straight after a real death.
			RiftStory.data(player).method_10551(UNDYING_READY);
		}
	}

	// ---- Vampiric Strength ----

	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onIncomingDamage(LivingIncomingDamageEvent event) {
		// Only non-player targets from this mod take the bonus
		if (event.getEntity() instanceof class_1657 || !(event.getSource().method_5529() instanceof class_3222 player)
				|| !has(player, STRENGTH)) {
			return;
		}
		// Compares the namespace of the entity type's registry id, so only creatures registered
		// under theabyss take the bonus.
		if ("theabyss".equals(class_7923.field_41177.method_10221(event.getEntity().method_5864()).method_12836())) {
			event.setAmount(event.getAmount() * STRENGTH_BONUS);
		}
	}

	// ---- Midnight ----

	/**
	 * A mob that newly targets a player with this blessing is held back for a random delay.
	 * Once the delay has passed it may target freely until the sighting is forgotten.
	 */
	@SubscribeEvent
	public static void onChangeTarget(LivingChangeTargetEvent event) {
		if (!(event.getEntity() instanceof class_1308 mob) || !(event.getNewAboutToBeSetTarget() instanceof class_3222 player)
				|| !has(player, NIGHT)) {
			return;
		}
		long now = now(player);
		Spot spot = SPOTTED.get(mob.method_5667());
		// A new delay starts when there is no record, when the record is for another player, or
		// when the record has already passed its forget time.
		boolean fresh = spot == null || !spot.player().equals(player.method_5667()) || now > spot.forgetAt();
		if (fresh) {
			// nextInt(41) gives 0 to 40, so the delay falls between 80 and 120 ticks inclusive.
			long delay = NIGHT_MIN_DELAY + mob.method_59922().method_43048(NIGHT_MAX_DELAY - NIGHT_MIN_DELAY + 1);
			// At now = 1000 with a delay of 100, the mob may target from 1100 and the sighting is
			// forgotten at 1300.
			spot = new Spot(player.method_5667(), now + delay, now + delay + NIGHT_FORGET);
			SPOTTED.put(mob.method_5667(), spot);
			// tell the client which mob noticed the player and how long the delay lasts
			NightGraceMessage.send(player, mob.method_5628(), (int) delay);
		}
		if (now < spot.allowAt()) {
			// Canceling the event stops the target change, and the mob tries again on later target
			// events until allowAt is reached.
			event.setCanceled(true);
		} else {
			// keep the sighting alive while the mob keeps targeting
			SPOTTED.put(mob.method_5667(), new Spot(spot.player(), spot.allowAt(), now + NIGHT_FORGET));
		}
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		long now = event.getServer().method_30002().method_8510();
		// removeIf on the values view deletes the matching entries from the map itself.
		if (now % PURGE_INTERVAL == 0) {
			SPOTTED.values().removeIf(spot -> now > spot.forgetAt());
		}
	}

	/**
	 * One sighting: the player that was seen, the time targeting becomes allowed, and the time the
	 * record expires.
	 */
	private record Spot(UUID player, long allowAt, long forgetAt) {
	}
}
