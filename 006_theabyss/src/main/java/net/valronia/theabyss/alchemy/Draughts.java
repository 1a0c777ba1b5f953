/*
 * Applies three timed effects from the drink methods and reacts to them through event handlers.
 * drinkWard also fills the player's SomniumWard variable, which onDamage drains before damage
 * lands; endWard zeroes it. onHurt sends part of the blocked-adjusted damage back at a living
 * attacker while SHARED_HEART is active. onPlayerTick keeps each STILLNESS player's last position
 * in STILL and tops up Mana on ticks without movement; entries are dropped when the effect is
 * absent or on logout.
 */
package net.valronia.theabyss.alchemy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8111;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDamageEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.ring.SomniumUpgrades;

/**
 * The three draughts -- boons sipped from a full phial:
 *
 * <ul>
 *   <li>Somnium Ward -- a ward that soaks up incoming damage before it reaches the body, holding
 *       at most {@link #WARD_MAX} points while the effect lasts.</li>
 *   <li>Stillness -- while the drinker stands still at full health, the Somnium ring regenerates
 *       <strong>three times</strong> its current rate.</li>
 *   <li>Shared Heart -- <strong>half of the damage dealt to the drinker is returned upon the
 *       assailant</strong>.</li>
 * </ul>
 */
@EventBusSubscriber(modid = "theabyss")
public final class Draughts {
	/** The most the ward can hold. */
	public static final double WARD_MAX = 20.0;

	/** Two minutes of ward. */
	public static final int WARD_TICKS = 2400;

	/** Three minutes of regeneration boost. */
	public static final int STILLNESS_TICKS = 3600;

	/** One minute of shared heart. */
	public static final int SHARED_HEART_TICKS = 1200;

	/** Half of all damage dealt returns to the assailant. */
	public static final float SHARED_PART = 0.5F;

	/** Stillness hands three times the ring's current regeneration. */
	private static final double STILLNESS_FACTOR = 3.0;

	/** The pool the draught cannot bring the ring beyond. */
	private static final double SOMNIUM_MAX = 100.0;

	/** Squared movement per tick below this does not count as moving. */
	private static final double STILL_EPSILON = 0.0001;

	/** Last known position of every drinker, to measure whether they actually moved. */
	private static final Map<UUID, class_243> STILL = new HashMap<>();

	/**
	 * Holds only static members and handlers and is never instantiated.
	 */
	private Draughts() {
	}

	/**
	 * Returns at once when method_37908().method_8608() holds, so neither the effect nor the ward
	 * value is set on that side. Non-player entities get the effect but no ward points, and
	 * onDamage only soaks for players anyway.
	 */
	public static void drinkWard(class_1309 entity) {
		if (entity.method_37908().method_8608())
			return;
		entity.method_6092(new class_1293(TheabyssModMobEffects.SOMNIUM_WARD.getDelegate(), WARD_TICKS, 0));
		// The ward holds as much as the drinker's maximum health, capped at WARD_MAX.
		if (entity instanceof class_1657 player)
			TheabyssModVariables.updatePlayerVariables(player, variables -> {
				// Drinking again resets rather than adds: the ward becomes min(20, method_6063()),
				// so 20 for a value of 40 and 14 for a value of 14.
				variables.SomniumWard = Math.min(WARD_MAX, player.method_6063());
				// Synced inside the update so the new ward value is sent out together with the
				// change.
				variables.syncPlayerVariables(player);
			});
	}

	/**
	 * Uses the same side check as drinkWard; only the effect is applied, and onPlayerTick reads
	 * that effect alone, with no variable set here.
	 */
	public static void drinkStillness(class_1309 entity) {
		if (!entity.method_37908().method_8608())
			entity.method_6092(new class_1293(TheabyssModMobEffects.STILLNESS.getDelegate(), STILLNESS_TICKS, 0));
	}

	/**
	 * Uses the same side check; onHurt reads only the presence of this effect, so nothing else
	 * needs to be stored.
	 */
	public static void drinkSharedHeart(class_1309 entity) {
		if (!entity.method_37908().method_8608())
			entity.method_6092(new class_1293(TheabyssModMobEffects.SHARED_HEART.getDelegate(), SHARED_HEART_TICKS, 0));
	}

	/** Empties the ward. */
	public static void endWard(class_1309 entity) {
		// Only players carry a ward, so other entities are ignored. Zeroing it makes onDamage stop
		// soaking even while the effect is still present.
		if (entity instanceof class_1657 player)
			TheabyssModVariables.updatePlayerVariables(player, variables -> {
				variables.SomniumWard = 0.0;
				variables.syncPlayerVariables(player);
			});
	}

