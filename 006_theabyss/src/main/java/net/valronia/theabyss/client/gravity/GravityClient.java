/*
 * Turns entities and the camera to match each entity's gravity direction on the client. A gravity
 * change arrives through the Hooks installed into Gravity at client setup, through corrected from
 * the server, or from the local player's own tick. Each change can record a Turn in TURNS, keyed
 * by entity id, holding a reverse rotation that frameAt and cameraEye ease back to nothing over
 * TURN_NANOS. The render handler multiplies the resulting frame into the model's pose stack, and
 * the camera reads cameraFrame and cameraEye. TURNS, cooldown and the inventory and shadow flags
 * are static state shared by all of these, and logout clears the first two.
 */
package net.valronia.theabyss.client.gravity;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import net.valronia.theabyss.gravity.Gravity;
import net.valronia.theabyss.gravity.GravityIndex;
import net.valronia.theabyss.gravity.GravityMoteOptions;
import net.valronia.theabyss.network.GravityMessage;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientPlayerNetworkEvent;
import net.valronia.theabyss.platform.client.event.RenderLivingEvent;
import net.valronia.theabyss.platform.client.network.ClientPacketDistributor;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.EntityTickEvent;
import net.valronia.theabyss.platform.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Quaternionf;
import org.joml.Quaternionfc;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

