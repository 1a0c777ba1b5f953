/*
 * The Hex Mark visuals. HexFx (kind HEX) marks a creature: a violet sigil circles its body and a
 * thin thread runs in from the point the mark came from, for as long as the mark lasts; the
 * creature is outlined in pink. HexFx.Shatter (kind HEX_END) is the mark breaking on the marked
 * creature's death: a flash and a ring of shards flying out from where it fell.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.network.SpellFxMessage;

final class HexFx extends Effect {
	private static final int VIOLET = 0xB03DFF;
	private static final int PINK = 0xFF3DD8;
	private static final int PALE = 0xFFC8F4;

	/** The marked creature, from the message's first id. */
	private final int target;
	/** Where the mark was cast from (the caster's hand, or a creature the mark jumped from). */
	private final class_243 from;
	private final int life;

	HexFx(SpellFxMessage message) {
		this.target = message.ids().get(0);
		this.from = SpellFx.vec(message, 0);
		this.life = message.ticks();
	}

	@Override
	public float life() {
		return life;
	}

	/** The marked creature glows pink while the mark holds. */
	@Override
	public int outline(class_1297 entity) {
		return entity.method_5628() == target ? 0xFF000000 | PINK : 0;
	}

	@Override
	public void draw(Frame frame) {
		float t = age();
		float fade = fade(4, 10);
		class_243 body = frame.body(target);
		if (body == null)
			return;
		// The thread: drawn only while the mark is fresh, it shortens towards the target.
		float thread = 1 - Math.min(1, t / 12f);
		if (thread > 0) {
			class_243 a = body.method_1019(from.method_1020(body).method_1021(thread));
			frame.line(a, body, 0.05f, 0.8f * thread, PINK);
		}
		// The sigil: a six-point ring around the body turning slowly, with a pale core spark.
		int n = 24;
		class_243[] ring = new class_243[n + 1];
		double radius = 0.75 + 0.05 * Math.sin(t * 0.3);
		for (int i = 0; i <= n; i++) {
			double a = i * Math.PI * 2 / n + t * 0.05;
			double lift = 0.08 * Math.sin(a * 6 + t * 0.2);
			ring[i] = body.method_1031(Math.cos(a) * radius, lift, Math.sin(a) * radius);
		}
		frame.ribbon(ring, 0.12f, 0.6f * fade, VIOLET);
		for (int k = 0; k < 6; k++) {
			double a = k * Math.PI / 3 + t * 0.05;
			class_243 tip = body.method_1031(Math.cos(a) * radius, 0, Math.sin(a) * radius);
			frame.line(body, tip, 0.03f, 0.35f * fade, PINK);
		}
		frame.flare(body, 0.8f, PALE, 0.6f * fade);
	}

	@Override
	public void tick(class_638 level) {
		class_1297 entity = level.method_8469(target);
		if (entity == null || age() > life - 2)
			return;
		class_5819 r = level.method_8409();
		// A slow drizzle of violet wisps rising off the marked body.
		if (r.method_43048(3) == 0) {
			class_243 at = entity.method_19538().method_1031((r.method_43058() - 0.5) * entity.method_17681(),
					r.method_43058() * entity.method_17682(), (r.method_43058() - 0.5) * entity.method_17681());
			emit(level, wisp(VIOLET, 0.12f, 18).gravity(-0.003f), at, new class_243(0, 0.01, 0));
		}
	}

	/** The mark breaking where its creature died. */
	static final class Shatter extends Effect {
		private final class_243 at;
		private final int life;
		private boolean burst;

		Shatter(SpellFxMessage message) {
			this.at = SpellFx.vec(message, 0);
			this.life = message.ticks();
		}

		@Override
		public float life() {
			return life;
		}

		@Override
		public void draw(Frame frame) {
			float t = age();
			float fade = fade(0, 12);
			// A flash that swells then fades, and a ring that races outwards.
			frame.flare(at, 1.5f + t * 0.3f, PINK, fade);
			double radius = easeOut(t / life) * 3.0;
			frame.ground(at.method_1031(0, -0.5, 0), radius, 0.2f, 0.7f * fade, VIOLET);
			for (int k = 0; k < 8; k++) {
				double a = k * Math.PI / 4;
				class_243 dir = new class_243(Math.cos(a), 0.3, Math.sin(a));
				class_243 tip = at.method_1019(dir.method_1021(radius));
				frame.line(at.method_1019(dir.method_1021(radius * 0.6)), tip, 0.05f, fade, PALE);
			}
		}

		@Override
		public void tick(class_638 level) {
			if (burst)
				return;
			// One burst of sparks on the first tick only.
			burst = true;
			class_5819 r = level.method_8409();
			for (int i = 0; i < 14; i++) {
				class_243 v = new class_243(r.method_43059() * 0.12, r.method_43058() * 0.15, r.method_43059() * 0.12);
				emit(level, sparkle(i % 2 == 0 ? PINK : PALE, 0.14f, 16), at, v);
			}
		}
	}
}
