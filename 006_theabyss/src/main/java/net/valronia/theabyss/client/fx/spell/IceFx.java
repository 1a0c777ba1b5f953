/*
 * The Ice Prison visuals. IceFx (kind ICE) is the prison itself: a frosted shell of shards around
 * the held creature, a cold line from the caster's hand that fades quickly, and falling frost while
 * it holds; the creature is outlined in pale blue. IceFx.Burst (kind ICE_BURST) is the prison
 * breaking: a flash, an expanding frost ring and shards thrown outwards.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.network.SpellFxMessage;

final class IceFx extends Effect {
	private static final int ICE = 0xB5F7FF;
	private static final int CYAN = 0x6FE8FF;
	private static final int WHITE = 0xFFFFFF;

	/** The prisoner, from the message's first id. */
	private final int target;
	/** The caster's hand when the prison was cast. */
	private final class_243 hand;
	private final int life;

	IceFx(SpellFxMessage message) {
		this.target = message.ids().get(0);
		this.hand = SpellFx.vec(message, 0);
		this.life = message.ticks();
	}

	@Override
	public float life() {
		return life;
	}

	@Override
	public int outline(class_1297 entity) {
		return entity.method_5628() == target ? 0xFF000000 | ICE : 0;
	}

	@Override
	public void draw(Frame frame) {
		float t = age();
		float fade = fade(2, 8);
		class_243 body = frame.body(target);
		if (body == null)
			return;
		// The cast line lasts the first six ticks.
		float line = 1 - Math.min(1, t / 6f);
		if (line > 0)
			frame.line(hand, body, 0.08f, line, CYAN);
		class_1297 entity = frame.level.method_8469(target);
		double halfH = entity == null ? 1 : entity.method_17682() * 0.5 + 0.25;
		double halfW = entity == null ? 0.6 : entity.method_17681() * 0.5 + 0.3;
		// The shell grows over the first four ticks, then stays.
		double grow = smooth(t / 4.0);
		for (int k = 0; k < 7; k++) {
			double a = k * Math.PI * 2 / 7;
			double lean = 0.25 * Math.sin(k * 2.3);
			class_243 foot = body.method_1031(Math.cos(a) * halfW, -halfH, Math.sin(a) * halfW);
			class_243 tip = body.method_1031(Math.cos(a) * halfW * (1 - lean), -halfH + 2 * halfH * grow * (0.8 + 0.2 * Math.cos(k)),
					Math.sin(a) * halfW * (1 - lean));
			frame.line(foot, tip, 0.18f, 0.7f * fade, ICE);
			frame.line(foot, tip, 0.05f, fade, WHITE);
		}
		frame.ground(body.method_1031(0, -halfH + 0.05, 0), halfW + 0.4, 0.15f, 0.5f * fade, CYAN);
	}

	@Override
	public void tick(class_638 level) {
		class_1297 entity = level.method_8469(target);
		if (entity == null || age() > life - 4)
			return;
		class_5819 r = level.method_8409();
		if (r.method_43048(2) == 0) {
			class_243 at = entity.method_19538().method_1031((r.method_43058() - 0.5) * entity.method_17681() * 1.4,
					entity.method_17682() * (0.6 + r.method_43058() * 0.6), (r.method_43058() - 0.5) * entity.method_17681() * 1.4);
			emit(level, sparkle(ICE, 0.1f, 22).gravity(0.003f), at, new class_243(0, -0.01, 0));
		}
	}

	/** The prison breaking. */
	static final class Burst extends Effect {
		private final class_243 at;
		private final int life;
		private boolean burst;

		Burst(SpellFxMessage message) {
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
			float fade = fade(0, 10);
			frame.flare(at, 2.0f + t * 0.2f, WHITE, fade);
			frame.ground(at.method_1031(0, -0.8, 0), easeOut(t / life) * 2.5, 0.25f, 0.8f * fade, ICE);
		}

		@Override
		public void tick(class_638 level) {
			if (burst)
				return;
			burst = true;
			class_5819 r = level.method_8409();
			for (int i = 0; i < 18; i++) {
				class_243 v = new class_243(r.method_43059() * 0.15, 0.05 + r.method_43058() * 0.2, r.method_43059() * 0.15);
				emit(level, sparkle(i % 3 == 0 ? WHITE : ICE, 0.16f, 20).gravity(0.02f), at, v);
			}
		}
	}
}