	// -- Somnium Ward ------------------------------------------------------------------------

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Pre event) {
		// Both the effect and a positive ward are required; the effect with an empty ward passes
		// damage through unchanged.
		if (!(event.getEntity() instanceof class_1657 player)
				|| !player.method_6059(TheabyssModMobEffects.SOMNIUM_WARD.getDelegate()))
			return;
		// Reads getNewDamage, the amount as already changed by earlier handlers, so the ward works
		// on what would otherwise land.
		float amount = event.getNewDamage();
		if (amount <= 0)
			return;
		TheabyssModVariables.PlayerVariables variables = TheabyssModVariables.getPlayerVariables(player);
		if (variables.SomniumWard <= 0)
			return;
		// Whatever the ward takes never reaches the body at all.
		float soaked = (float) Math.min(variables.SomniumWard, amount);
		// Worked through: a ward of 5 against 7 damage soaks 5, leaves the ward at 0 and lets 2
		// through; a ward of 5 against 3 soaks 3, leaves 2 and lets 0 through. The max(0, ...)
		// stops the float cast of soaked from leaving a tiny negative ward.
		variables.SomniumWard = Math.max(0.0, variables.SomniumWard - soaked);
		// Syncs after every soak so the ward value seen elsewhere follows the drop.
		variables.syncPlayerVariables(player);
		event.setNewDamage(amount - soaked);
	}

	// -- Shared Heart ------------------------------------------------------------------------

	@SubscribeEvent
	public static void onHurt(LivingDamageEvent.Post event) {
		// Proceeds only when the victim's level is a class_3218 and the victim has SHARED_HEART.
		class_1309 victim = event.getEntity();
		if (!(victim.method_37908() instanceof class_3218 level)
				|| !victim.method_6059(TheabyssModMobEffects.SHARED_HEART.getDelegate()))
			return;
		class_1282 source = event.getSource();
		// Only the blow of another living being returns.
		if (source.method_49708(class_8111.field_42330)
				|| !(source.method_5529() instanceof class_1309 attacker)
				|| attacker == victim || !attacker.method_5805())
			return;
		// Returns half of what got past blocking: an original 10 with 4 blocked sends back 3. It
		// uses getOriginalDamage minus getBlockedDamage, not getNewDamage, so the ward's
		// setNewDamage in onDamage does not shrink the return.
		float split = (event.getOriginalDamage() - event.getBlockedDamage()) * SHARED_PART;
		// A split of 0 or less, as when everything was blocked, deals nothing. The returned damage
		// uses a source built from the victim.
		if (split > 0)
			attacker.method_5643(level.method_48963().method_48818(victim), split);
	}

	// -- Somnium Stillness -------------------------------------------------------------------

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Only class_3222 players are tracked, so STILL holds no other entities.
		if (!(event.getEntity() instanceof class_3222 player))
			return;
		UUID id = player.method_5667();
		// Dropping the entry when the effect is missing means a new draught starts with a fresh
		// first tick instead of a stale position.
		if (!player.method_6059(TheabyssModMobEffects.STILLNESS.getDelegate())) {
			STILL.remove(id);
			return;
		}
		class_243 now = player.method_19538();
		// put stores this tick's position and returns last tick's, so every comparison spans
		// exactly one tick. A move of more than 0.01 blocks in that tick (squared, above 0.0001)
		// gives nothing.
		class_243 before = STILL.put(id, now);
		// The first tick has nothing to compare against, so it gives nothing.
		if (before == null || before.method_1025(now) > STILL_EPSILON)
			return;
		// Taking a hit breaks the stillness for as long as it leaves the body hurt; once it has
		// mended, sitting still again is meditation rather than combat.
		if (player.method_6032() < player.method_6063())
			return;
		// Runs only on still ticks at full health. Mana already at or above SOMNIUM_MAX is left as
		// it is.
		TheabyssModVariables.updatePlayerVariables(player, variables -> {
			if (variables.Mana >= SOMNIUM_MAX)
				return;
			// The boosted rate uses an upgrade of at least 1, while the subtraction uses the
			// player's actual upgrade. With an upgrade of 1 or more, both calls give the same
			// per-tick rate r, so extra is 3r minus r, which is 2r.
			double regen = Math.max(1.0, variables.ManaRegenUpgrade);
			double extra = STILLNESS_FACTOR * SomniumUpgrades.regenPerTick(regen)
					- SomniumUpgrades.regenPerTick(variables.ManaRegenUpgrade);
			// Capped at SOMNIUM_MAX: Mana of 99.5 plus 1.0 extra gives 100, not 100.5.
			variables.Mana = Math.min(SOMNIUM_MAX, variables.Mana + extra);
		});
	}

	/**
	 * Clears the stored position for a departing player, so STILL keeps no entries for players who
	 * are offline.
	 */
	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		STILL.remove(event.getEntity().method_5667());
	}
}
