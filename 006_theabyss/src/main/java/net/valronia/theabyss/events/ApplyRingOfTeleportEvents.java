/*
 * Casts the teleport ring as a short dash along the caster's gaze. execute checks the cast. step
 * then ray-casts up to a level-based reach and lands the caster behind the first living creature
 * the ray crosses, or on the surface it strikes. Trail and arrival effects are queued over the
 * next ticks. step also stores a per-UUID game-time deadline in a shared static map, and onFall
 * reads that map to cancel fall damage until the deadline passes.
 */
package net.valronia.theabyss.events;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3726;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TeleportDashMessage;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingFallEvent;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.RingWear;
import net.valronia.theabyss.ring.TrueInvisibility;
import net.valronia.theabyss.ring.fx.SpellCircle;
import net.valronia.theabyss.util.AbyssTeleport;

@EventBusSubscriber(modid = "theabyss")
public class ApplyRingOfTeleportEvents {
	/**
	 * Fall-damage immunity after a step, in game ticks.
	 */
	private static final int NO_FALL_TICKS = 100;
	/**
	 * Ticks the trail is spread over; the arrival effects also fire on the last of them.
	 */
	private static final int RUSH_TICKS = 8;
	/**
	 * Entity UUID to the last game tick of fall immunity; written by step, read and pruned only by
	 * onFall.
	 */
	private static final Map<UUID, Long> NO_FALL_UNTIL = new HashMap<>();