/**
 * The presentation of gravity changes: rendering, the camera, visible-head
 * fixes and detach input.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class GravityClient {
	private GravityClient() {}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// Replaces Gravity.client, so received and switched calls made from shared code reach the
		// animation below.
		Gravity.client = new Hooks();
	}

	/**
	 * The client's half of {@link Gravity}'s presentation hooks.
	 */
	private static final class Hooks extends Gravity.ClientHooks {
		@Override
		public void received(class_1297 entity, class_2350 to) {
			class_310 mc = class_310.method_1551();
			if (!mc.method_18854()) {
				// handle it on the client thread
				mc.execute(() -> received(entity, to));
				return;
			}
			if (entity == mc.field_1724) return; // the local player is driven by its own tick
			class_2350 from = Gravity.of(entity);
			// An unchanged direction records no turn, so a repeated message does nothing.
			if (from == to) return;
			// Already ticking: animate the change.
			if (entity instanceof class_1309 living && entity.field_6012 > 1) {
				// start from whatever frame is showing now, even mid-turn
				Quaternionf before = GravityClient.frameAt(living, living.field_6283);
				// frameAt returns null for normal gravity with no turn running; identity stands
				// for that unturned frame.
				if (before == null) before = new Quaternionf();
				// The new gravity is stored before the entity's own position is fed back through
				// method_33574, so that call and baseFrame below both see the new direction.
				Gravity.setRaw(entity, to);
				entity.method_33574(entity.method_19538());
				// pre = before × target⁻¹, with the conjugate serving as the inverse of a unit
				// rotation. frameAt's first frame is then pre·target = before, and the slerp to
				// identity ends on target, so there is no jump at either end.
				Quaternionf target = GravityClient.baseFrame(living, to, living.field_6283);
				// No pivot: the body turns in place.
				TURNS.put(entity.method_5628(), new Turn(before.mul(target.conjugate(new Quaternionf())), System.nanoTime(), null, null));
			} else {
				// Non-living entities, and those with field_6012 of 1 or less, get the base hooks'
				// handling and no turn is recorded here.
				super.received(entity, to);
			}
		}

		@Override
		public void switched(class_1309 entity, class_2350 from, class_2350 to, class_243 oldEye, class_243 pivot) {
			class_310 mc = class_310.method_1551();
			if (entity != mc.field_1724) return; // mobs turn silently

			class_746 player = mc.field_1724;
			Quaternionf fromFrame = Gravity.frame(from);
			Quaternionf toFrame = Gravity.frame(to);

			// Opposite gravity on the same axis is a half turn around the body
			// forward; anything else is a quarter turn.
			float yaw = player.method_36454() * ((float) Math.PI / 180f);
			Quaternionf turn;
			// For directions on different axes the cross product of their unit vectors is itself a
			// unit axis; for example, (0,-1,0)×(1,0,0) = (0,0,1). On one axis the cross product
			// would be zero, which is why that case turns about the body forward instead.
			if (from.method_10166() == to.method_10166()) {
				// 180° around the body forward
				Vector3f forward = fromFrame.transform(new Vector3f(-class_3532.method_15374(yaw), 0f, class_3532.method_15362(yaw)));
				turn = new Quaternionf().fromAxisAngleRad(forward.normalize(), (float) Math.PI);
			} else {
				// 90° around the axis perpendicular to both gravities
				Vector3f axis = new Vector3f(from.method_10148(), from.method_10164(), from.method_10165())
						.cross(to.method_10148(), to.method_10164(), to.method_10165());
				turn = new Quaternionf().fromAxisAngleRad(axis.normalize(), (float) Math.PI / 2f);
			}
			// Where the body forward ends up against the new frame; yaw
			// follows it.
			Quaternionf relative = new Quaternionf(toFrame).conjugate().mul(turn).mul(fromFrame);
			// relative carries a local vector out through the old frame and the turn, then back
			// into the new frame's local axes. Applied to the forward built from yaw, it gives
			// where that forward now points locally.
			Vector3f look = relative.transform(new Vector3f(-class_3532.method_15374(yaw), 0f, class_3532.method_15362(yaw)));
			// atan2(-x, z) inverts the (-sin, 0, cos) forward. If relative is identity, look
			// equals the input forward, newYaw equals the old yaw and delta is 0.
			float newYaw = (float) Math.toDegrees(Math.atan2(-look.x, look.z));
			float delta = class_3532.method_15393(newYaw - player.method_36454());
			// shift the head and its lerp base along, or the smoothing
			// drags the mouselook once after every switch
			player.method_36456(player.method_36454() + delta);
			player.field_5982 += delta;
			player.field_6241 += delta;
			player.field_6259 += delta;
			player.field_6283 += delta;
			player.field_6220 += delta;

			// The renderer's half: the old frame shows until this same turn
			// has rotated into the new one, anchored at the pivot. `residual`
			// is the offset between the old eye and the turned new eye, faded
			// out over the turn.
			Quaternionf pre = new Quaternionf(turn).conjugate();
			class_243 newEye = player.method_33571();
			Vector3f rel = pre.transform(new Vector3f(
					(float) (newEye.field_1352 - pivot.field_1352),
					(float) (newEye.field_1351 - pivot.field_1351),
					(float) (newEye.field_1350 - pivot.field_1350)));
			// residual = oldEye − (pivot + rel). In cameraEye at k = 0 the eye is pivot + pre·(eye
			// − pivot) + residual = oldEye, and at k = 1 it is the plain eye. The camera therefore
			// starts where it was and ends where the body is.
			class_243 residual = oldEye.method_1023(pivot.field_1352 + rel.x, pivot.field_1351 + rel.y, pivot.field_1350 + rel.z);
			// Replaces any turn still running for the player.
			TURNS.put(player.method_5628(), new Turn(pre, System.nanoTime(), pivot, residual));
			// a sound and a burst mark the switch
			player.method_37908().method_8486(player.method_23317(), player.method_23318(), player.method_23321(),
					class_3417.field_47196, class_3419.field_15248,
					0.3f, 0.6f + player.method_59922().method_43057() * 0.08f, false);
			GravityClient.burst(player, pivot);
		}
	}

	/**
	 * Two motes spawned around the pivot, drifting back in toward it.
	 */
	private static void burst(class_746 player, class_243 pivot) {
		class_5819 random = player.method_59922();
		GravityMoteOptions mote = new GravityMoteOptions(0);
		for (int i = 0; i < 2; i++) {
			// (r − 0.5) × 2.4 maps r = 0 to −1.2 and r = 1 to 1.2, so the motes start inside a
			// 2.4-wide cube centred on the pivot.
			double dx = (random.method_43058() - 0.5) * 2.4;
			double dy = (random.method_43058() - 0.5) * 2.4;
			double dz = (random.method_43058() - 0.5) * 2.4;
			// the velocity points back at the pivot
			player.method_37908().method_8406(mote, pivot.field_1352 + dx, pivot.field_1351 + dy, pivot.field_1350 + dz, -dx, -dy, -dz);
		}
	}

	/**
	 * The server corrected the player's gravity and position. The frame
	 * changes with the position on the same tick.
	 */
	public static void corrected(class_2350 to, class_243 feet) {
		class_746 player = class_310.method_1551().field_1724;
		// With no local player the correction is dropped.
		if (player == null) return;
		class_2350 from = Gravity.of(player);
		// Gravity and position change in the same call, so nothing in between sees the new frame
		// at the old position.
		Gravity.setRaw(player, to);
		player.method_33574(feet);
		if (from != to) {
			// turn from the old frame into the new one
			Quaternionf pre = Gravity.frame(from).mul(Gravity.frame(to).conjugate());
			TURNS.put(player.method_5628(), new Turn(pre, System.nanoTime(), null, null));
		}
	}

	/** A turn's animation curve: ease-in-out cubic over {@link #TURN_NANOS}. */
	private static float ease(float t) {
		// Worked values: ease(0.25) = 4·0.25³ = 0.0625, ease(0.5) = 1 − 1³/2 = 0.5, ease(0.75) = 1
		// − 0.5³/2 = 0.9375 and ease(1) = 1. The two halves meet at 0.5.
		return t < 0.5f ? 4f * t * t * t : 1f - (float) Math.pow(-2f * t + 2f, 3) / 2f;
	}

	/**
	 * 380 ms in System.nanoTime units. Turns run on wall-clock time rather than ticks, so they
	 * advance every frame independent of tick rate.
	 */
	private static final long TURN_NANOS = 380_000_000L;

	/**
	 * One running turn. `pivot` null marks a turn in place, without the eye
	 * swinging around a pivot.
	 */
	private record Turn(Quaternionf pre, long start, @Nullable class_243 pivot, @Nullable class_243 residual) {
		float progress() {
			// Clamped at 1. For example, 190 ms after start gives 190_000_000 / 380_000_000 = 0.5.
			return Math.min(1f, (System.nanoTime() - start) / (float) TURN_NANOS);
		}
	}

	/**
	 * Running turns, by entity id.
	 */
	private static final Int2ObjectOpenHashMap<Turn> TURNS = new Int2ObjectOpenHashMap<>();

	/**
	 * The resting frame of an entity under the given gravity.
	 */
	private static Quaternionf baseFrame(class_1309 entity, class_2350 gravity, float bodyYaw) {
		if (gravity == class_2350.field_11033) return new Quaternionf();
		// Players use Gravity.frame for field_11036 too, so bodyYaw matters only for non-players
		// there.
		if (!(entity instanceof class_1657) && gravity == class_2350.field_11036) {
			// non-players flip over around their body forward, keeping their heading
			float flyYaw = bodyYaw * ((float) Math.PI / 180f);
			return new Quaternionf().rotationAxis((float) Math.PI, -class_3532.method_15374(flyYaw), 0f, class_3532.method_15362(flyYaw));
		}
		return Gravity.frame(gravity);
	}

	/**
	 * The frame to render a living entity with, animating a running turn;
	 * null for an entity in normal gravity with no turn running. The player
	 * goes through the same path as every mob.
	 */
	@Nullable
	private static Quaternionf frameAt(class_1309 entity, float bodyYaw) {
		class_2350 gravity = Gravity.of(entity);
		// isEmpty is checked first, so when no turn runs anywhere there is no hash lookup.
		Turn turn = TURNS.isEmpty() ? null : TURNS.get(entity.method_5628());
		// null tells callers to skip the transform entirely.
		if (gravity == class_2350.field_11033 && turn == null) return null;
		Quaternionf base = baseFrame(entity, gravity, bodyYaw);
		if (turn == null) return base;
		// At t = 0 the result is pre·base, and it approaches base as t nears 1. Copying turn.pre()
		// before the slerp keeps the stored rotation intact for later frames.
		float t = turn.progress();
		// A finished turn is dropped on the first frame query after TURN_NANOS; until a caller
		// asks, the entry stays.
		if (t >= 1f) {
			TURNS.remove(entity.method_5628());
			return gravity == class_2350.field_11033 ? null : base;
		}
		// slerp from the reverse rotation to none
		return new Quaternionf(turn.pre()).slerp(IDENTITY, ease(t)).mul(base);
	}

	/**
	 * The shared target of every slerp; Quaternionfc exposes no setters, so it stays identity.
	 */
	private static final Quaternionfc IDENTITY = new Quaternionf();

	/**
	 * The frame for the camera; null for non-living entities and for those in
	 * normal gravity with no turn running.
	 */
	@Nullable
	public static Quaternionf cameraFrame(class_1297 entity, float partialTick) {
		// Players pass yaw 0, since baseFrame reads bodyYaw only for non-players under
		// field_11036.
		return entity instanceof class_1309 living
				? frameAt(living, living instanceof class_1657 ? 0f : living.method_60951(partialTick)) : null;
	}

	/**
	 * The eye for the camera: the lerped position offset against gravity by
	 * the eye height, swung around the turn's pivot while a turn with one is
	 * running, with the residual fading out.
	 */
	public static class_243 cameraEye(class_1297 entity, float partialTick, float eyeHeight) {
		class_2350 gravity = Gravity.of(entity);
		// Subtracting the gravity vector times eyeHeight puts the eye against gravity. With
		// components (0,-1,0) and eyeHeight 1.62, the eye is 1.62 above the lerped position.
		double x = class_3532.method_16436(partialTick, entity.field_6014, entity.method_23317()) - gravity.method_10148() * eyeHeight;
		double y = class_3532.method_16436(partialTick, entity.field_6036, entity.method_23318()) - gravity.method_10164() * eyeHeight;
		double z = class_3532.method_16436(partialTick, entity.field_5969, entity.method_23321()) - gravity.method_10165() * eyeHeight;
		Turn turn = TURNS.isEmpty() ? null : TURNS.get(entity.method_5628());
		// Only turns recorded by switched carry a pivot and residual; other turns leave the eye
		// unswung.
		if (turn == null || turn.pivot() == null || turn.residual() == null) return new class_243(x, y, z);
		float k = ease(turn.progress());
		// ease(1) is exactly 1, so past TURN_NANOS the plain eye is returned; the entry is left
		// for frameAt to remove.
		if (k >= 1f) return new class_243(x, y, z); // the turn is over
		class_243 pivot = turn.pivot();
		// The same rotation frameAt applies at this instant, so the eye swings with the body.
		Quaternionf q = new Quaternionf(turn.pre()).slerp(IDENTITY, k);
		Vector3f rel = q.transform(new Vector3f(
				(float) (x - pivot.field_1352), (float) (y - pivot.field_1351), (float) (z - pivot.field_1350)));
		// rest falls from 1 to 0, fading the residual; at k = 0.5, half of the residual remains.
		double rest = 1d - k;
		return new class_243(
				pivot.field_1352 + rel.x + turn.residual().field_1352 * rest,
				pivot.field_1351 + rel.y + turn.residual().field_1351 * rest,
				pivot.field_1350 + rel.z + turn.residual().field_1350 * rest);
	}

	/** Ticks of lockout after a detach. */
	private static final int DETACH_COOLDOWN = 10;
	/**
	 * Decremented once per local-player tick. A detach sets it to 10, so cooldown == 0 holds again
	 * on the tenth tick after.
	 */
	private static int cooldown;

	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Pre event) {
		class_310 mc = class_310.method_1551();
		class_746 player = mc.field_1724;
		// Only the local player's tick drives gravity here; other entities' changes come in
		// through received.
		if (player == null || event.getEntity() != player) return;
		if (cooldown > 0) cooldown--;

		// nothing to do in normal gravity while the level has no gravity fields
		class_2350 before = Gravity.of(player);
		if (before == class_2350.field_11033 && !GravityIndex.any(player.method_37908())) return;

		// detach: sneak and jump together while off normal gravity
		boolean detach = before != class_2350.field_11033
				&& player.field_3913.field_3903 && player.field_3913.field_3904;
		// cooldown == 0 goes in as the third argument, so it is false for ten ticks after a
		// detach.
		Gravity.tick(player, detach, cooldown == 0);

		// one packet per actual change
		class_2350 after = Gravity.of(player);
		if (after != before) {
			// The cooldown starts only when a detach request coincided with an actual change.
			if (detach) cooldown = DETACH_COOLDOWN;
			// The packet carries the new direction's method_10146 value and the player's position
			// after the tick.
			ClientPacketDistributor.sendToServer(new GravityMessage(after.method_10146(), player.method_19538()));
		}
	}

	@SubscribeEvent
	public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
		// Turns are keyed by entity id, which the next world reuses
		TURNS.clear();
		// Reset so a new session does not start locked out.
		cooldown = 0;
	}

	// ========================================================================
	// render transform — the client half of Gravity
	// ========================================================================

	/** Set while an entity renders in the inventory: the transform is skipped then. */
	private static boolean inventoryRender;

	/**
	 * Holds the last entity turned by onRenderLiving until clearShadow; isShadowHidden compares
	 * against it by identity.
	 */
	@Nullable
	private static class_1297 shadowHidden;

	/** Marks the start and end of an inventory entity render. */
	public static void inventoryRender(boolean active) {
		inventoryRender = active;
	}

	/** Whether this entity was rendered turned, so its shadow is skipped. */
	public static boolean isShadowHidden(class_1297 entity) {
		return shadowHidden == entity;
	}

	/** Forgets the entity whose shadow is hidden. */
	public static void clearShadow() {
		shadowHidden = null;
	}

	/**
	 * Head yaw for a mob under gravity: kept on floor and ceiling, zeroed
	 * sideways.
	 */
	public static float headYaw(class_1309 living, float headYaw) {
		// Players, and entities where Gravity.active is false, keep their yaw unchanged.
		if (living instanceof class_1657 || !Gravity.active(living)) return headYaw;
		class_2350 gravity = Gravity.of(living);
		// sideways the head stays straight along the body
		return gravity == class_2350.field_11033 || gravity == class_2350.field_11036 ? headYaw : 0f;
	}

	/**
	 * Head pitch for a mob under gravity: kept on the floor, negated on the
	 * ceiling, zeroed sideways.
	 */
	public static float headPitch(class_1309 living, float headPitch) {
		if (living instanceof class_1657 || !Gravity.active(living)) return headPitch;
		class_2350 gravity = Gravity.of(living);
		if (gravity == class_2350.field_11033) return headPitch;
		// on the ceiling the frame carries the flip: the pitch follows the sign
		if (gravity == class_2350.field_11036) return -headPitch;
		return 0f;
	}

	/**
	 * Turns the model's pose by the gravity frame before it renders.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRenderLiving(RenderLivingEvent.Pre event) {
		// Inventory renders get no transform and leave shadowHidden as it was.
		if (inventoryRender) return;
		class_1309 living = event.getEntity();
		// Proceeds while gravity is active or a turn is still running, so a turn back to normal
		// gravity keeps animating until frameAt drops it.
		if (!Gravity.active(living) && (TURNS.isEmpty() || !TURNS.containsKey(living.method_5628()))) return;
		// Body yaw is interpolated between field_6220 and field_6283 by the partial tick, so a
		// non-player's field_11036 flip follows the smoothed heading.
		Quaternionf pose = frameAt(living, class_3532.method_17821(event.getPartialTick(), living.field_6220, living.field_6283));
		if (pose == null) return;
		event.getPoseStack().method_22907(pose);
		// the shadow would stay under the original silhouette — hide it for
		// the entity that was turned
		shadowHidden = living;
	}

}
