/*
 * Runs the shadow dash skill: a short forward teleport on a cooldown, followed by a brief window
 * that cancels fall events. dash checks that the player can act and has the skill and is off
 * cooldown, then picks a landing spot with target. It moves the player and plays departure
 * effects, then queues trail and arrival effects over the next few server ticks. The two
 * per-player maps hold game-tick deadlines: dash writes them, onFall reads the fall window, and
 * logout clears both.
 */
package net.valronia.theabyss.skill;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.network.TeleportDashMessage;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingFallEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.FxOptions;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.AbyssTeleport;

@EventBusSubscriber(modid = "theabyss")
public final class ShadowDash {
	/**
	 * 1 * 20 * 8 = 160 ticks, which is eight seconds at the normal 20 ticks per second.
	 */
	public static final int COOLDOWN = 1 * 20 * 8;

	private static final int NO_FALL_TICKS = 60;

	private static final double RANGE = 5.0;

	private static final int STEPS = 20;

	private static final int RUSH_TICKS = 6;
	private static final int SHADOW = 0x0D0A12;
	private static final int SHADOW_SOFT = 0x231D2C;

	/**
	 * Game tick from which each player may dash again; a missing entry means the player is ready.
	 */
	private static final Map<UUID, Long> READY = new HashMap<>();

	/**
	 * Last game tick of each player's fall window; expired entries stay until a later fall or
	 * logout removes them.
	 */
	private static final Map<UUID, Long> NO_FALL_UNTIL = new HashMap<>();

	private ShadowDash() {
	}

	public static void dash(class_3222 player) {
		if (!player.method_5805() || player.method_7325())
			return;
		if (!Skills.has(player, Skill.SHADOW_DASH))
			return;
		class_3218 level = player.method_51469();
		long now = level.method_8510();
		Long ready = READY.get(player.method_5667());
		// Equality passes, so the dash is ready on exactly the stored tick.
		if (ready != null && now < ready)
			return;

		class_243 dir = player.method_5720().method_1029();
		class_243 from = player.method_19538();
		class_243 dest = target(level, player, dir);
		// Returns before the cooldown is written, so a blocked dash that barely moves costs
		// nothing.
		if (dest.method_1025(from) < 1.0)
			return;

		READY.put(player.method_5667(), now + COOLDOWN);
		if (player.method_5765())
			player.method_5848();

		// Eye position and rotation are read before the move so the message describes the start of
		// the dash.
		class_243 fromEye = player.method_33571();
		depart(level, player, dir);
		PacketDistributor.sendToPlayer(player, new TeleportDashMessage(fromEye.field_1352, fromEye.field_1351, fromEye.field_1350, player.method_36454(), player.method_36455()));
		// Velocity is saved before teleporting and restored afterwards with its vertical part
		// clamped at zero, so a dash while falling drops the downward speed: a y of -0.8 becomes
		// 0.0.
		class_243 motion = player.method_18798();
		AbyssTeleport.to(player, dest.field_1352, dest.field_1351, dest.field_1350);
		AbyssTeleport.connection(player, dest.field_1352, dest.field_1351, dest.field_1350, player.method_36454(), player.method_36455());
		player.method_18800(motion.field_1352, Math.max(0.0, motion.field_1351), motion.field_1350);
		player.method_38785();
		// Starts the 60-tick window that onFall checks.
		NO_FALL_UNTIL.put(player.method_5667(), now + NO_FALL_TICKS);

		Skills.sound(level, player.method_24515(), "theabyss:spell_of_teleport", 0.7f, 1.35f);
		Skills.sound(level, player.method_24515(), "minecraft:particle.soul_escape", 1.4f, 0.55f);

		final class_243 to = dest;
		for (int i = 0; i < RUSH_TICKS; i++) {
			final float a = (float) i / RUSH_TICKS;
			final float b = (float) (i + 1) / RUSH_TICKS;
			// Segment i draws on tick i+1 and spans the eased fractions rush(a) to rush(b), so the
			// trail front moves fast at first and slows near the landing spot.
			TheabyssMod.queueServerWork(i + 1, () -> trail(level, from.method_35590(to, rush(a)), from.method_35590(to, rush(b))));
		}
		// Queued for tick 6, the same tick as the last trail segment.
		TheabyssMod.queueServerWork(RUSH_TICKS, () -> arrive(level, to));
	}

