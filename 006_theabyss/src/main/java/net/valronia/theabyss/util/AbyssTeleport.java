/*
 * Moves entities and players to a new position or level while keeping rotation, velocity, riders
 * and spectators consistent. The public helpers capture what the move would lose, run it, and then
 * restore it through settle or by hand. Level changes go through transition, which sends players
 * to player. Other entities have their riders detached, each moved with the same offset, and
 * mounted again. A separate bounded queue records target positions so that a later position packet
 * aimed at one of them can be recognised once and consumed.
 */
package net.valronia.theabyss.util;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2708;
import net.minecraft.class_2709;
import net.minecraft.class_2752;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5454;
import net.valronia.theabyss.mixin.accessor.ServerGamePacketListenerFlyingAccessor;
import net.valronia.theabyss.network.TeleportMotionMessage;

import org.jspecify.annotations.Nullable;

/**
 * Server-side teleport helpers. Players are told about the jump through
 * {@link TeleportMotionMessage}; the server still assigns position, rotation
 * and velocity itself.
 */
public final class AbyssTeleport {
	/**
	 * At most this many expected positions are kept, and the oldest are dropped first.
	 */
	private static final int KEPT_MOTION_LIMIT = 64;
	private static final Queue<class_243> KEPT_MOTION = new ConcurrentLinkedQueue<>();

	private AbyssTeleport() {
	}

	public static void to(class_1297 entity, double x, double y, double z) {
		if (entity instanceof class_3222 player) {
			// Motion, yaw and clamped pitch are read before the message and the move, because
			// those calls could change them. Settle then puts them back.
			class_243 motion = player.method_60478();
			float yRot = player.method_36454();
			float xRot = class_3532.method_15363(player.method_36455(), -90.0F, 90.0F);
			TeleportMotionMessage.send(player, x, y, z);
			player.method_5859(x, y, z);
			settle(player, x, y, z, yRot, xRot, motion);
		} else {
			entity.method_5859(x, y, z);
		}
	}

	public static void connection(class_3222 player, double x, double y, double z,
			float yRot, float xRot) {
		player.field_13987.method_14363(x, y, z, yRot, xRot);
		// Explicit values are resent, with pitch clamped to ±90, and class_243.field_1353 as the
		// motion instead of the player's current one.
		settle(player, x, y, z, yRot, class_3532.method_15363(xRot, -90.0F, 90.0F), class_243.field_1353);
	}

	public static boolean level(class_3222 player, class_3218 level, double x, double y,
			double z, float yRot, float xRot) {
		// Only a player for whom method_6113 holds gets method_7358(true, true) before the jump.
		if (player.method_6113())
			player.method_7358(true, true);
		// This points the player's spectated entity back at itself, the same setter that
		// spectators uses to clear it with null.
		player.method_14224(player);
		if (transition(player,
				new class_5454(level, new class_243(x, y, z), class_243.field_1353, yRot, xRot,
						class_5454.field_52245), false) == null)
			return false;
		player.method_5847(yRot);
		ServerGamePacketListenerFlyingAccessor connection = (ServerGamePacketListenerFlyingAccessor) player.field_13987;
		// After a successful move both counters read through the mixin accessor start again from
		// zero. A failed move returns false before they are touched.
		connection.theabyss$setAboveGroundTickCount(0);
		connection.theabyss$setAboveGroundVehicleTickCount(0);
		return true;
	}

	public static @Nullable class_1297 transition(class_1297 entity, class_5454 transition) {
		return transition(entity, transition, false);
	}

	private static @Nullable class_1297 transition(class_1297 entity, class_5454 transition,
			boolean asPassenger) {
		if (entity instanceof class_3222 player) {
			return player(player, transition, asPassenger);
		}

		// Entities outside a class_3218 level, or ones already removed, skip all the bookkeeping
		// and are moved directly.
		if (!(entity.method_37908() instanceof class_3218 from) || entity.method_31481())
			return entity.method_5731(transition);

		boolean otherDimension = transition.comp_2820().method_27983() != from.method_27983();
		class_243 oldPos = entity.method_19538();
		float oldYRot = entity.method_36454();
		float oldXRot = entity.method_36455();
		float oldHeadRot = entity.method_5791();
		// The rider list is copied before method_5772 runs, since the failure path mounts these
		// same riders again onto the entity.
		List<class_1297> riders = List.copyOf(entity.method_5685());

		entity.method_5772();
		entity.method_36456(transition.comp_2823());
		entity.method_36457(class_3532.method_15363(transition.comp_2824(), -90.0F, 90.0F));
		entity.method_5847(transition.comp_2823());

		class_1297 moved = entity.method_5731(transition);
		if (moved == null) {
			// On failure only the rotations set here are undone, and the former riders are mounted
			// back onto the unmoved entity.
			entity.method_36456(oldYRot);
			entity.method_36457(oldXRot);
			entity.method_5847(oldHeadRot);
			for (class_1297 rider : riders) {
				rider.method_5873(entity, true);
			}
			return null;
		}

		if (otherDimension)
			moved.method_5636(oldYRot);

		// Riders keep their offset and relative rotation to the moved entity
		for (class_1297 rider : riders) {
			class_243 offset = rider.method_19538().method_1020(oldPos);
			class_5454 riderTransition = new class_5454(
					transition.comp_2820(), transition.comp_2821().method_1019(offset), transition.comp_2822(),
					transition.comp_2823() + (rider.method_36454() - oldYRot),
					transition.comp_2824() + (rider.method_36455() - oldXRot), transition.comp_2825(),
					transition.comp_2864());
			// Riders move with asPassenger true, so a riding player keeps its vehicle instead of
			// being dismounted and told about it.
			class_1297 movedRider = transition(rider, riderTransition, true);
			// A rider whose move failed stays behind unmounted.
			if (movedRider != null)
				movedRider.method_5873(moved, true);
		}

		if (otherDimension)
			spectators(entity, transition, from);
		return moved;
	}