	/**
	 * Returns quietly for non-living entities or any other item; the step itself only runs when
	 * the cast has a server level, while durability, cooldown and charge apply to every started
	 * cast.
	 */
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		if (!(entity instanceof class_1309 caster))
			return;
		if (itemstack.method_7909() != TheabyssModItems.RING_OF_TELEPORT.get())
			return;
		RingCast cast = RingCast.start(world, entity, itemstack, 20d, entity.method_19538());
		if (cast == null)
			return;
		cast.durability(TheabyssModItems.RING_OF_TELEPORT.get(), 1).cooldown(20);
		class_3218 level = cast.server();
		if (level != null)
			step(level, caster, distance(level(cast.vars().ManaUpgrade)));
		cast.charge(20d);
	}

	public static int level(double manaUpgrade) {
		return RingWear.level(manaUpgrade);
	}

	/**
	 * Reach grows 2.25 blocks per level above one: level 1 gives 2.25 * 8 = 18, level 3 gives 2.25
	 * * 10 = 22.5.
	 */
	public static float distance(int level) {
		return 2.25f * (8.0f + (level - 1));
	}

	private static void step(class_3218 level, class_1309 caster, float distance) {
		class_243 from = caster.method_19538();
		class_243 fromEye = caster.method_33571();
		float fromYaw = caster.method_36454(), fromPitch = caster.method_36455();
		RingVisuals.teleportStepDepart(level, caster);
		SpellCircle.at(level, 5, from, 7828604, 1.2f, 12);
		// The gaze ray runs distance blocks from the eyes; the block ray ignores fluids.
		class_243 end = fromEye.method_1019(caster.method_5720().method_1029().method_1021(distance));
		class_3965 blockHit = level.method_17742(new class_3959(fromEye, end, class_3959.class_3960.field_17558,
				class_3959.class_242.field_1348, caster));
		// The creature search stops at the block hit, so a wall shields anything behind it.
		class_1309 target = firstCreature(level, caster, fromEye, blockHit.method_17784());
		// A riding caster is dismounted before being moved.
		if (caster.method_5765())
			caster.method_5848();
		class_243 dest;
		float yaw = fromYaw, pitch = fromPitch;
		if (target != null) {
			dest = target.method_19538();
			// try spots around the target, starting behind it, until one has free space above
			for (int i = 0; i < 8; i++) {
				dest = target.method_19538()
						.method_1020(new class_243(0, 0, 1.5).method_1024(-(target.method_36454() + i * 45) * 0.017453292F));
				// Only the block above the spot is tested for air.
				if (level.method_8320(class_2338.method_49638(dest).method_10084()).method_26215())
					break;
			}
			dest = dest.method_1031(0, 1.0, 0);
			// Aim from the caster's eye height at the new spot toward just below the target's
			// eyes.
			class_243 look = target.method_33571().method_1031(0.0, -0.15, 0.0).method_1020(dest.method_1031(0.0, caster.method_5751(), 0.0));
			// Radians become degrees through 57.2958; subtracting 90 maps atan2(z, x) onto yaw,
			// and pitch is the negated angle of the height against the horizontal length.
			yaw = (float) (class_3532.method_15349(look.field_1350, look.field_1352) * 57.2957763671875D) - 90f;
			pitch = (float) -(class_3532.method_15349(look.field_1351, look.method_37267()) * 57.2957763671875D);
		} else {
			dest = destination(level, caster, blockHit.method_17777(), blockHit.method_17784());
		}
		// The player is sent its starting eye position and rotation before it is moved.
		if (caster instanceof class_3222 player)
			PacketDistributor.sendToPlayer(player,
					new TeleportDashMessage(fromEye.field_1352, fromEye.field_1351, fromEye.field_1350, fromYaw, fromPitch));
		AbyssTeleport.to(caster, dest.field_1352, dest.field_1351, dest.field_1350);
		caster.method_36456(yaw);
		caster.method_36457(pitch);
		caster.method_5847(yaw);
		// The rotation is set first so the connection receives the final yaw and pitch with the
		// destination.
		if (caster instanceof class_3222 syncedPlayer)
			AbyssTeleport.connection(syncedPlayer, dest.field_1352, dest.field_1351, dest.field_1350, yaw, pitch);
		// Clears fall distance built up before the step so it doesn't count on landing.
		caster.method_38785();
		// Immunity runs to now + 100 ticks; a newer step overwrites the deadline.
		NO_FALL_UNTIL.put(caster.method_5667(), level.method_8510() + NO_FALL_TICKS);
		class_3414 sound = class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:spell_of_teleport"));
		if (sound != null)
			level.method_43128(null, dest.field_1352, dest.field_1351, dest.field_1350, sound, class_3419.field_15254, 1f, 1f);
		final class_243 to = dest;
		// Tick n + 1 draws the segment between eased fractions rush(n/8) and rush((n+1)/8): the
		// first covers 0 to about 0.33, the last about 0.998 to 1.
		for (int tick = 0; tick < RUSH_TICKS; tick++) {
			final float a = tick / (float) RUSH_TICKS, b = (tick + 1) / (float) RUSH_TICKS;
			TheabyssMod.queueServerWork(tick + 1,
					() -> RingVisuals.teleportStepTrail(level, from.method_35590(to, rush(a)), from.method_35590(to, rush(b))));
		}
		// Both arrival effects are queued on tick 8, together with the final trail segment.
		TheabyssMod.queueServerWork(RUSH_TICKS, () -> SpellCircle.at(level, 5, to, 7828604, 1.4f, 14));
		TheabyssMod.queueServerWork(RUSH_TICKS, () -> RingVisuals.teleportStepArrive(level, to));
		// 100 ticks of the effect, with particles hidden and the icon shown.
		caster.method_6092(new class_1293(class_1294.field_5905, 100, 0, false, false, true));
		if (caster instanceof class_3222 invisiblePlayer)
			TrueInvisibility.startStep(invisiblePlayer, 100);
	}

	// ease-out cubic for the trail
	private static float rush(float t) {
		// For example, t = 0.5 gives 1 - 0.125 = 0.875, so most of the distance is drawn early.
		float k = 1f - t;
		return 1f - k * k * k;
	}

	/**
	 * Returns the entity whose box the start-to-end segment enters closest to start, or null.
	 */
	private static class_1309 firstCreature(class_3218 level, class_1309 caster, class_243 start, class_243 end) {
		// Candidates are those touching the caster's box swept along the ray.
		class_238 range = caster.method_5829().method_18804(end.method_1020(start));
		class_1297 nearest = null;
		double best = Double.MAX_VALUE;
		// Only hittable, alive, non-spectator entities other than the caster count.
		for (class_1297 e : level.method_8333(caster, range, c -> c.method_5863() && c.method_5805() && !c.method_7325())) {
			Optional<class_243> hit = e.method_5829().method_992(start, end);
			if (hit.isPresent() && hit.get().method_1025(start) < best) {
				best = hit.get().method_1025(start);
				nearest = e;
			}
		}
		// If the nearest hit isn't living, null is returned rather than the next nearest.
		return nearest instanceof class_1309 living ? living : null;
	}

	/**
	 * Chooses a landing spot: on top of a short ledge over the hit block when there is room,
	 * otherwise on the ground below a point pulled back from the hit.
	 */
	private static class_243 destination(class_3218 level, class_1309 entity, class_2338 pos, class_243 hit) {
		// Horizontal offset from the normalised vector, scaled by a third of the width on x and on
		// z.
		class_243 bbOffset = entity.method_5663().method_1029().method_18805(entity.method_17681() / 3.0, 0, entity.method_17681() / 3.0);
		class_243 bbImpact = hit.method_1020(bbOffset);
		// Top surface of the hit block's column, found by a downward ray from three blocks above
		// the block's bottom.
		double ledgeY = level.method_17742(new class_3959(class_243.method_24955(pos).method_1031(0, 3, 0), class_243.method_24955(pos),
				class_3959.class_3960.field_17558, class_3959.class_242.field_1348, class_3726.method_16194())).method_17784().field_1351;
		boolean isAir = level.method_8320(new class_2338(pos.method_10263(), (int) ledgeY, pos.method_10260()).method_10084()).method_26215();
		boolean clear = level.method_17742(new class_3959(bbImpact, bbImpact.method_1031(0, ledgeY - pos.method_10264(), 0),
				class_3959.class_3960.field_17558, class_3959.class_242.field_1348, entity)).method_17783() == class_239.class_240.field_1333;
		// A lone block at y 64 gives ledgeY 65; if block 66 is air and the vertical ray is clear,
		// the caster lands at y 65.001, centred on that block.
		if (isAir && clear && Math.abs(ledgeY - pos.method_10264()) <= 3)
			return new class_243(pos.method_10263() + 0.5, ledgeY + 0.001, pos.method_10260() + 0.5);
		// Otherwise drop straight down by the entity's height from the pulled-back point, landing
		// 0.001 above what that ray hits.
		return level.method_17742(new class_3959(bbImpact, bbImpact.method_1031(0, -entity.method_17682(), 0),
				class_3959.class_3960.field_17558, class_3959.class_242.field_1348, entity)).method_17784().method_1031(0, 0.001, 0);
	}

	/**
	 * Runs only on the server side.
	 */
	@SubscribeEvent
	public static void onFall(LivingFallEvent event) {
		class_1309 entity = event.getEntity();
		if (entity.method_37908().method_8608())
			return;
		Long until = NO_FALL_UNTIL.get(entity.method_5667());
		if (until == null)
			return;
		// A fall on the deadline tick itself is still cancelled; the first fall after it removes
		// the entry without cancelling.
		if (entity.method_37908().method_8510() <= until)
			event.setCanceled(true);
		else
			NO_FALL_UNTIL.remove(entity.method_5667());
	}
}