	// Steps forward along the look direction, climbing up to just over a block where
	// needed, and stops at the last step where the player's box fits.
	private static class_243 target(class_3218 level, class_3222 player, class_243 dir) {
		class_238 box = player.method_5829();
		class_243 start = player.method_19538();
		class_243 best = start;
		double lift = 0.0;
		// Each step moves RANGE / STEPS = 0.25 further along dir, so step 20 reaches the full 5
		// blocks.
		for (int i = 1; i <= STEPS; i++) {
			class_243 offset = dir.method_1021(RANGE * i / STEPS);
			double found = -1.0;
			// The search starts at the previous lift, so the lift never drops once raised. It
			// tries nine heights 0.125 apart, up to 1.0 above that lift; the 1.13 bound stops it
			// from reaching 1.125.
			for (double up = lift; up <= lift + 1.13; up += 0.125) {
				if (level.method_8587(player, box.method_989(offset.field_1352, offset.field_1351 + up, offset.field_1350))) {
					found = up;
					break;
				}
			}
			// One blocked step ends the scan, so the dash stops before a wall and never passes
			// through it.
			if (found < 0.0)
				break;
			lift = found;
			best = start.method_1031(offset.field_1352, offset.field_1351 + lift, offset.field_1350);
		}
		return best;
	}

	/**
	 * Cubic ease-out: t = 0.5 gives k = 0.5 and a result of 1 - 0.125 = 0.875.
	 */
	private static float rush(float t) {
		float k = 1.0f - t;
		return 1.0f - k * k * k;
	}

	private static void depart(class_3218 level, class_3222 player, class_243 dir) {
		class_5819 random = player.method_59922();
		FxOptions dark = RingVisuals.smoke(SHADOW, 0.5f, 30).gravity(-0.001f).drag(0.87f);
		FxOptions soft = RingVisuals.smoke(SHADOW_SOFT, 0.38f, 24).gravity(-0.003f).drag(0.87f);
		for (int i = 0; i < 24; i++) {
			class_243 at = new class_243(player.method_23322(0.45), player.method_23319(), player.method_23325(0.45));
			class_243 motion = dir.method_1021(0.04 + random.method_43058() * 0.16).method_1031(0, 0.005, 0);
			// Every third puff uses the lighter colour.
			RingFx.emit(level, i % 3 == 0 ? soft : dark, at, motion);
		}
		level.method_14199(class_2398.field_11233, player.method_23317(), player.method_23318() + 0.9, player.method_23321(), 10, 0.25, 0.45, 0.25, 0.03);

		RingFx.ring(level, RingVisuals.smoke(SHADOW, 0.4f, 26).drag(0.85f), player.method_19538().method_1031(0, 0.1, 0), 0.3, 12, 0.14, 0.0);
	}

	private static void trail(class_3218 level, class_243 a, class_243 b) {
		FxOptions streak = RingVisuals.smoke(SHADOW, 0.3f, 20).gravity(-0.001f).drag(0.84f);
		FxOptions wisp = RingVisuals.smoke(SHADOW_SOFT, 0.22f, 16).gravity(-0.003f).drag(0.84f);
		class_5819 random = level.method_8409();
		// About three puffs per block of segment, with at least three: a 0.2 block segment gives
		// (int) 0.6 = 0, so 3 are used.
		int n = Math.max(3, (int) (a.method_1022(b) * 3.0));
		for (int i = 0; i < n; i++) {
			class_243 p = a.method_35590(b, (i + random.method_43058()) / n)
					.method_1031((random.method_43058() - 0.5) * 0.35, 0.1 + random.method_43058() * 1.5, (random.method_43058() - 0.5) * 0.35);
			RingFx.emit(level, i % 2 == 0 ? streak : wisp, p, new class_243((random.method_43058() - 0.5) * 0.03, 0.005, (random.method_43058() - 0.5) * 0.03));
		}
	}

	private static void arrive(class_3218 level, class_243 feet) {
		RingFx.ring(level, RingVisuals.smoke(SHADOW, 0.42f, 28).drag(0.86f), feet.method_1031(0, 0.12, 0), 0.35, 14, 0.16, 0.0);
		RingFx.burst(level, RingVisuals.smoke(SHADOW_SOFT, 0.34f, 22).gravity(-0.003f), feet.method_1031(0, 0.9, 0), 6, 0.3, 0.015);
		level.method_14199(class_2398.field_11233, feet.field_1352, feet.field_1351 + 0.6, feet.field_1350, 6, 0.3, 0.3, 0.3, 0.02);
	}

	@SubscribeEvent
	public static void onFall(LivingFallEvent event) {
		if (event.getEntity().method_37908().method_8608())
			return;
		Long until = NO_FALL_UNTIL.get(event.getEntity().method_5667());
		if (until == null)
			return;
		// Falls up to and including the last tick are cancelled. The first later fall removes the
		// entry and lets that fall through.
		if (event.getEntity().method_37908().method_8510() <= until)
			event.setCanceled(true);
		else
			NO_FALL_UNTIL.remove(event.getEntity().method_5667());
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Clears both maps so they do not keep entries for departed players, which also resets the
		// cooldown when a player rejoins.
		READY.remove(event.getEntity().method_5667());
		NO_FALL_UNTIL.remove(event.getEntity().method_5667());
	}
}
