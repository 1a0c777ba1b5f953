/*
 * Tracks telekinesis casts on the client and draws a cable from each caster's hand to each target.
 * start and pull add a Cast to the shared CASTS list, and impact stamps when a cable hit its
 * target. prune empties the list on a world change and drops casts 30 ticks past their end. At the
 * AFTER_ENTITIES stage onRender turns every live cable into a Chain through hand and chain, then
 * draws it in two passes: first the light-trail tube, spirals and hoops, then the textured links.
 * darkness, lanterns and the outline callback read the same list, and all timing uses Cast.age in
 * ticks.
 */
package net.valronia.theabyss.client.fx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.valronia.theabyss.client.renderer.LightTrail;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.EntityOutlines;
import net.valronia.theabyss.platform.client.event.RenderLevelStageEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.ring.ComeHere;
import net.valronia.theabyss.ring.Telekinesis;

/**
 * The telekinetic chains: glowing cables drawn as geometry from the caster's
 * hand to each target, with a glowing tube, two spiral strands, travelling
 * hoops and textured links, plus target outlines and screen darkening.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class TelekinesisClient {

	/** The texture of the chain links. */
	private static final class_1921 CHAIN = class_1921.method_23576(
			class_2960.method_60655("theabyss", "textures/entity/telekinetic_chain.png"));
	/** The target's outline while it is held. */
	private static final int OUTLINE = ARGB.opaque(0xA448FF); //violet
	/** The core glow of every cable. */
	private static final int GLOW = 0x8A2EE0;

	/** Peak screen darkening while a non-pull cast runs. */
	private static final float DARKNESS = 0.82F;

	/** Geometry. All lengths are metres. */
	private static final float WIDTH = 0.24F;
	/**
	 * The texture repeats every two link steps (0.56 / 0.28 = 2), so v wraps every second segment.
	 */
	private static final float TILE = 0.56F; //world length of one texture repeat
	private static final float STEP = 0.28F; //spacing of the chain's points
	/**
	 * Used as a duration in ticks, not metres: chain divides elapsed ticks by it, and endAge adds
	 * it.
	 */
	private static final float RETRACT = 6.0F;

	/** The strand spiralled inside each cable; its own colour so it reads. */
	private static final int SPIRAL = 0xE0C0FF;
	private static final int HOOP = 0xB45CFF;
	/**
	 * Spiral offset from the cable's core in metres at full taper; taper scales it down near the
	 * hand.
	 */
	private static final double SPIRAL_RADIUS = 0.17;
	/**
	 * Metres of cable per full spiral turn.
	 */
	private static final double SPIRAL_TURN = 1.2;
	/**
	 * Sub-points per chain segment, so the spiral curves smoothly between the coarse chain points.
	 */
	private static final int SPIRAL_STEPS = 3;

	/**
	 * One cast. Everything is fixed at construction except impactAge. Ages come from FxClock
	 * nanoseconds, not from game ticks.
	 */
	private static final class Cast {
		final int casterId;
		final List<Integer> targets;
		final long startNanos;
		/**
		 * Target id to the cast age of its first impact; impact uses putIfAbsent, so later impacts
		 * never move it.
		 */
		final Map<Integer, Float> impactAge = new HashMap<>();
		/**
		 * The cast age in ticks when the release (pull) or slam happens, from ComeHere.release or
		 * from Telekinesis.slam with the target count.
		 */
		final int slamTick;
		/** A pull toward the caster rather than a slam. */
		final boolean pull;
		/** Whether the pull opens a parry window for the caster. */
		final boolean parry;

		Cast(int casterId, List<Integer> targets, boolean pull, boolean parry) {
			this.casterId = casterId;
			this.targets = targets;
			this.startNanos = FxClock.nanos();
			this.pull = pull;
			this.parry = parry;
			this.slamTick = pull ? ComeHere.release() : Telekinesis.slam(targets.size());
		}

		/** Age in ticks (20 per second). */
		float age() {
			// 50,000,000 ns is one tick at 20 per second; 0.3 s after the start gives 6.0.
			return (FxClock.nanos() - this.startNanos) / 50_000_000f;
		}

		/**
		 * With slamTick 20 a pull ends at 30 and a slam at 46; the slam keeps 16 extra ticks after
		 * the slam before its retract allowance.
		 */
		float endAge() {
			return this.pull
					? this.slamTick + RETRACT + 4
					: this.slamTick + 16 + RETRACT + 4;
		}
	}

	private record Chain(
			class_243[] points, float length,
			float twist, float glow, boolean taper, float age) {
	}

	/**
	 * Shared by every entry point and kept in insertion order; render, darkness and the outline
	 * callback iterate it directly.
	 */
	private static final List<Cast> CASTS = new ArrayList<>();

	/** Casts are dropped when the world changes. */
	private static class_1937 level;

	static {
		// Registered once at class load. The callback gives OUTLINE for held targets and 0
		// otherwise, and the isEmpty check skips the scan when nothing runs.
		EntityOutlines.register(entity -> !CASTS.isEmpty() && outlined(entity.method_5628()) ? OUTLINE : 0);
	}

	private TelekinesisClient() {
	}

	/** The cables launch now. */
	public static void start(int casterId, List<Integer> targets) {
		CASTS.add(new Cast(casterId, targets, false, false));
	}

	/**
	 * A pull cast. On the caster's own client a parry pull also sets a parry cue
	 * for the first target.
	 */
	public static void pull(int casterId, List<Integer> targets, boolean parry) {
		CASTS.add(new Cast(casterId, targets, true, parry));
		class_310 mc = class_310.method_1551();
		// Only the local player who cast the parry pull gets the cue, and only with at least one
		// target; the cue key is -200_000 minus the first target's id.
		if (parry && mc.field_1724 != null && mc.field_1724.method_5628() == casterId && !targets.isEmpty()) {
			ParryCue.set(-200_000 - targets.get(0), ComeHere.arrival(), 9, true);
		}
	}

	/**
	 * Whether the local player has a parry pull still in its window: nothing hit
	 * yet and not more than two ticks past the release.
	 */
	public static boolean pullParry() {
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 == null) {
			return false;
		}
		prune();
		for (Cast cast : CASTS) {
			// The window closes at the first impact or two ticks after release; with slamTick 10
			// it holds while age is below 12.
			if (cast.pull && cast.parry && cast.casterId == mc.field_1724.method_5628()
					&& cast.impactAge.isEmpty()
					&& cast.age() < cast.slamTick + 2) {
				return true;
			}
		}
		return false;
	}

	/** A cable hit its target - remember when, so that one retracts. */
	public static void impact(int casterId, int targetId) {
		for (Cast cast : CASTS) {
			// Every matching cast records the hit, so overlapping casts by the same caster on the
			// same target all retract.
			if (cast.casterId == casterId && cast.targets.contains(targetId)) {
				cast.impactAge.putIfAbsent(targetId, cast.age());
			}
		}
	}

	/** Drops all casts on a world change and casts well past their end. */
	private static void prune() {
		class_310 mc = class_310.method_1551();
		// Compared by reference, so any change of level, including to or from null, discards every
		// cast.
		if (mc.field_1687 != level) {
			level = mc.field_1687;
			CASTS.clear();
		}
		// The 30 ticks of grace after endAge let darkness fade out before the cast disappears.
		CASTS.removeIf(cast -> cast.age() > cast.endAge() + 30);
	}

	/** Is any cast running right now? */
	public static boolean active() {
		prune();
		return !CASTS.isEmpty();
	}

	/** 0..1: how dark the screen is while a non-pull cast runs. */
	public static float darkness() {
		prune();
		float darkness = 0.0F;
		for (Cast cast : CASTS) {
			if (cast.pull) {
				continue;
			}
			float age = cast.age();
			// Ramps in over the first 10 ticks and out over 30 ticks after endAge. At age 5 dim is
			// 0.5, giving 0.41. Overlapping casts take the maximum instead of adding up.
			float dim = class_3532.method_15363(age / 10, 0, 1)
					* class_3532.method_15363(1 - (age - cast.endAge()) / 30, 0, 1);
			darkness = Math.max(darkness, DARKNESS * dim);
		}
		return darkness;
	}

	/**
	 * Each held target as a point light: x, y, z of its middle and the strength.
	 */
	public static void lanterns(List<float[]> out, float partialTick) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) {
			return;
		}
		// Unlike darkness and active, this does not prune first, so it sees the list as it stands.
		for (Cast cast : CASTS) {
			float age = cast.age();
			for (int i = 0; i < cast.targets.size(); i++) {
				float light = boundLight(cast, i, age);
				class_1297 target = mc.field_1687.method_8469(cast.targets.get(i));
				if (light > 0 && target != null) {
					// The light sits at half the target's height on its interpolated position.
					class_243 at = target.method_30950(partialTick).method_1031(0, target.method_17682() * 0.5, 0);
					out.add(new float[] {(float) at.field_1352, (float) at.field_1351, (float) at.field_1350, light});
				}
			}
		}
	}

	/**
	 * How strongly a target is held: fades in around its latch tick and fades
	 * out over twelve ticks after its impact.
	 */
	private static float boundLight(Cast cast, int i, float age) {
		int latch = Telekinesis.latch(i);
		// Rises from 0 at latch-3 to 1 at latch+1; with latch 8, age 7 gives 0.5.
		float bound = class_3532.method_15363((age - (latch - 3)) / 4, 0, 1);
		Float snapped = cast.impactAge.get(cast.targets.get(i));
		// After an impact the hold fades linearly to 0 over 12 ticks; with no impact it stays at
		// 1.
		float taut = snapped == null ? 1 : 1 - class_3532.method_15363((age - snapped) / 12, 0, 1);
		return bound * taut;
	}

	/** Is this entity held firmly enough to be outlined? */
	private static boolean outlined(int entityId) {
		for (Cast cast : CASTS) {
			int i = cast.targets.indexOf(entityId);
			// The 0.2 threshold starts the outline 0.8 ticks into the fade-in and drops it before
			// the light is fully gone.
			if (i >= 0 && boundLight(cast, i, cast.age()) > 0.2F) {
				return true;
			}
		}
		return false;
	}

	@SubscribeEvent
	public static void onRender(RenderLevelStageEvent event) {
		// active() also runs prune, so stale casts are cleared before drawing.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES || !active()) {
			return;
		}
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) {
			return;
		}
		float pt = event.getPartialTickTime();
		class_243 camera = event.getCamera().method_19326();

		List<Chain> chains = new ArrayList<>();
		for (Cast cast : CASTS) {
			class_1297 caster = mc.field_1687.method_8469(cast.casterId);
			if (caster == null) {
				continue;
			}
			// own is true for the local player's cable in first person; it turns on the taper
			// toward the hand.
			boolean own = caster == mc.field_1724 && mc.field_1690.method_31044().method_31034();
			// All points are made camera-relative here, so the pose and the distance fades measure
			// from the camera.
			class_243 origin = hand(mc, caster, pt).method_1020(camera);
			float age = cast.age();
			for (int i = 0; i < cast.targets.size(); i++) {
				class_1297 target = mc.field_1687.method_8469(cast.targets.get(i));
				if (target == null) {
					continue;
				}
				// The cable aims slightly above the lantern point (0.55 instead of 0.5 of the
				// height).
				class_243 tip = target.method_30950(pt)
						.method_1031(0, target.method_17682() * 0.55, 0).method_1020(camera);
				Chain chain = chain(cast, i, age, origin, tip, own);
				if (chain != null) {
					chains.add(chain);
				}
			}
		}
		if (chains.isEmpty()) {
			return;
		}
		class_4587.class_4665 pose = event.getPoseStack().method_23760();
		class_4597.class_4598 buffers = event.getBufferSource();

		//the energy tube first; the textured links draw over it in the next pass
		class_4588 streak = buffers.getBuffer(LightTrail.STREAK);
		// The tube's width follows the taper, and its light grows with distance from the camera.
		for (Chain chain : chains) {
			int n = chain.points.length;
			float[] width = new float[n];
			float[] light = new float[n];
			for (int k = 0; k < n; k++) {
				// Same mapping as nearFade: 0 within 1 m, 1 past 4 m. At 2.5 m near is 0.5, so
				// light is glow × 0.55 × 0.625.
				float near = class_3532.method_15363((float) chain.points[k].method_1033() - 1, 0, 3) / 3;
				width[k] = taper(chain, k) * 0.55F;
				light[k] = chain.glow * 0.55F * (0.25F + 0.75F * near);
			}
			LightTrail.ribbon(pose, streak, chain.points, width, light, GLOW, class_243.field_1353);
			// Two strands half a turn apart wind around the same tube.
			spiral(pose, streak, chain, 0);
			spiral(pose, streak, chain, Math.PI);
			hoops(pose, streak, chain);
		}

		// The second buffer is requested only after every tube is queued, so the links layer over
		// them.
		class_4588 links = buffers.getBuffer(CHAIN);
		for (Chain chain : chains) {
			links(pose, links, chain);
		}
	}

	/** Where the cables start: in first person in front of and right of the view,
	 *  otherwise at the caster's right side, a little forward. */
	private static class_243 hand(class_310 mc, class_1297 caster, float pt) {
		class_243 up = new class_243(0, 1, 0);
		// In first person, right and down are built from the look vector, so the offset follows
		// pitch as well as yaw. When looking straight up or down, the cross product nearly
		// vanishes and right falls back to the x axis.
		if (caster == mc.field_1724 && mc.field_1690.method_31044().method_31034()) {
			class_243 look = caster.method_5828(pt);
			class_243 right = look.method_1036(up);
			right = right.method_1027() < 1.0E-4 ? new class_243(1, 0, 0) : right.method_1029();
			class_243 down = right.method_1036(look).method_1029();
			return caster.method_5836(pt)
					.method_1019(look.method_1021(1.4))
					.method_1019(right.method_1021(0.85))
					.method_1020(down.method_1021(0.85));
		}
		// Living entities use method_60951; others lerp the previous and current yaw, skipping the
		// lerp when pt is 1. The factor converts degrees to radians.
		float yaw = (caster instanceof class_1309 living
				? living.method_60951(pt)
				: pt == 1 ? caster.method_36454()
				: class_3532.method_17821(pt, caster.field_5982, caster.method_36454())) * 0.017453292F;
		// At yaw 0 forward is (0,0,1) and right is (-1,0,0). The start sits at 62% of the height,
		// 0.38 m right and 0.2 m forward.
		class_243 forward = new class_243(-class_3532.method_15374(yaw), 0, class_3532.method_15362(yaw));
		class_243 right = new class_243(-class_3532.method_15362(yaw), 0, -class_3532.method_15374(yaw));
		return caster.method_30950(pt)
				.method_1031(0, caster.method_17682() * 0.62, 0)
				.method_1019(right.method_1021(0.38))
				.method_1019(forward.method_1021(0.2));
	}

	/** One cable's state: launching, held, slamming or retracting; null when not drawn. */
	private static Chain chain(Cast cast, int i, float age, class_243 hand, class_243 target, boolean own) {
		// Launch and latch come per target index, so several cables set off and latch at their own
		// ticks.
		int launch = Telekinesis.launch(i);
		int latch = Telekinesis.latch(i);
		if (age < launch) {
			return null;
		}
		Float hit = cast.impactAge.get(cast.targets.get(i));
		// A pull with no recorded impact treats the release tick as its hit, so its cables retract
		// at release anyway.
		if (hit == null && cast.pull && age >= cast.slamTick) {
			hit = (float) cast.slamTick;
		}
		class_243 tip;
		float amplitude;
		float glow;
		if (hit != null) {
			//retracting back into the hand
			float g = (age - hit) / RETRACT;
			if (g >= 1) {
				return null;
			}
			// The retract accelerates: three ticks in, g is 0.5, so the tip is a quarter of the
			// way back and amplitude is 0.275.
			float back = g * g;
			tip = target.method_1019(hand.method_1020(target).method_1021(back));
			amplitude = 0.55F * (1 - g);
			glow = 1 - g;
		} else if (age < latch) {
			//flying out to the target
			float f = (age - launch) / 6.0F;
			float ease = 1 - (1 - f) * (1 - f);
			tip = hand.method_1019(target.method_1020(hand).method_1021(ease));
			amplitude = 0.9F * (1 - f);
			glow = 0.45F;
		} else if (cast.pull) {
			tip = target;
			amplitude = 0.06F;
			// Nearly straight while pulling, with glow pulsing between 0.7 and 1.1.
			glow = 0.9F + 0.2F * class_3532.method_15374(age * 2);
		} else if (age < cast.slamTick) {
			//holding, tension building toward the slam
			tip = target;
			// Tension builds over the 16 ticks before the slam, raising the sway from 0.04 to 0.2
			// and brightening the glow.
			float hang = class_3532.method_15363((age - (cast.slamTick - 16)) / 16, 0, 1);
			amplitude = 0.04F + 0.16F * hang;
			glow = 0.45F + 0.5F * hang * (0.75F + 0.25F * class_3532.method_15374(age * 2.2F));
		} else {
			tip = target;
			amplitude = 0;
			// After the slam the cable is straight, and glow drops 0.06 per tick from 1.2 down to
			// 0.5; five ticks after, it is 0.9.
			glow = Math.max(0.5F, 1.2F - (age - cast.slamTick) * 0.06F);
		}
		class_243 span = tip.method_1020(hand);
		double length = span.method_1033();
		// A cable this short has no usable direction, so it is skipped.
		if (length < 0.05) {
			return null;
		}
		class_243 dir = span.method_1021(1 / length);
		// side and lift form a frame across the cable for the sway, with a fallback when the cable
		// is vertical.
		class_243 side = dir.method_1036(new class_243(0, 1, 0));
		side = side.method_1027() < 1.0E-4 ? new class_243(1, 0, 0) : side.method_1029();
		class_243 lift = side.method_1036(dir).method_1029();
		// Points are STEP apart, with at least two segments; the last is clamped to s = 1. A 1.0 m
		// cable gives n = 4 and points at 0, 0.28, 0.56, 0.84 and 1.0.
		int n = Math.max(2, (int) Math.ceil(length / STEP));
		class_243[] points = new class_243[n + 1];
		for (int k = 0; k <= n; k++) {
			double s = Math.min(1, k * STEP / length);
			// The bell is 0 at both ends, so the hand and the tip stay pinned while the middle
			// sways.
			double bell = Math.sin(s * Math.PI);
			// The wave moves at 4 while held and not yet hit, and at 1.4 in flight or retract;
			// adding i shifts each target's phase.
			double wave = Math.sin(s * length * 1.6 - age * (hit == null && age >= latch ? 4.0 : 1.4) + i);
			double wave2 = Math.cos(s * length * 1.1 - age * 1.1 + i * 2);
			points[k] = hand.method_1019(span.method_1021(s))
					.method_1019(side.method_1021(amplitude * bell * wave))
					.method_1019(lift.method_1021(amplitude * 0.6 * bell * wave2));
		}
		// Twist and age are offset by index, so neighbouring cables don't move in lockstep; the
		// taper flag is own.
		return new Chain(points, (float) length, age * 0.18F + i, glow, own, age + i * 3.0F);
	}

	/** The unit tangent of the chain at point k. */
	private static class_243 along(Chain chain, int k) {
		class_243[] p = chain.points;
		// A central difference, clamped to one-sided at the ends, with z as the fallback when two
		// points coincide.
		class_243 tangent = p[Math.min(k + 1, p.length - 1)]
				.method_1020(p[Math.max(k - 1, 0)]);
		return tangent.method_1027() < 1.0E-8 ? new class_243(0, 0, 1) : tangent.method_1029();
	}

	/** A unit vector perpendicular to the tangent. */
	private static class_243 across(class_243 tangent) {
		// The reference switches to x when the tangent is near vertical, where a cross with y
		// would vanish.
		class_243 ref = Math.abs(tangent.field_1351) > 0.95
				? new class_243(1, 0, 0) : new class_243(0, 1, 0);
		return tangent.method_1036(ref).method_1029();
	}

	/** Fades geometry out within a few metres of the camera. */
	private static float nearFade(class_243 point) {
		// 0 within 1 m of the camera, rising linearly to 1 at 4 m.
		return class_3532.method_15363((float) point.method_1033() - 1, 0, 3) / 3;
	}

	/** A moving strand spiralling around the cable. */
	private static void spiral(class_4587.class_4665 pose, class_4588 buffer, Chain chain, double phaseOffset) {
		class_243[] p = chain.points;
		// Three sub-points per segment plus the end. The guard returns for chains of fewer than
		// two points.
		int n = (p.length - 1) * SPIRAL_STEPS + 1;
		if (n < SPIRAL_STEPS) {
			return;
		}
		class_243[] points = new class_243[n];
		float[] width = new float[n];
		float[] light = new float[n];
		for (int j = 0; j < n; j++) {
			// Clamping k makes the last sub-point use the final segment with f = 1, so it lands
			// exactly on the last chain point.
			int k = Math.min(j / SPIRAL_STEPS, p.length - 2);
			double f = (j - k * SPIRAL_STEPS) / (double) SPIRAL_STEPS;
			class_243 base = p[k].method_35590(p[k + 1], f);
			class_243 tangent = along(chain, k);
			class_243 u = across(tangent);
			class_243 w = tangent.method_1036(u).method_1029();
			// (k + f) × STEP measures distance along the cable, so the strand turns once per
			// SPIRAL_TURN metres and drifts with chain.age.
			double run = (k + f) * STEP;
			double phase = run / SPIRAL_TURN * Math.PI * 2 - chain.age * 0.55 + phaseOffset;
			float size = taper(chain, k);
			points[j] = base.method_1019(u.method_1021(Math.cos(phase) * SPIRAL_RADIUS * size))
					.method_1019(w.method_1021(Math.sin(phase) * SPIRAL_RADIUS * size));
			width[j] = 0.06F * size;
			light[j] = chain.glow * 0.85F * nearFade(base);
		}
		LightTrail.ribbon(pose, buffer, points, width, light, SPIRAL, class_243.field_1353);
	}

	/**
	 * Rings travelling along the cable, growing and shrinking as they go.
	 */
	private static void hoops(class_4587.class_4665 pose, class_4588 buffer, Chain chain) {
		class_243[] p = chain.points;
		if (p.length < 3) {
			return;
		}
		// One hoop per 1.8 m, at least two: 5 m gives 2 and 9 m gives 5.
		int count = Math.max(2, (int) (chain.length / 1.8F));
		int segments = 18;
		for (int h = 0; h < count; h++) {
			// Hoops are spaced evenly in u and advance 0.045 per tick, looping along the cable
			// about every 22 ticks.
			double u = (chain.age * 0.045 + h / (double) count) % 1.0;
			double at = u * (p.length - 1);
			int k = Math.min((int) at, p.length - 2);
			class_243 centre = p[k].method_35590(p[k + 1], at - k);
			class_243 tangent = along(chain, k);
			class_243 a = across(tangent);
			class_243 b = tangent.method_1036(a).method_1029();
			// env is 0 at both ends, so a hoop shrinks to radius 0.2 and goes dark where it wraps
			// around; it peaks at 0.3 mid-cable.
			float env = (float) Math.sin(u * Math.PI);
			double radius = (0.2 + 0.1 * env) * taper(chain, k);
			class_243[] points = new class_243[segments + 1];
			float[] width = new float[segments + 1];
			float[] light = new float[segments + 1];
			// segments + 1 points make the last point repeat the first, closing the ring.
			for (int i = 0; i <= segments; i++) {
				double angle = i * Math.PI * 2 / segments;
				points[i] = centre.method_1019(a.method_1021(Math.cos(angle) * radius))
						.method_1019(b.method_1021(Math.sin(angle) * radius));
				width[i] = 0.05F * taper(chain, k);
				light[i] = chain.glow * env * nearFade(centre);
			}
			LightTrail.ribbon(pose, buffer, points, width, light, HOOP, class_243.field_1353);
		}
	}

	// Textured links: each segment is two crossed strips, each using half of the
	// texture's width, twisted by the chain's twist angle.

	/** In first person the cable narrows toward the hand. */
	private static float taper(Chain chain, int k) {
		// 0.3 at the hand, rising 0.7 over 2.5 m: k = 4 gives about 0.61, and from k = 9 on it is
		// 1.
		return chain.taper ? class_3532.method_15363(0.3F + k * STEP / 2.5F * 0.7F, 0.3F, 1.0F) : 1.0F;
	}

	private static void links(class_4587.class_4665 pose, class_4588 buffer, Chain chain) {
		class_243[] p = chain.points;
		for (int k = 0; k + 1 < p.length; k++) {
			class_243 a = p[k];
			class_243 b = p[k + 1];
			class_243 t = b.method_1020(a);
			float len = (float) t.method_1033();
			if (len < 0.0001) {
				continue;
			}
			t = t.method_1021(1 / len);
			// Same roll basis as across().
			class_243 ref = Math.abs(t.field_1351) > 0.95
					? new class_243(1, 0, 0)
					: new class_243(0, 1, 0);
			class_243 u = t.method_1036(ref).method_1029();
			class_243 w = t.method_1036(u).method_1029();
			// Rotating u and w by the twist keeps u2 and w2 perpendicular, each scaled to half the
			// tapered width.
			double c = Math.cos(chain.twist), s = Math.sin(chain.twist);
			float half = WIDTH * 0.5F * taper(chain, k);
			class_243 u2 = u.method_1021(c).method_1019(w.method_1021(s)).method_1021(half);
			class_243 w2 = w.method_1021(c).method_1020(u.method_1021(s)).method_1021(half);

			// The texture continues across segments; the last one is cut to the remaining length.
			float along = Math.min(STEP, chain.length - k * STEP);
			float v0 = ((k * STEP) % TILE) / TILE;
			float v1 = v0 + Math.max(0, along) / TILE;
			// The two strips are crossed at right angles, each taking one half of the texture's
			// width.
			strip(pose, buffer, a, b, u2, 0.0F, 0.5F, v0, v1);
			strip(pose, buffer, a, b, w2, 0.5F, 1.0F, v0, v1);
		}
	}

	private static void strip(
			class_4587.class_4665 pose, class_4588 buffer,
			class_243 a, class_243 b, class_243 half,
			float u0, float u1, float v0, float v1) {
		// The corners go a-half, a+half, b+half, b-half, so u runs across the strip and v along
		// it.
		vertex(buffer, pose, a.method_1020(half), u0, v0);
		vertex(buffer, pose, a.method_1019(half), u1, v0);
		vertex(buffer, pose, b.method_1019(half), u1, v1);
		vertex(buffer, pose, b.method_1020(half), u0, v1);
	}

	private static void vertex(
			class_4588 buffer, class_4587.class_4665 pose, class_243 p, float u, float v) {
		// Every vertex gets the same colour, overlay, light and upward normal, whatever its
		// orientation.
		buffer
				.method_56824(pose, (float) p.field_1352, (float) p.field_1351, (float) p.field_1350)
				.method_39415(-1)
				.method_22913(u, v)
				.method_22922(class_4608.field_21444)
				.method_60803(15728880)
				.method_60831(pose, 0.0F, 1.0F, 0.0F);
	}
}
