/*
 * Base for timed spell visuals. Age is measured from construction with FxClock.nanos in 50 ms
 * units, and an effect is done once kill() was called or age passes life(). Subclasses supply
 * life() and draw(), and may override tick() and outline(). Shared helpers give a fade envelope,
 * particle option factories for the mod's particle types, and clamped easing curves.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1297;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_638;
import net.valronia.theabyss.client.fx.FxClock;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.ring.fx.FxOptions;

public abstract class Effect {
	private final long startNanos = FxClock.nanos();
	private boolean killed;

	public float age() {
		// Divides nanoseconds by 5e7, so one second of elapsed time gives an age of 20.
		return (FxClock.nanos() - startNanos) / 5.0e7f;
	}

	public abstract float life();

	public boolean done() {
		return killed || age() > life();
	}

	public void kill() {
		killed = true;
	}

	public void tick(class_638 level) {
	}

	public abstract void draw(Frame f);

	public int outline(class_1297 entity) {
		// Default of 0 for effects that add no outline.
		return 0;
	}

	/**
	 * Returns the smaller of a fade-in ramp and a fade-out ramp, where a zero length disables that
	 * side; with life 20 and fade(2, 5), age 1 gives 0.5, age 10 gives 1 and age 17 gives 0.6.
	 */
	protected float fade(float in, float out) {
		float age = age();
		float a = in <= 0 ? 1 : Math.min(1, age / in);
		float b = out <= 0 ? 1 : Math.min(1, Math.max(0, (life() - age) / out));

		return Math.max(0, Math.min(a, b));
	}

	protected static void emit(class_638 level, class_2394 options, class_243 at, class_243 velocity) {
		level.method_17452(options, true, at.field_1352, at.field_1351, at.field_1350, velocity.field_1352,
				velocity.field_1351, velocity.field_1350);
	}

	protected static FxOptions flame(int colour, float size, int life) {
		return TheabyssModParticleTypes.FX_FLAME.get().of(colour, size, life, 1);
	}

	protected static FxOptions wisp(int colour, float size, int life) {
		return TheabyssModParticleTypes.FX_WISP.get().of(colour, size, life, 1);
	}

	protected static FxOptions sparkle(int colour, float size, int life) {
		return TheabyssModParticleTypes.FX_SPARKLE.get().of(colour, size, life, 2);
	}

	protected static FxOptions zap(int colour, float size, int life) {
		return TheabyssModParticleTypes.FX_ZAP.get().of(colour, size, life, 18);
	}

	protected static FxOptions orb(int colour, float size, int life) {
		return TheabyssModParticleTypes.FX_ORB.get().of(colour, size, life, 4);
	}

	protected static FxOptions smoke(int colour, float size, int life) {
		return TheabyssModParticleTypes.FX_SMOKE.get().of(colour, size, life, 8 | 128);
	}

	protected static FxOptions groundRing(int colour, float radius, int life) {
		return TheabyssModParticleTypes.FX_RING.get().of(colour, radius, life, 8 | 64);
	}

	/**
	 * Clamped smoothstep: 0.25 maps to 0.15625, 0.5 to 0.5 and 0.75 to 0.84375.
	 */
	protected static double smooth(double t) {
		t = Math.max(0, Math.min(1, t));

		return t * t * (3 - 2 * t);
	}

	/**
	 * Clamped quadratic ease-out: 0.5 maps to 0.75, so the change is fastest at the start.
	 */
	protected static double easeOut(double t) {
		t = Math.max(0, Math.min(1, t));

		return 1 - (1 - t) * (1 - t);
	}
}
