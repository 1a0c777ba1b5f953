/*
 * Draws a position swap between two points read from the message. Two bowed arcs are computed once
 * in the constructor; each draw sweeps a comet along each arc, lilac one way and cyan the other,
 * and opens a gate at each end. The comet head reaches its arc's end after FLIGHT ticks, after
 * which its whole trail fades out over the rest of the life. tick fires a one-off particle burst
 * at both gates on its first call and does nothing after.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_243;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * Swap: two gates open, a comet flies an arc from each gate to the other, and a parting burst goes up where each stood.
 * The arcs are pure geometry from the two captured points.
 */
final class SwapFx extends Effect {
	private static final int LILAC = 0xC890FF;
	private static final int CYAN = 0x7FE8FF;
	/** Comet flight time, in ticks. */
	private static final float FLIGHT = 9f;

	/**
	 * start comes from data indices 0-2 and end from 3-5.
	 */
	private final class_243 start, end;
	private final class_243[] arcAB, arcBA;
	/**
	 * Lifetime in ticks from the message; it drives life() and the after-landing fade of the comet
	 * trail.
	 */
	private final int life;
	/**
	 * Set on the first tick so the gate burst is emitted only once.
	 */
	private boolean burst;

	SwapFx(SpellFxMessage message) {
		start = SpellFx.vec(message, 0);
		end = SpellFx.vec(message, 3);
		life = message.ticks();
		// Two bowed arcs, mirrored so the pair reads as a crossing rather than a hiccup between two points.
		class_243 mid = start.method_1019(end).method_1021(0.5);
		class_243 span = end.method_1020(start);
		// Crossing the span with straight up gives a horizontal sideways direction; a vertical or
		// zero span makes it near zero, so the x axis is used instead.
		class_243 side = span.method_1036(new class_243(0, 1, 0));
		side = side.method_1027() < 1.0E-4 ? new class_243(1, 0, 0) : side.method_1029();
		// Longer swaps bow higher: points 10 apart give bow 3.3, placing the control point 3.3
		// above the midpoint and 1.98 to one side.
		double bow = 1.5 + span.method_1033() * 0.18;
		arcAB = Frame.curve(start,
				mid.method_1031(0, bow, 0).method_1019(side.method_1021(bow * 0.6)), end, 28);
		// This arc's control point sits on the opposite side, so the two arcs bend apart.
		arcBA = Frame.curve(end,
				mid.method_1031(0, bow, 0).method_1020(side.method_1021(bow * 0.6)), start, 28);
	}

	@Override
	public float life() {
		return life;
	}

	@Override
	public void draw(Frame frame) {
		float t = age();
		comet(frame, arcAB, t, LILAC);
		comet(frame, arcBA, t, CYAN);
		// Each end gets a small rift, opening bright and folding shut as the effect fades.
		float fade = fade(2, 10);
		rift(frame, start, t, fade, CYAN);
		rift(frame, end, t, fade, LILAC);
	}

	/** A spark flying an arc over {@link #FLIGHT} ticks: a bright head, a shrinking lit trail behind it. */
	private void comet(Frame frame, class_243[] arc, float t, int colour) {
		int n = arc.length;
		float head = Math.min(1, t / FLIGHT);
		// head runs from 0 to 1 over FLIGHT ticks; the eased value picks how far along the arc the
		// tip is, never below index 1, so the trail always has at least two points.
		int tip = Math.max(1, Math.round((float) smooth(head) * (n - 1)));
		// The trail runs from the tip back toward the launch point - walk the same arc backwards.
		class_243[] trailPts = new class_243[tip + 1];
		float[] trailW = new float[tip + 1];
		float[] trailA = new float[tip + 1];
		// Once it has landed the whole streak goes out together rather than the tip dropping to pixels.
		float lit = Math.max(0, 1 - Math.max(0, t - FLIGHT) / (life - FLIGHT));
		for (int i = 0; i <= tip; i++) {
			trailPts[i] = arc[tip - i];
			float along = (float) i / Math.max(1, tip);
			// Width tapers from 0.62 at the tip to 0.12 at the launch point.
			trailW[i] = (1 - along) * 0.5f + 0.12f;
			// While flying, lit is 1, so every point has at least 0.55 alpha and the tip has 1;
			// after landing the whole trail is scaled down by lit.
			trailA[i] = Math.max(lit * 0.55f, (1 - along) * (1 - along)) * (t < FLIGHT ? 1f : lit);
		}
		frame.ribbon(trailPts, trailW, trailA, colour);
		// A bright white core riding the same path.
		float[] coreW = new float[tip + 1];
		for (int i = 0; i <= tip; i++)
			coreW[i] = trailW[i] * 0.3f;
		frame.ribbon(trailPts, coreW, trailA, 0xFFFFFF);
		// The head flares linger for two ticks after landing.
		if (t < FLIGHT + 2) {
			class_243 at = arc[tip];
			frame.flare(at, 2.2f, colour, 1f);
			frame.flare(at, 0.8f, 0xFFFFFF, 1f);
		}
	}

	/** The gate at each end: a lens of arcs facing the camera, opening and then folding shut. */
	private void rift(Frame frame, class_243 centre, float t, float fade, int colour) {
		// The camera offset is flattened to the horizontal plane and side is its perpendicular, so
		// the lens always opens across the view.
		class_243 toCam = frame.camera.method_1020(centre).method_18805(1, 0, 1);
		class_243 side = toCam.method_1027() < 1.0E-4 ? new class_243(1, 0, 0) : new class_243(-toCam.field_1350, 0, toCam.field_1352).method_1029();
		// t / 4 reaches 1 at tick 4, and fade closes the gate again as the effect ends.
		float open = (float) easeOut(t / 4) * fade;
		int segs = 24;
		class_243[] lens = new class_243[segs + 1];
		for (int i = 0; i <= segs; i++) {
			double u = i * Math.PI * 2 / segs;
			// The height is fixed at 1.25 either way while the half-width is 0.45 times open, so
			// each gate starts as a vertical line and widens into a lens.
			lens[i] = centre.method_1031(0, Math.cos(u) * 1.25, 0).method_1019(side.method_1021(Math.sin(u) * 0.45 * open));
		}
		frame.ribbon(lens, 0.16f, open, colour);
		frame.ribbon(lens, 0.05f, open, 0xFFFFFF);
		frame.flare(centre, 2.6f * open, colour, 0.5f * open);
	}

	@Override
	public void tick(class_638 level) {
		if (burst) return;
		burst = true;
		class_5819 r = level.method_8409();
		for (class_243 gate : new class_243[]{start, end})
			for (int k = 0; k < 18; k++) {
				double angle = r.method_43058() * Math.PI * 2;
				class_243 vel = new class_243(Math.cos(angle) * 0.12, (r.method_43058() - 0.3) * 0.12, Math.sin(angle) * 0.12);
				// Alternates lilac and cyan, nine of each per gate, scattered up to 0.8 blocks
				// above or below its centre.
				emit(level, sparkle(k % 2 == 0 ? LILAC : CYAN, 0.13f, 22).drag(0.9f),
						gate.method_1031(0, (r.method_43058() - 0.5) * 1.6, 0), vel);
			}
	}
}
