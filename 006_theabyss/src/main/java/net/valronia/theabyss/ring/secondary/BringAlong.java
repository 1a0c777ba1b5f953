/*
 * Pulls an aimed creature toward the caster, opens the pocket room for the caster, then moves the
 * creature into whatever level the caster ends up in. After the cooldown, target and mana checks,
 * cast starts a chain of tasks each queued one tick ahead. gather steers the target, then forces
 * its chunk loaded and opens the room. follow keeps the target floating until the caster leaves
 * the original level or WAIT runs out, and fetch then teleports it. Each path that forces the
 * chunk ends by running its release once.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_7924;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.events.ApplyRingOfPocketRoomEvents;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.util.AbyssTeleport;
import net.valronia.theabyss.util.FallGuard;

/** <em>Bring Along</em> from <em>The Abyss</em>. */
public final class BringAlong {
	/**
	 * Search reach for the target creature.
	 */
	public static final double RANGE = 12;
	/** The pocket dimension. */
	private static final class_5321<class_1937> POCKET = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("theabyss:pocket_dimension"));
	/** How long the target is held waiting for the caster to leave. ≈3 s. */
	private static final int WAIT = 60;
	/**
	 * Base mana needed; cast compares vars.Mana against this times SomniumUpgrades.costFactor, so
	 * a factor of 0.8 needs 40.
	 */
	private static final double COST = 50;
	/** How many ticks the target is pulled toward the caster. */
	private static final int GATHER = 14;
	/** Ticks waited after the caster has left before the target is fetched to them. */
	private static final int SETTLE = 8;

	private BringAlong() {
	}

	/**
	 * Two phases. First the target is pulled to a point just ahead of the caster. Then the pocket room is opened
	 * and, once the caster has left this level, the target is moved to wherever the caster now stands.
	 */
	static boolean cast(final class_3222 player, final class_1799 ring, final TheabyssModVariables.PlayerVariables vars) {
		final class_3218 level = player.method_51469();
		// A ring still on cooldown reports the time left and stops before any aiming.
		if (player.method_7357().method_7904(ring.method_7909())) {
			// The tracker's value is scaled by 500 · ManaCooldown / 20, so 0.5 with ManaCooldown 1
			// gives 12.5, shown as 13 after the ceiling. The shown value is never below 1.
			final float left = player.method_7357().method_7905(ring.method_7909(), 0) * 500 * (float) vars.ManaCooldown / 20;
			player.method_7353(class_2561.method_43469("ring.theabyss.secondary.cooldown", class_2561.method_43471("tooltip.theabyss.ring_of_pocket_box.secondary.ability"), Math.max(1, (int) Math.ceil(left))), true);
			return false;
		}
		// The checks run in the order cooldown, target, mana, and a miss sets no cooldown and
		// plays no effects.
		final class_1309 target = Aim.creature(level, player, RANGE);
		if (target == null) {
			player.method_7353(class_2561.method_43469("ring.theabyss.secondary.no_target", class_2561.method_43471("tooltip.theabyss.ring_of_pocket_box.secondary.ability")), true);
			return false;
		}
		if (vars.Mana < COST * SomniumUpgrades.costFactor(vars)) {
			player.method_7353(class_2561.method_43471("ring.theabyss.low_energy"), true);
			return false;
		}
		/* The gesture on both ends: the caster and the target. */
		SpellFxMessage.around(level, player.method_19538(), 7, List.of(player.method_5628(), target.method_5628()), List.of(), 28);
		// Applied to the target for 100 ticks before the pull begins.
		target.method_6092(new class_1293(class_1294.field_5906, 100, 0, false, false));
		RingVisuals.sound(level, target.method_19538(), class_3417.field_24063, 1, 1.4F);
		RingVisuals.sound(level, player.method_19538(), class_3417.field_14891, 0.8F, 1.6F);
		// Set before the pull, so a second press during the 14-tick gather falls into the cooldown
		// branch above.
		player.method_7357().method_7906(ring.method_7909(), 18);
		// The chain starts at tick 1, one queued tick after the cast.
		gather(player, ring, target, level, 1);
		return true;
	}

	/** Pulls the target in toward the caster for {@link #GATHER} ticks, then the hold-and-follow. */
	private static void gather(final class_3222 player, final class_1799 ring, final class_1309 target, final class_3218 level, final int tick) {
		// Each step is queued one tick ahead and queues the next, so the chain advances once per
		// tick and the stack does not grow.
		TheabyssMod.queueServerWork(1, () -> {
			// If the caster is gone or has changed level, the chain ends here, before any chunk is
			// forced, so nothing needs releasing.
			if (player.method_31481() || player.method_37908() != level)
				return;
			// The pull ends when the target dies, changes level or reaches GATHER. Since tick
			// starts at 1, ticks 1 to 13 pull and tick 14 moves on.
			if (!target.method_5805() || target.method_37908() != level || tick >= GATHER) {
				/* The target's chunk is kept loaded while it waits. */
				final Runnable release = hold(level, target);
				/* Opens the pocket room for the caster. */
				final boolean started = ApplyRingOfPocketRoomEvents.execute(level, player.method_23317(), player.method_23318(), player.method_23321(), player, ring);
				// The target is carried only if the room opened and it is still alive; otherwise
				// the hold is dropped at once.
				if (started && target.method_5805()) {
					RingVisuals.pocketPortal(level, target.method_19538());
					follow(player, target, level, 1, release);
					return;
				}
				release.run();
				return;
			}
			/* Pulled toward a point just ahead of the caster. */
			final class_243 ahead = player.method_5720().method_18805(1, 0, 1).method_1027() < 1.0E-4 ? new class_243(0, 0, 1) : player.method_5720().method_18805(1, 0, 1).method_1029();
			// The goal point is 1.4 ahead of the caster and 0.3 up.
			final class_243 want = player.method_19538().method_1019(ahead.method_1021(1.4)).method_1031(0, 0.3, 0);
			// Velocity is a quarter of the remaining gap each tick, so the pull slows as it
			// closes; a gap of 4 gives speed 1, then roughly 0.75.
			target.method_18799(want.method_1020(target.method_19538()).method_1021(0.25));
			target.field_6037 = true;
			target.field_6007 = true;
			gather(player, ring, target, level, tick + 1);
		});
	}

	/**
	 * Forces the target's chunk loaded while it waits.
	 *
	 * @return the release: nothing when the chunk was already forced, since this did not add the hold and must
	 *         not take it away from whoever did
	 */
	private static Runnable hold(final class_3218 level, final class_1309 target) {
		// The chunk is taken from the target's position when the hold starts and captured by the
		// release, even if the target later moves.
		final class_1923 chunk = target.method_31476();
		if (level.method_17984().contains(chunk.method_8324()))
			return () -> {};
		// Forced on with true; the release forces the same chunk off with false.
		level.method_17988(chunk.field_9181, chunk.field_9180, true);
		return () -> level.method_17988(chunk.field_9181, chunk.field_9180, false);
	}

	/**
	 * Holds the target floating in place while the caster is still in {@code from}, for up to {@link #WAIT}
	 * ticks. Once the caster has left, the target is fetched to them.
	 */
	private static void follow(final class_3222 player, final class_1309 target, final class_3218 from, final int tick, final Runnable release) {
		TheabyssMod.queueServerWork(1, () -> {
			// A dead target or a removed caster ends the wait and frees the chunk.
			if (!target.method_5805() || player.method_31481()) {
				release.run();
				return;
			}
			/* The caster is still here: keep the target floating until the wait runs out. */
			if (player.method_37908() == from) {
				// Since tick starts at 1, the target floats for up to 59 steps before the wait
				// runs out.
				if (tick < WAIT) {
					// A small upward velocity set each tick keeps the target hovering instead of
					// falling.
					target.method_18800(0, 0.03, 0);
					target.field_6007 = true;
					follow(player, target, from, tick + 1, release);
					return;
				}
				/* Waited too long: let the chunk go. */
				release.run();
				return;
			}
			/* The caster has left: after a short wait, fetch the target to them. */
			TheabyssMod.queueServerWork(SETTLE, () -> {
				// The fetch runs before the release, so the chunk stays forced while the target is
				// moved out of it.
				fetch(player, target, from);
				release.run();
			});
		});
	}

	/** Moves the target out of {@code from} to the caster's current level, just ahead of them. */
	private static void fetch(final class_3222 player, final class_1309 captive, final class_3218 from) {
		// SETTLE ticks have passed since the last check, so validity is tested again; a caster
		// back in from counts as not having left.
		if (!captive.method_5805() || player.method_31481() || player.method_37908() == from) {
			TheabyssMod.LOGGER.warn("Bring Along: {} could not be fetched (alive {}, caster left {})", captive.method_5477().getString(), captive.method_5805(), player.method_37908() != from);
			return;
		}
		final class_3218 to = player.method_51469();
		// The same horizontal facing as in gather, with the +z fallback.
		final class_243 ahead = player.method_5720().method_18805(1, 0, 1).method_1027() < 1.0E-4 ? new class_243(0, 0, 1) : player.method_5720().method_18805(1, 0, 1).method_1029();
		// Placed 1.6 ahead at the caster's foot height, a little beyond the 1.4 pull point.
		final class_243 at = player.method_19538().method_1019(ahead.method_1021(1.6));
		// Turned by 180 from the caster's yaw, so the target placed ahead faces back toward them.
		final float yaw = player.method_36454() + 180;
		// The target arrives with zero velocity and pitch 0.
		final var moved = AbyssTeleport.transition(captive, new class_5454(to, at, class_243.field_1353, yaw, 0, class_5454.field_52245));
		TheabyssMod.LOGGER.info("Bring Along: {} -> {} {}", captive.method_5477().getString(), to.method_27983().method_29177(), moved == null ? "FAILED" : "at " + moved.method_19538());
		// Later steps use the returned entity, not captive, and a null or non-living result stops
		// here.
		if (!(moved instanceof class_1309 arrived))
			return;
		/* Guards the target against fall damage after the move. */
		FallGuard.protect(arrived, 60);
		/* Portal and effects where the target arrives. */
		TheabyssMod.queueServerWork(2, () -> {
			// Two ticks after the arrival, the effects play in the destination level at the
			// arrival point.
			RingVisuals.pocketPortal(to, at);
			SpellFxMessage.around(to, at, 7, List.of(player.method_5628(), arrived.method_5628()), List.of(), 16);
		});
	}
}
