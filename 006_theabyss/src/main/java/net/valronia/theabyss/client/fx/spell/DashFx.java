/*
 * Plays a dash spell effect described by a SpellFxMessage. It draws streaks trailing behind the
 * tracked entity, emits sparkle particles while the dash lasts, and briefly widens the field of
 * view when the dasher is the local player. The constructor reads the entity id, colour and
 * duration and, for the local player, sets static kick state. draw runs each frame and tick per
 * tick, while onFov reads that static state on every FOV event until the kick ends.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.client.fx.FxClock;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class DashFx extends Effect {
	private final int player;
	private final int colour;
	private final int ticks;

	DashFx(SpellFxMessage m) {
		// ids(0) must be an Integer and data(0) a Double; an empty list or another type throws
		// here.
		this.player = m.ids().get(0);
		this.colour = m.data().get(0).intValue();
		this.ticks = m.ticks();
		class_310 mc = class_310.method_1551();

		if (mc.field_1724 != null && mc.field_1724.method_5628() == player) {
			kickStart = FxClock.nanos();
			// Eight extra units let the FOV kick outlast the dash itself.
			kickTicks = m.ticks() + 8;
		}
	}

	@Override
	public float life() {
		// The six extra units match fade(0, 6) in draw, so the streaks fade out after the dash
		// ends.
		return ticks + 6;
	}

	@Override
	public void draw(Frame f) {
		class_1297 e = f.level.method_8469(player);

		if (e == null)
			return;

		float age = age();
		float fade = fade(0, 6);
		class_243 at = e.method_30950(f.pt);
		// Motion is the position change between pt and pt - 1 (clamped at 0); below a squared
		// length of 1e-4, back falls back to method_5720 with x and z negated.
		class_243 motion = at.method_1020(e.method_30950(Math.max(0, f.pt - 1)));
		class_243 back = motion.method_1027() < 1.0E-4
				? e.method_5720().method_18805(-1, 0, -1)
				: motion.method_1029().method_1021(-1);
		// Turns back by 90 degrees in the horizontal plane, mapping (x, z) to (-z, x), so streaks
		// spread sideways.
		class_243 side = new class_243(-back.field_1350, 0, back.field_1352);
		// The seed changes only when age * 3 crosses an integer, so the streak pattern holds for a
		// third of an age unit; adding the entity id varies it per dasher.
		class_5819 random = class_5819.method_43049((long) (age * 3) + player);

		for (int k = 0; k < 6; k++) {
			class_243 start = at.method_1019(side.method_1021((random.method_43058() - 0.5) * 1.6))
					.method_1031(0, 0.2 + random.method_43058() * 1.6, 0);
			f.line(start, start.method_1019(back.method_1021(2 + random.method_43058() * 2.5)), 0.06f, 0.7f * fade, colour);
		}
	}

	@Override
	public void tick(class_638 level) {
		class_1297 e = level.method_8469(player);

		// Particles stop after ticks units, while draw keeps fading streaks for six more.
		if (e == null || age() > ticks)
			return;

		class_5819 random = level.method_8409();

		for (int k = 0; k < 3; k++)
			emit(level, sparkle(colour, 0.12f, 12),
					e.method_19538().method_1031(random.method_43059() * 0.3, random.method_43058() * 1.8, random.method_43059() * 0.3),
					class_243.field_1353);
	}

	/**
	 * Static and shared by all DashFx instances, so a newer local dash restarts the kick.
	 */
	private static long kickStart;
	private static float kickTicks;
	private static final float KICK = 0.22f;

	// briefly widens the FOV of the dashing local player
	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onFov(ViewportEvent.ComputeFov event) {
		if (kickTicks <= 0)
			return;

		// Dividing by 5e7 gives the same 50 ms units as Effect.age, and dividing by kickTicks maps
		// the kick to 0..1; with ticks 12, kickTicks is 20, so t reaches 1 after one second.
		float t = (FxClock.nanos() - kickStart) / 5.0e7f / kickTicks;

		if (t >= 1) {
			kickTicks = 0;
			return;
		}

		// The sine ramp peaks at t = 0.25 and is damped by 1 - t: there kick is 0.75, and FOV is
		// multiplied by 1 + 0.22 * 0.75 = 1.165.
		float kick = class_3532.method_15374(Math.min(t * 4, 1) * (float) (Math.PI / 2)) * (1 - t);

		event.setFOV(event.getFOV() * (1 + KICK * kick));
	}
}