	private static @Nullable class_1297 player(class_3222 player, class_5454 transition,
			boolean asPassenger) {
		class_3218 from = player.method_51469();
		boolean otherDimension = transition.comp_2820().method_27983() != from.method_27983();
		// Only a top-level, non-removed player leaves its vehicle. The client is sent a class_2752
		// for that vehicle.
		class_1297 vehicle = !asPassenger && !player.method_31481() ? player.method_5854() : null;
		if (vehicle != null) {
			player.method_5848();
			player.field_13987.method_14364(new class_2752(vehicle));
		}

		float oldHeadRot = player.method_5791();
		class_243 oldMotion = player.method_18798();
		player.method_5847(transition.comp_2823());
		player.method_18799(transition.comp_2822());

		class_1297 moved = player.method_5731(transition);
		if (moved == null) {
			player.method_5847(oldHeadRot);
			player.method_18799(oldMotion);
			// The player is put back on the old vehicle only if it still exists and the player has
			// not mounted something else meanwhile.
			if (vehicle != null && !vehicle.method_31481() && player.method_5854() == null)
				player.method_5873(vehicle, true);
			return null;
		}

		class_243 destination = transition.comp_2821();
		// The exact-equality check reapplies the target rotation, with pitch clamped, only when
		// the move left the player right on the destination coordinates.
		if (player.method_23317() == destination.field_1352 && player.method_23318() == destination.field_1351
				&& player.method_23321() == destination.field_1350) {
			player.method_5808(destination.field_1352, destination.field_1351, destination.field_1350,
					transition.comp_2823(), class_3532.method_15363(transition.comp_2824(), -90.0F, 90.0F));
		}
		if (otherDimension) {
			player.method_6021();
			spectators(player, transition, from);
		}
		return moved;
	}

	private static void spectators(class_1297 entity, class_5454 transition, class_3218 from) {
		// The player list is copied because moving a spectator to another level changes the source
		// level's list while it is being looped over.
		for (class_3222 spectator : List.copyOf(from.method_18456())) {
			if (spectator.method_14242() == entity) {
				transition(spectator, transition, false);
				// Each spectator follows the entity first, and only then is its spectated target
				// cleared.
				spectator.method_14224(null);
			}
		}
	}

	/**
	 * Position and both rotations are set first, then head yaw, then velocity, so the given motion
	 * is what remains after the move.
	 */
	private static void settle(class_3222 player, double x, double y, double z,
			float yRot, float xRot, class_243 motion) {
		player.method_5808(x, y, z, yRot, xRot);
		player.method_5847(yRot);
		player.method_18799(motion);
	}

	public static void expectKeptMotion(double x, double y, double z) {
		// Oldest entries are polled until there is room, so the queue never grows past
		// KEPT_MOTION_LIMIT.
		while (KEPT_MOTION.size() >= KEPT_MOTION_LIMIT)
			KEPT_MOTION.poll();
		KEPT_MOTION.add(new class_243(x, y, z));
	}

	public static boolean keepsMotion(class_2708 packet) {
		Set<class_2709> relatives = packet.method_11733();
		// Only packets whose relative flags exclude field_12400, field_12398 and field_12403, and
		// include both field_12401 and field_12397, can match.
		if (relatives.contains(class_2709.field_12400) || relatives.contains(class_2709.field_12398)
				|| relatives.contains(class_2709.field_12403) || !relatives.contains(class_2709.field_12401)
				|| !relatives.contains(class_2709.field_12397)) {
			return false;
		}

		Iterator<class_243> pending = KEPT_MOTION.iterator();
		while (pending.hasNext()) {
			class_243 motion = pending.next();
			// Coordinates must match exactly. The first match is removed, so each recorded
			// position is consumed once.
			if (motion.field_1352 == packet.method_11734()
					&& motion.field_1351 == packet.method_11735()
					&& motion.field_1350 == packet.method_11738()) {
				pending.remove();
				return true;
			}
		}
		return false;
	}
}
