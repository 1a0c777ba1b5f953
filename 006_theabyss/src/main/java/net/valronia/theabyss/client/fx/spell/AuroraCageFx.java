/*
 * Builds a timed aurora-cage spell effect from a network message. Draw and tick both scale by
 * strength(age), so the curtain and its spawning form, hold and fade together. tick() adds and
 * ages risers in the shared list and emits particles. draw() renders the curtain ring, a glow
 * under it, two lights and every live riser, interpolating with the frame's partial tick.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import net.valronia.theabyss.client.fx.MagicLights;
import net.valronia.theabyss.client.renderer.LightTrail;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * A cage of rippling aurora curtains around a cylinder, with light-forms
 * rising from its rim and motes drifting up inside it.
 */
final class AuroraCageFx extends Effect {
	private static final int SEGMENTS = 16;
	private static final int RISERS = 120;

	private final Vec3 centre;
	private final double radius;
	private final double height;
	private final float span;
	private final List<Riser> risers = new ArrayList<>();

	AuroraCageFx(SpellFxMessage m) {
		this.centre = SpellFx.vec(m, 0);
		// Data entries 3 and 4 hold radius and height when present, each defaulting to 5 blocks.
		this.radius = m.data().size() > 3 ? (Double) m.data().get(3) : 5.0;
		this.height = m.data().size() > 4 ? (Double) m.data().get(4) : 5.0;
		// Short or zero tick counts are raised to 20 so the form-in and fade-out still fit.
		this.span = Math.max(20.0F, m.ticks());
	}

	/** Curtain textures, cycled over time. */
	static final RenderType[] CURTAIN = curtain();

	/**
	 * Six render types, one per aurora_curtain_N texture from 0 to 5, built once when the class
	 * loads.
	 */
	private static RenderType[] curtain() {
		var out = new RenderType[6];
		for (var i = 0; i < out.length; i++) {
			out[i] = LightTrail.type(InvertedSkyFx.texture("aurora_curtain_" + i));
		}
		return out;
	}

	@Override
	public float life() {
		return this.span + 10.0F;
	}

	/** Forming -> steady -> fading, shared by drawing and ticking. */
	private float strength(float age) {
		// in takes 10 ticks to reach an argument of 1. out's argument is (life - age)/20, so with
		// span 40 and life 50 it falls to 1 at age 30 and to 0 at age 50.
		var in = (float) smooth(age / 10.0F);
		var out = (float) smooth((this.span + 10.0F - age) / 20.0F);
		return Math.max(0.0F, Math.min(in, out));
	}

	@Override
	public void draw(Frame f) {
		var age = age();
		var k = strength(age);

		if (k > 0.01F) {
			// The ring has 17 points for 16 segments because s = 16 repeats angle 2π and closes
			// it.
			var top = new Vec3[SEGMENTS + 1];
			var bottom = new Vec3[SEGMENTS + 1];
			var light = new float[SEGMENTS + 1];
			var rgb = new int[SEGMENTS + 1];

			for (var s = 0; s <= SEGMENTS; s++) {
				var a = Math.PI * 2.0 * s / SEGMENTS;
				var wave = Math.sin(a * 3.0 + age * 0.12) * 0.35
					+ Math.sin(a * 7.0 - age * 0.2) * 0.15;
				// The wave peaks at ±0.5, so the radius varies by at most 0.2 blocks.
				var r = this.radius + wave * 0.4;
				// The height swings between 70% and 100% of height times k.
				var h = this.height * k * (0.85 + 0.15 * Math.sin(a * 5.0 + age * 0.15));
				var base = this.centre.add(Math.cos(a) * r, 0.0, Math.sin(a) * r);
				bottom[s] = f.rel(base);
				top[s] = f.rel(base.add(Math.cos(a) * wave * 0.3, h, Math.sin(a) * wave * 0.3));
				light[s] = k * (0.8F + 0.2F * (float) Math.sin(a * 4.0 + age * 0.3));
				rgb[s] = 0xFFFFFF;
			}

			// A soft base under the curtain, drawn before it.
			glow(f, bottom, top, light);

			// The texture changes every 3 ticks and repeats every 18. For example, age 20 gives 6
			// % 6 = 0.
			f.add(CURTAIN[(int) (age / 3.0F) % CURTAIN.length],
				(pose, c) -> LightTrail.band(pose, c, top, bottom, light, rgb));

			MagicLights.add(this.centre.add(0.0, 1.5, 0.0), 0x12A9B8, (float) (this.radius * 2.4), 0.75F * k);
			MagicLights.add(this.centre.add(0.0, this.height, 0.0), 0x8D45DE, (float) (this.radius * 1.6), 0.35F * k);
		}

		// Risers are drawn outside the k check so those already spawned finish after the curtain
		// fades.
		for (var s : this.risers) {
			var u = Math.min(1.0F, (s.age + f.pt) / s.life);
			// Ease-out: at u = 0.5 the head sits at 75% of the riser's height.
			var head = (1.0F - (1.0F - u) * (1.0F - u)) * s.height; // slows toward the top
			// The tail trails the head by half the height, clamped at the base.
			var tail = Math.max(0.0F, head - s.height * 0.5F);

			// Alpha ramps up over the first sixth of the riser's life and fades over its last
			// third.
			var a = Math.min(1.0F, u * 6.0F) * Math.min(1.0F, (1.0F - u) * 3.0F);
			var high = s.base.add(0.0, head, 0.0);
			var low = s.base.add(0.0, tail, 0.0);

			f.ribbon(new Vec3[] { low, low.lerp(high, 0.6), high },
				new float[] { 0.012F, 0.05F, 0.07F },
				new float[] { 0.0F, a * 0.55F, a },
				s.rgb);
			f.flare(high, 0.2F, s.rgb, a * 0.85F);
		}
	}

