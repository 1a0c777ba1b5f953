/*
 * Spell visuals built around translucent copies of a player model tinted in two colours. Summon
 * draws four figures that converge on a point and flare, Dissolve lifts and spreads figures while
 * rings expand, and Link arcs a double ribbon between two points with a travelling flare.
 * figures() renders a batch of Figure records with one skin in a single mesh call, converting
 * positions to camera-relative first. motes() emits rising sparkles. Each nested Effect reads
 * positions, yaw, duration and an optional skin owner id from a SpellFxMessage.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_591;
import net.minecraft.class_638;
import net.minecraft.class_7833;
import net.minecraft.class_8685;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.network.SpellFxMessage;

final class EchoFx {
	static final int LILAC = 0xB47CFF;
	static final int PEARL = 0xE8E2FB;

	private EchoFx() {
	}

	/**
	 * alpha is on a 0 to 255 scale before the near-camera fade; tint is RGB that ARGB.color joins
	 * with the final alpha.
	 */
	private record Figure(class_243 at, float yaw, int alpha, int tint) {
	}

	private static void figures(Frame f, class_2960 skin, boolean slim,
			List<Figure> figures) {
		if (figures.isEmpty())
			return;

		class_591<class_1309> model = GhostFx.model(slim);
		// Relative positions are computed once, outside the callback, in the same order as
		// figures, so index i pairs each figure with its offset.
		List<class_243> rel = new ArrayList<>();

		for (Figure figure : figures)
			rel.add(f.rel(figure.at));

		f.mesh(class_1921.method_23580(skin), (pose, buffer, camera) -> {
			class_4587 ps = new class_4587();
			// Copies pose into a fresh stack so the per-figure push and pop below never alter the
			// matrices passed in.
			ps.method_23760().method_23761().set(pose.method_23761());
			ps.method_23760().method_23762().set(pose.method_23762());

			for (int i = 0; i < figures.size(); i++) {
				Figure shape = figures.get(i);
				class_243 at = rel.get(i);
				// figures fade out as they come close to the camera
				double surfU = at.method_1031(0, 1.0, 0).method_1033();
				float near = (float) Math.max(0, Math.min(1, surfU - 1.0));
				int alpha = Math.round(shape.alpha * near);

				// Nearly invisible figures are skipped rather than drawn.
				if (alpha < 4)
					continue;

				ps.method_22903();
				ps.method_22904(at.field_1352, at.field_1351, at.field_1350);
				ps.method_22907(class_7833.field_40716.rotationDegrees(180 - shape.yaw));
				// Scale and the 1.501 drop come after the yaw turn, so they act in the figure's
				// own frame; the pop below resets the stack for the next figure.
				ps.method_22905(-0.9375f, -0.9375f, 0.9375f);
				ps.method_46416(0, -1.501f, 0);
				GhostFx.renderFigure(model, ps, buffer, ARGB.color(alpha, shape.tint));
				ps.method_22909();
			}
		});
	}

	/**
	 * Horizontal offsets are Gaussian times spread, height is uniform over 0 to 1.9, colours
	 * alternate, and negative gravity with a small upward velocity lets the motes drift up.
	 */
	private static void motes(class_638 level, class_243 at, int count, double spread) {
		class_5819 random = level.method_8409();

		for (int k = 0; k < count; k++) {
			class_243 spot = at.method_1031(random.method_43059() * spread, random.method_43058() * 1.9,
					random.method_43059() * spread);

			Effect.emit(level, Effect.sparkle(k % 2 == 0 ? PEARL : LILAC, 0.1f, 30).gravity(-0.003f), spot,
					new class_243(0, 0.015, 0));
		}
	}

	static final class Summon extends Effect {
		private final class_243 to;
		private final float yaw;
		private final int life;
		private final class_2960 skin;
		private final boolean slim;
		private boolean burst;

		Summon(SpellFxMessage m) {
			this.to = SpellFx.vec(m, 3);
			// The target comes from SpellFx.vec starting at data index 3, and yaw from index 6.
			this.yaw = m.data().get(6).floatValue();
			this.life = m.ticks();
			// With no ids, skinOf receives -1.
			class_8685 skin = GhostFx.skinOf(m.ids().isEmpty() ? -1 : m.ids().get(0).intValue());
			this.skin = skin.comp_1626();
			this.slim = skin.comp_1629() == class_8685.class_7920.field_41122;
		}

		@Override
		public float life() {
			return life;
		}

		@Override
		public void draw(Frame f) {
			float age = age();
			// Fades in over 2 units and out over the last 45% of life.
			float k = fade(2, life * 0.45f);
			// gather goes from 0 to 1 along a smoothstep over the first 70% of life, then stays at
			// 1.
			double gather = smooth(age / (life * 0.7));
			List<Figure> figures = new ArrayList<>();

			for (int i = 0; i < 4; i++) {
				// Four figures sit 90 degrees apart, offset 45 degrees from yaw, starting 2.6
				// blocks out and closing to the centre as gather nears 1.
				float angle = yaw + 45 + i * 90f;
				class_243 out = class_243.method_1030(0, angle).method_1021(2.6 * (1 - gather));
				// Alpha rises then falls with gather: at gather 0.5 and k 1 it is 130 * 0.7 *
				// 0.575, rounded to 52; at gather 1 it is about 20.
				int alpha = Math.round(130 * k * (float) (0.4 + 0.6 * gather) * (float) (1 - gather * 0.85));

				figures.add(new Figure(to.method_1019(out), yaw, alpha, i % 2 == 0 ? PEARL : LILAC));
			}

			EchoFx.figures(f, skin, slim, figures);

			// The flare grows from size 0 at gather 0.85 to 2.6 at gather 1.
			if (gather > 0.85)
				f.flare(to.method_1031(0, 1.1, 0), (float) (2.6 * (gather - 0.85) / 0.15) * k, PEARL, 0.8f * k);
		}

		@Override
		public void tick(class_638 level) {
			// The burst flag makes the motes fire once, after 65% of life.
			if (!burst && age() > life * 0.65f) {
				burst = true;
				motes(level, to, 22, 0.35);
			}
		}
	}

	static final class Dissolve extends Effect {
		private final class_243 at;
		private final float yaw;
		private final int life;
		private final class_2960 skin;
		private final boolean slim;
		private boolean burst;

		Dissolve(SpellFxMessage m) {
			this.at = SpellFx.vec(m, 0);
			this.yaw = m.data().get(3).floatValue();
			this.life = m.ticks();
			class_8685 skin = GhostFx.skinOf(m.ids().isEmpty() ? -1 : m.ids().get(0).intValue());
			this.skin = skin.comp_1626();
			this.slim = skin.comp_1629() == class_8685.class_7920.field_41122;
		}

		@Override
		public float life() {
			return life;
		}

		@Override
		public void draw(Frame f) {
			float age = age();
			float k = fade(0, life * 0.9f);
			double t = easeOut(age / life);
			List<Figure> figures = new ArrayList<>();

			// The centre figure rises 0.9 and fades with k squared; the three outer ones, placed
			// at yaw + 90, +180 and +270 and spreading 1.6 out, fade with k cubed, so they vanish
			// first.
			figures.add(new Figure(at.method_1031(0, 0.9 * t, 0), yaw, Math.round(150 * k * k), PEARL));

			for (int i = 0; i < 3; i++) {
				class_243 out = class_243.method_1030(0, yaw + 90 + i * 90f).method_1021(1.6 * t);
				int alpha = Math.round(90 * k * k * k);

				figures.add(new Figure(at.method_1019(out).method_1031(0, 0.4 * t, 0), yaw, alpha, LILAC));
			}

			EchoFx.figures(f, skin, slim, figures);

			class_243 side = new class_243(1, 0, 0);
			class_243 depth = new class_243(0, 0, 1);

			for (int i = 0; i < 3; i++) {
				// Three rings start 4 units apart and each runs over 70% of life, growing from
				// radius 0.5 to 4.5 while dimming.
				double phase = (age - i * 4.0) / (life * 0.7);

				if (phase <= 0 || phase >= 1)
					continue;

				double r = 0.5 + 4.0 * easeOut(phase);
				float light = (float) (1 - phase) * k;

				f.circle(at.method_1031(0, 1.0 + i * 0.25, 0), side, depth, r, 0.08f * light, light,
						i == 1 ? PEARL : LILAC);
			}
		}

		@Override
		public void tick(class_638 level) {
			// Motes burst once, on the first tick.
			if (!burst) {
				burst = true;
				motes(level, at, 28, 0.3);
			}
		}
	}

	static final class Link extends Effect {
		private final class_243 from;
		private final class_243 to;
		private final int life;

		Link(SpellFxMessage m) {
			this.from = SpellFx.vec(m, 0);
			this.to = SpellFx.vec(m, 3);
			this.life = m.ticks();
		}

		@Override
		public float life() {
			return life;
		}

		@Override
		public void draw(Frame f) {
			float age = age();
			float k = fade(0, life * 0.6f);
			// The arc's midpoint is raised by a tenth of the span, capped at 4: points 20 apart
			// give a 2-block lift.
			class_243 mid = from.method_35590(to, 0.5).method_1031(0, Math.min(4.0, from.method_1022(to) * 0.1), 0);
			class_243[] curve = Frame.curve(from, mid, to, 24);

			f.ribbon(curve, 0.3f * k, 0.45f * k, LILAC);
			f.ribbon(curve, 0.07f * k, k, PEARL);

			double head = smooth(age / (life * 0.55));
			// The flare head moves along the curve over the first 55% of life; clamping keeps the
			// index inside the array.
			int index = (int) Math.min(curve.length - 1, Math.round(head * (curve.length - 1)));

			f.flare(curve[index], 1.6f * k, PEARL, 0.9f * k);

			class_243 side = new class_243(1, 0, 0);
			class_243 depth = new class_243(0, 0, 1);
			// Both end circles open to radius 0.9 over the first 6 units.
			double open = easeOut(age / 6.0);

			f.circle(from.method_1031(0, -0.9, 0), side, depth, 0.9 * open, 0.08f * k, k, LILAC);
			f.circle(to.method_1031(0, -0.9, 0), side, depth, 0.9 * open, 0.08f * k, k, PEARL);
		}
	}
}
