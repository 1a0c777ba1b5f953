/*
 * Links a caster entity to a target entity, both looked up by id on every draw, so the effect
 * follows them as they move and leaves out any part whose entity can't be found. The wavy line and
 * its travelling flare need both entities; the turning cage needs only the target. Through
 * outline(), the shared outline hook marks the target for as long as this effect stays in the live
 * list.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.valronia.theabyss.network.SpellFxMessage;

/** Tether: a wavy line of light from the caster to the target, a flare travelling along it, a turning cage around the
 * target, and the target picked out in an orange outline. */
final class TetherFx extends Effect {
	private static final int ORANGE = 0xFF9A3C;
	private static final int PALE = 0xFFE0B0;

	/** The twelve edges of a cube whose corner index bits are (x, y, z). */
	private static final int[][] EDGES = {
			{0, 1}, {1, 3}, {3, 2}, {2, 0}, {4, 5}, {5, 7}, {7, 6}, {6, 4},
			{0, 4}, {1, 5}, {2, 6}, {3, 7}
	};

	/**
	 * Entity ids taken from the message's first and second ids.
	 */
	private final int caster, target;
	private final int life;

	TetherFx(SpellFxMessage message) {
		caster = message.ids().get(0);
		target = message.ids().get(1);
		life = message.ticks();
	}

	@Override
	public float life() {
		return life;
	}

	/** Outlines the target in orange. */
	@Override
	public int outline(class_1297 entity) {
		// Returns an ARGB colour with full alpha for the target and 0, which the outline hook
		// treats as unmarked, for every other entity.
		return entity.method_5628() == target ? 0xFFFF9A3C : 0;
	}

	@Override
	public void draw(Frame frame) {
		float t = age();
		float fade = fade(3, 6);
		class_243 from = frame.body(caster), to = frame.body(target);
		if (from != null && to != null) {
			// The line runs from just above the caster's body to the target.
			class_243 a = from.method_1031(0, 0.3, 0), b = to;
			int n = 20;
			class_243 span = b.method_1020(a);
			class_243 side = span.method_1036(new class_243(0, 1, 0));
			side = side.method_1027() < 1.0E-4 ? new class_243(1, 0, 0) : side.method_1029();
			// A travelling wave along the line, which also bows upward in the middle.
			class_243[] line = new class_243[n + 1];
			for (int i = 0; i <= n; i++) {
				double u = (double) i / n;
				// The wave is multiplied by sin(u·π), which is zero at both ends, so the line
				// stays pinned at caster and target while its middle ripples.
				double sag = Math.sin(u * Math.PI * 3 - t * 0.8) * 0.18 * Math.sin(u * Math.PI);
				line[i] = a.method_1019(span.method_1021(u)).method_1019(side.method_1021(sag))
						.method_1031(0, Math.sin(u * Math.PI) * 0.4, 0);
			}
			frame.ribbon(line, 0.32f, 0.75f * fade, ORANGE);
			frame.ribbon(line, 0.08f, fade, PALE);
			// A flare marching along the line toward the target.
			double along = (t * 0.12) % 1;
			class_243 link = line[(int) Math.round(along * n)];
			frame.flare(link, 1.4f, ORANGE, fade);
		}

		// A slowly turning cage sized to the target's bounding box.
		if (to != null) {
			// The entity is fetched again for its size; if it's gone, the cage falls back to
			// half-sizes of 1 tall and 0.6 wide.
			class_1297 target = frame.level.method_8469(this.target);
			double halfH = target == null ? 1 : target.method_17682() * 0.5 + 0.3;
			double halfW = target == null ? 0.6 : target.method_17681() * 0.5 + 0.3;
			// It starts 1.6× larger and eases in onto the target over the first 8 ticks.
			double fold = 1 + 0.6 * (1 - easeOut(t / 8.0));
			double spin = t * 0.08;
			class_243[] corner = new class_243[8];
			for (int i = 0; i < 8; i++) {
				// Each corner index's bits choose its signs; for example corner 5 (binary 101) is
				// at +x, -y, +z.
				double x = ((i & 1) == 0 ? -halfW : halfW) * fold;
				double y = ((i & 2) == 0 ? -halfH : halfH) * fold;
				double z = ((i & 4) == 0 ? -halfW : halfW) * fold;
				// Rotates the corner about the vertical axis by spin, so the cage turns about 0.08
				// radians per tick.
				double rx = x * Math.cos(spin) - z * Math.sin(spin);
				double rz = x * Math.sin(spin) + z * Math.cos(spin);
				corner[i] = to.method_1031(rx, y, rz);
			}
			for (int[] e : EDGES)
				frame.line(corner[e[0]], corner[e[1]], 0.10f, fade, ORANGE);
			for (class_243 c : corner)
				frame.flare(c, 0.7f, PALE, fade);
		}
	}
}