	/** A soft band of light along the foot of the curtain, from just below
	 * its bottom edge to 60% of the way up.
	 */
	static void glow(Frame f, Vec3[] bottom, Vec3[] top, float[] light) {
		// mid is passed as the band's upper edge and low as its lower edge, at 0.4 times the
		// curtain's light.
		var n = bottom.length;
		var low = new Vec3[n];
		var mid = new Vec3[n];
		var lowLight = new float[n];
		var cyan = new int[n];
		for (var i = 0; i < n; i++) {
			var up = top[i].subtract(bottom[i]);
			low[i] = bottom[i].subtract(up.scale(0.08));
			mid[i] = bottom[i].add(up.scale(0.6));
			lowLight[i] = light[i] * 0.4F;
			cyan[i] = 0x3FE6F0;
		}
		f.add(LightTrail.SHEET, (pose, c) -> LightTrail.band(pose, c, mid, low, lowLight, cyan));
	}

	@Override
	public void tick(ClientLevel level) {
		var age = age();
		var random = level.getRandom();
		// Risers age and expire before the strength check, so they keep finishing while spawning
		// has stopped.
		this.risers.removeIf(s -> {
			s.age++;
			return s.age >= s.life;
		});
		var k = strength(age);
		if (k < 0.1F) {
			return;
		}

		// Rising light-forms from the perimeter.
		for (var i = 0; i < 2 && this.risers.size() < RISERS; i++) {
			var a = random.nextDouble() * Math.PI * 2.0;
			var s = new Riser();
			s.base = this.centre.add(Math.cos(a) * this.radius, 0.05, Math.sin(a) * this.radius);
			s.rgb = i == 0 ? 0x6BFFC8 : 0xB06BFF;
			s.height = 2.0F + random.nextFloat() * 3.0F;
			// A riser lives 12 to 25 ticks.
			s.life = 12 + random.nextInt(14);
			this.risers.add(s);
		}

		// Dust drifting up inside the cage.
		var a = random.nextDouble() * Math.PI * 2.0;
		// The square root spreads motes evenly over the disc's area instead of bunching them at
		// the centre.
		var d = Math.sqrt(random.nextDouble()) * this.radius;
		emit(level, InvertedSkyFx.mote(0.15F + random.nextFloat() * 0.08F, 30),
			this.centre.add(Math.cos(a) * d, 0.5 + random.nextDouble() * this.height, Math.sin(a) * d),
			new Vec3(0.0, 0.015, 0.0));

		// Sparkles rising along the curtain.
		if (random.nextInt(2) == 0) {
			var b = random.nextDouble() * Math.PI * 2.0;
			emit(level, sparkle(0xE0FFFF, 0.10F, 16).flags(18),
				this.centre.add(Math.cos(b) * this.radius, random.nextDouble() * this.height * k, Math.sin(b) * this.radius),
				new Vec3(0.0, 0.04, 0.0));
		}
	}

	/**
	 * Mutable state for one riser. tick() advances age, and the riser is removed once age reaches
	 * life.
	 */
	private static final class Riser {
		Vec3 base;
		int rgb;
		float height;
		int life;
		int age;
	}
}
