/*
 * Builds and draws the ground circles for spells on the client. forSpell turns a spell message's
 * kind into zero or more circles. Each constructor runs recipe to fill a list of flat or wall
 * Layers and a list of Motes for one style, then measures reach from the widest layer. Each frame,
 * draw waits out the delay, re-reads a followed entity's position and calls surface, which
 * resamples block tops only when the origin has moved. It then adds light and batches every layer
 * and mote into one mesh per texture index before submitting each with the matching render type.
 * All timing is in ticks counted from the end of the delay.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.client.fx.MagicLights;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.event.EventBusSubscriber;

/**
 * Puts a spell's circle on the ground under it: flat layers laid onto the block
 * tops around the origin, an optional ring wall, and motes rising or thrown off
 * the ring. A circle may follow an entity, re-reading its position while it
 * lives. Light is added through {@link MagicLights}.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class SpellCircleFx extends Effect {
	/** Tint for the brightest circle textures. */
	private static final float BRIGHT_TINT = 4.754717f;

	/** Indices into {@link #TYPES}. */
	private static final int T_CRATER = 0, T_CRACK = 1, T_TECH2 = 2, T_DISC = 3, T_RING = 4, T_ORNATE = 5, T_RUNES = 6,
			T_TECH = 7, T_SLASH = 8, T_WALL = 9, T_SPARK = 10, T_FLARE = 11, T_SNOW = 12, T_ELECTRO = 13;

	/** Render type per texture index. */
	private static final class_1921[] TYPES = {
			/* 0 */FreezeBurstFx.CRATER,
			/* 1 */type(1f, "crack"),
			/* 2 */type(BRIGHT_TINT, "tech2"),
			/* 3 */type(2.3773587f, "disc"),
			/* 4 */type(2.3773587f, "ring"),
			/* 5 */type(2.3773587f, "ornate"),
			/* 6 */type(2.3773587f, "runes"),
			/* 7 */type(2.3773587f, "tech"),
			/* 8 */type(BRIGHT_TINT, "slash"),
			/* 9 */type(2.3773587f, "wall"),
			/* 10 */FreezeBurstFx.SPARK,
			/* 11 */type(6.3479204f, "flare"),
			/* 12 */type(BRIGHT_TINT, "snow"),
			/* 13 */type(6.3479204f, "electro"),
	};

	private static final double DECAL_LIFT = 0.02; // off the floor, so the quad stays above the blocks and out of depth fights

	/** Lifetimes past this, in ticks, loop their layers and motes instead of playing once. */
	private static final float LOOP_LIFE = 60f;
	/** Period in ticks over which the motes of a looping circle come round again. */
	private static final float MOTE_CYCLE = 30f;

	/**
	 * Travel axis for motes that are not moving, and the world up used to orient billboards.
	 */
	private static final class_243 UP = new class_243(0, 1, 0);

	/**
	 * One animated disc or ring wall. Its radius eases from `from` to `to` over `grow` ticks,
	 * starting `after` ticks into the circle, and it shows for `lasting` ticks. fadeOut is the
	 * time within that window where fading begins, not a length, so alpha falls linearly from
	 * fadeOut to lasting.
	 */
	private static final class Layer {
		final int tex;
		final boolean isWall;
		final int rgb;
		float from, to;
		float grow;
		float after;
		float lasting;
		float repeat; // >0: loop over this period instead of once

		float spin; // deg/s
		float turn; // initial rotation
		float alpha = 1f;
		float fadeIn;
		float fadeOut;
		float pulse;
		float height; // wall layers only

		boolean linear;

		/**
		 * `to` starts equal to `from` and fadeOut equals lasting, so a plain layer holds a fixed
		 * radius and never fades until a builder call changes them.
		 */
		Layer(int tex, boolean isWall, int rgb, float from, float lasting) {
			this.tex = tex;
			this.isWall = isWall;
			this.rgb = rgb;
			this.from = from;
			this.to = from;
			this.lasting = lasting;
			this.fadeOut = lasting;
		}

		/** Opens from nothing over {@code ticks}: a circle drawing itself. */
		Layer open(float ticks) {
			// The radius then eases from zero up to the radius given at construction, which `to`
			// still holds.
			from = 0f;
			grow = ticks;
			return this;
		}

		/**
		 * The argument becomes the starting radius and `to` keeps the constructed one. So grow(r *
		 * .15f, k) on a layer built at r widens from 0.15r to r over k ticks.
		 */
		Layer grow(float to, float over) {
			this.from = to;
			this.grow = over;
			return this;
		}

		/**
		 * Here the base radius stays the start and the argument becomes the end, and the change is
		 * linear rather than eased. shrink(r, span) on a 1.25r layer narrows steadily to r.
		 */
		Layer shrink(float to, float over) {
			this.to = to;
			this.grow = over;
			this.linear = true;
			return this;
		}

		Layer lasting(float ticks) {
			this.lasting = ticks;
			// fadeOut is pulled down with lasting so that a shortened layer still fades to zero by
			// its end. A fadeOut left above lasting would make drawLayer skip the fade and cut the
			// layer off at full alpha.
			this.fadeOut = Math.min(this.fadeOut, ticks);
			return this;
		}

		Layer after(float t) {
			after = t;
			return this;
		}

		Layer repeat(float period) {
			this.repeat = period;
			return this;
		}

		Layer spin(float dps) {
			spin = dps;
			return this;
		}

		Layer turn(float a) {
			turn = a;
			return this;
		}

		Layer alpha(float a) {
			alpha = a;
			return this;
		}

		Layer fade(float in, float out) {
			// `out` is the tick within the layer where fading starts. With `out` at or above
			// lasting, the layer never fades.
			fadeIn = in;
			fadeOut = out;
			return this;
		}

		Layer pulse(float depth) {
			pulse = depth;
			return this;
		}
	}

	/** A small thing rising over the ring, the thing that makes it read as magic. */
	private static final class Mote {
		final int tex;
		final int rgb;
		final float spawn, life, size;
		final boolean stretched;
		double x, y, z;
		double vx, vy, vz;
		double gravity; // pulled down hard: it spills, it does not drift
		float angle;
		int frame;

		/**
		 * spawn and life are in ticks, with spawn counted from the end of the delay. x, y and z
		 * are offsets from the origin and from groundY, and the velocities are per tick.
		 */
		Mote(int tex, int rgb, float spawn, float life, float size, boolean stretched) {
			this.tex = tex;
			this.rgb = rgb;
			this.spawn = spawn;
			this.life = life;
			this.size = size;
			this.stretched = stretched;
		}
	}

	/**
	 * Entity id to follow, or -1 for a circle fixed at its origin.
	 */
	private final int follow;
	private final int lightColour;
	private final float lightReach, lightStrength;
	/** Lifetime in ticks, not counting the delay. */
	private final float span;
	/** Ticks before the circle starts drawing. */
	private final float delay;
	/**
	 * Set only for style 11. It makes drawFlat ignore block tops and lay one quad at the origin's
	 * height.
	 */
	private final boolean air;
	/** The widest layer radius; how far out the surface is sampled. */
	private final double reach;
	/** Block tops around the origin that the flat layers are laid on. */
	private List<Cell> cells;
	private final List<Layer> layers = new ArrayList<>();
	private final List<Mote> motes = new ArrayList<>();
	private final class_5819 random = class_5819.method_43047();

	private class_243 origin; // re-read while following; the snapshot is the last resort
	/**
	 * Height of the block top under the origin, or the origin's own height when surface finds
	 * none. Walls and motes stand on it.
	 */
	private double groundY;
	/** The block the surface was sampled at, so it is not re-walked every frame. */
	private int cellX, cellY, cellZ;

	/**
	 * recipe reads span, so span must be assigned before it runs. reach can only be measured after
	 * recipe has filled layers.
	 */
	public SpellCircleFx(int style, class_243 at, int follow, int rgb, float radius, float life, float delay) {
		this.origin = at;
		this.follow = follow;
		this.span = life;
		this.delay = delay;
		this.air = style == 11;
		this.lightColour = rgb;
		// Light reach scales with the radius but is clamped to 4..14 blocks. Radius 1.6 gives 6,
		// and radius 0.5 gives the floor of 4.
		this.lightReach = class_3532.method_15363(radius * 2.5f + 2f, 4f, 14f);
		// Styles 11 and 12 add no light, and the default styles are dimmer when they loop.
		this.lightStrength = switch (style) {
			case 4 -> 0.7f;
			case 5, 6, 7, 8, 9 -> 1f;
			case 11, 12 -> 0f;
			default -> life > LOOP_LIFE ? 0.5f : 0.8f;
		};
		recipe(style, rgb, radius);
		double max = 0;
		for (Layer l : layers)
			max = Math.max(max, Math.max(l.from, l.to));
		this.reach = max;
	}

	public SpellCircleFx(SpellFxMessage m) {
		// The message's ticks value selects the style. With no ids, the circle stays fixed at the
		// first point.
		this(m.ticks(), SpellFx.vec(m, 0), m.ids().isEmpty() ? -1 : m.ids().get(0),
				(int) (double) m.data().get(3), // data[3]: the ring colour
				((Number) m.data().get(4)).floatValue(), // data[4]: circle radius
				((Number) m.data().get(5)).floatValue(), // data[5]: lifetime in ticks
				0f);
	}

	private static class_1921 type(float tint, String texture) {
		// Each texture gets its own named unlit render type with its tint.
		return SpellRenderTypes.unlit("theabyss_spell_circle_" + texture,
				class_2960.method_60655("theabyss", "textures/fx/circle/" + texture + ".png"), tint);
	}

	/** The circles a spell message asks for; a malformed message yields none. */
	public static List<Effect> forSpell(SpellFxMessage m) {
		// Any RuntimeException while reading the message, such as a short data list or a missing
		// id, is caught below. Circles added before the failure are still returned.
		List<Effect> out = new ArrayList<>(3);
		try {
			switch (m.kind()) {
			case 1 -> {
				// Kinds with two points place one circle at the point read from offset 0 and
				// another at offset 3.
				out.add(new SpellCircleFx(4, SpellFx.vec(m, 0), -1, 0xC890FF, 1.6f, 18f, 0f));
				out.add(new SpellCircleFx(4, SpellFx.vec(m, 3), -1, 0x7FE8FF, 1.6f, 18f, 0f));
			}
			case 2 -> out.add(new SpellCircleFx(4, SpellFx.vec(m, 0), -1, 0x3FA9FF, 2.4f, 24f, 0f));
			case 3 -> {
				// the first entity gets the main circle, the rest a smaller late one
				for (int i = 0; i < m.ids().size(); i++) {
					// The zero vector marks a circle with no position of its own. draw replaces it
					// with the entity's position and ends the circle once the entity is gone.
					int id = m.ids().get(i);
					if (i == 0)
						out.add(new SpellCircleFx(3, class_243.field_1353, id, 0xFFE45C, 2f, 30f, 0f));
					else
						out.add(new SpellCircleFx(3, class_243.field_1353, id, 0x7CFF6A, 1.4f, 26f, 8f));
				}
			}
			case 6 -> {
				// data holds two leading values, then one point per three entries
				int points = (m.data().size() - 2) / 3;
				// Example: eleven entries give three points, so the second circle reads offset 8,
				// the last point.
				if (points > 0) {
					out.add(new SpellCircleFx(2, SpellFx.vec(m, 2), -1, 0xFFD36A, 1.6f, 18f, 0f));
					out.add(new SpellCircleFx(2, SpellFx.vec(m, 2 + (points - 1) * 3), -1, 0x7FE8FF, 1.6f, 30f, 0f));
				}
			}
			case 8 -> out.add(new SpellCircleFx(1, class_243.field_1353, m.ids().get(0), 0xFF3DD8, 1.8f, m.ticks(), 0f));
			case 9 -> out.add(new SpellCircleFx(5, SpellFx.vec(m, 0), -1, 0xFF3DD8, 2.2f, 14f, 0f));
			case 10 -> out.add(new SpellCircleFx(8, SpellFx.vec(m, 0), -1, 0xB5F7FF, 2.6f, Math.min(m.ticks(), 40), 0f));
			case 11 -> {
				// Only a positive first data value produces a circle.
				if (m.data().get(0).intValue() > 0)
					out.add(new SpellCircleFx(10, class_243.field_1353, m.ids().get(0), 0x6FF3FF, 1.5f, 24f, 0f));
			}
			case 13 -> {
				// The third circle waits m.ticks() before drawing, so it appears as the first two,
				// which last ticks + 3, are ending.
				class_243 spot = SpellFx.vec(m, 3);
				out.add(new SpellCircleFx(0, spot, -1, 0xFF5A3C, 3f, m.ticks() + 3f, 0f));
				out.add(new SpellCircleFx(12, spot, -1, 0xFFB13B, 5f, m.ticks() + 3f, 0f));
				out.add(new SpellCircleFx(6, spot, -1, 0xFF5A3C, 3.5f, 34f, m.ticks()));
			}
			case 15 -> {
				class_243 at = SpellFx.vec(m, 0);
				out.add(new SpellCircleFx(1, at, -1, 0xE040FF, 2.8f, m.ticks(), 0f));
				// Delayed by m.ticks(), so this circle follows the first one instead of
				// overlapping it.
				out.add(new SpellCircleFx(5, at, -1, 0xE040FF, 3f, 16f, m.ticks()));
			}
			case 16 -> out.add(new SpellCircleFx(9, class_243.field_1353, m.ids().get(0), m.data().get(0).intValue(), 1.8f,
					12f, 0f));
			case 20 -> out.add(new SpellCircleFx(5, SpellFx.vec(m, 0), -1, 0xB5F7FF, 2f, 12f, 0f));
			case 22 -> {
				out.add(new SpellCircleFx(4, SpellFx.vec(m, 0), -1, 0x5AD7FF, 2f, 22f, 0f));
				out.add(new SpellCircleFx(4, SpellFx.vec(m, 3), -1, 0x5AD7FF, 2f, 22f, 0f));
			}
			case 23 -> {
				out.add(new SpellCircleFx(4, SpellFx.vec(m, 0), -1, 0xE8E0FF, 1.4f, 18f, 0f));
				out.add(new SpellCircleFx(4, SpellFx.vec(m, 3), -1, 0xE8E0FF, 1.4f, 18f, 0f));
			}
			case 30 -> out.add(new SpellCircleFx(1, SpellFx.vec(m, 3), -1, 0xB49CFF, 1.8f, 34f, 0f));
			case 31 -> out.add(new SpellCircleFx(4, SpellFx.vec(m, 0), -1, 0xB49CFF, 1.4f, 18f, 0f));
			default -> {
			}
			}
		} catch (RuntimeException e) {
			TheabyssMod.LOGGER.warn("Spell circle for {} skipped", m.kind(), e);
		}
		return out;
	}

	private static int scale(int rgb, float s) {
		// Multiplies each channel, and factors at or below 1 keep channels in range. Example:
		// 0xFF3DD8 at 0.45 gives 0x731B61.
		int r = Math.round(((rgb >> 16) & 0xFF) * s);
		int g = Math.round(((rgb >> 8) & 0xFF) * s);
		int b = Math.round((rgb & 0xFF) * s);
		return r << 16 | g << 8 | b;
	}

	private Layer flat(int tex, int rgb, float radius) {
		// Every flat and wall layer lasts the whole span by default. Layers are appended in order,
		// which is the order drawLayer adds them to the meshes.
		Layer l = new Layer(tex, false, rgb, radius, span);
		layers.add(l);
		return l;
	}

	private Layer wall(int rgb, float radius, float height) {
		Layer l = new Layer(T_WALL, true, rgb, radius, span);
		l.height = height;
		layers.add(l);
		return l;
	}

	/** Sprinkles risers over the disc, or around its rim when stretched. */
	private void risers(int tex, int rgb, float radius, int count, float size0, float size1, double rise0, double rise1,
			boolean stretched) {
		// Looping circles spawn their motes within one cycle.
		float window = Math.min(span, span > LOOP_LIFE ? MOTE_CYCLE : span);
		// Spawn times fall in the first 70% of the window. Span 24 spawns within 16.8 ticks, and a
		// looping span of 100 within 21, inside the 30-tick cycle that drawMote wraps by. Each
		// mote lives 10 to 22 ticks.
		for (int i = 0; i < count; i++) {
			double a = random.method_43058() * Math.PI * 2;
			// Stretched risers sit on the rim; the others fill the disc evenly.
			double d = radius * (stretched ? 1f : Math.sqrt(random.method_43058()));
			float life = 10f + random.method_43057() * 12f;
			Mote m = new Mote(tex, rgb, random.method_43057() * Math.max(1f, window * 0.7f), life,
					size0 + random.method_43057() * (size1 - size0), stretched);
			m.x = Math.cos(a) * d;
			m.z = Math.sin(a) * d;
			m.vy = rise0 + random.method_43058() * (rise1 - rise0);
			m.angle = random.method_43057() * 6.2831855f;
			motes.add(m);
		}
	}

	/** Sparks thrown outward from the centre that fall back down. */
	private void radial(int rgb, int count) {
		// Each spark starts just above ground at the centre, moving outward at 0.12 to 0.32 and
		// upward at 0.05 to 0.17 per tick. It spawns within 2 ticks and lives 7 to 14, so a
		// gravity of 0.012 pulls it back down.
		for (int i = 0; i < count; i++) {
			double a = random.method_43058() * Math.PI * 2;
			double speed = 0.12 + random.method_43058() * 0.2;
			Mote m = new Mote(T_SPARK, rgb, random.method_43057() * 2f, 7f + random.method_43057() * 7f,
					0.04f + random.method_43057() * 0.07f, true);
			m.vx = Math.cos(a) * speed;
			m.vz = Math.sin(a) * speed;
			m.vy = 0.05 + random.method_43058() * 0.12;
			m.gravity = 0.012;
			m.y = 0.05;
			motes.add(m);
		}
	}

	private void recipe(int s, int c, float r) {
		// bloom and die give every style the same shape. Span 30 opens over 5.4 ticks and starts
		// fading at 21.6. Span 100 opens over 10 and fades from 86, the last 14 ticks. dim is the
		// colour at 45%.
		float bloom = Math.min(span * 0.18f, 10f);
		float die = Math.max(span * 0.72f, span - 14f);
		int dim = scale(c, 0.45f);

		switch (s) {
		case 0 -> {
			flat(T_DISC, dim, r * 0.98f).open(bloom).alpha(0.3f).fade(bloom, die);
			flat(T_RUNES, c, r).open(bloom).spin(90f).pulse(0.12f).fade(2f, die);
			wall(c, r * 0.72f, Math.min(1.5f, r * 0.7f)).open(bloom).alpha(.55f).spin(18f).fade(bloom, die);
			risers(T_SPARK, c, r * 0.72f, Math.round(r * 7), 0.05f, 0.12f, 0.05, 0.14, true);
		}
		case 1 -> {
			flat(T_ORNATE, c, r).open(bloom).spin(24f).pulse(0.2f).fade(2f, die);
			// Two flashes, the second starting before the first is done.
			float flash = Math.min(span * 0.5f, 18f);
			Layer on = flat(T_RING, c, r * 1.2f).grow(r * .4f, flash).lasting(flash).alpha(.8f)
					.fade(flash * 0.5f, flash * 0.8f);
			Layer rays = flat(T_RING, dim, r * 1.2f).grow(r * .4f, flash).lasting(flash)
					.after(flash * 0.6f)
					.alpha(.8f).fade(flash * 0.5f, flash * 0.8f);
			// Looping circles replay both flashes every 30 ticks. Because `after` is subtracted
			// before the modulo, rays still trails the first flash in each cycle.
			if (span > LOOP_LIFE) {
				on.repeat(30f);
				rays.repeat(30f);
			}
			wall(dim, r * .8f, Math.min(1.2f, r * 0.55f)).open(bloom).alpha(.5f).spin(-14f).fade(bloom, die);
			risers(T_SPARK, c, r * .8f, Math.round(r * 6), 0.05f, 0.1f, 0.05, 0.13, true);
			risers(T_SPARK, scale(c, 0.12f), r * .8f, Math.round(r * 4), 0.05f, 0.1f, 0.05, 0.13, true);
		}
		case 2 -> {
			flat(T_TECH2, scale(c, 0.16f), r * 0.89f).open(bloom).alpha(.55f).fade(bloom, die);
			flat(T_TECH, c, r).open(bloom).spin(-90f).fade(2f, die);
			flat(T_TECH, c, r * .78f).open(bloom).spin(45f).turn(40f).fade(2f, die);
			float hold = Math.min(20f, span);
			// fade(0, 0) makes this wall fade linearly across the whole hold, and repeating at
			// hold restarts it, so it flashes once per hold ticks.
			wall(c, r * .55f, Math.min(1.4f, r * 0.6f)).lasting(hold).repeat(hold).alpha(.5f).fade(0, 0);
			risers(T_SPARK, c, r * .55f, Math.round(r * 4), 0.04f, 0.09f, 0.05, 0.12, true);
		}
		case 3 -> {
			float open = Math.min(span * 0.11f, 8f);
			flat(T_DISC, c, r).open(open).alpha(.55f).fade(open, die);
			wall(c, r * .97f, Math.min(1.3f, r * .55f)).open(open).alpha(.6f).spin(16f).fade(open, die);
			risers(T_FLARE, c, r, Math.round(r * 8), 0.1f, 0.3f, 0.02, 0.06, false);
			risers(T_SPARK, c, r, Math.round(r * 5), 0.03f, 0.06f, 0.06, 0.15, true);
		}
		case 4 -> {
			// Waves start at 0, 0.2 and 0.4 of the span and each lasts 0.6 of it, so the last ends
			// exactly at span. Span 18 starts them at 0, 3.6 and 7.2.
			float k = span * 0.6f;
			for (int i = 0; i < 3; i++) // three staggered waves
				flat(T_RING, i == 1 ? dim : c, r).grow(r * .15f, k).lasting(k).after(span * 0.2f * i).fade(2f, k * .35f);
			flat(T_DISC, dim, r * .7f).open(span * .3f).alpha(.2f).fade(span * .2f, span * .5f);
		}
		case 5 -> {
			flat(T_DISC, c, r).grow(r * .1f, span * .6f).alpha(.8f).fade(0, span * .2f);
			flat(T_RING, c, r * 1.15f).grow(r * .2f, span * .9f).fade(0, span * .3f);
			radial(c, Math.round(r * 9));
		}
		case 6 -> {
			flat(T_CRATER, c, r * 1.1f).open(span * .1f).fade(span * .22f, span * .25f);
			flat(T_DISC, c, r).grow(0, span * .3f).lasting(span * .35f).alpha(.8f).fade(0, span * .12f);
			radial(c, Math.round(r * 8));
		}
		case 7 -> {
			flat(T_CRACK, c, r).open(span * .1f).fade(1f, span * .45f);
			flat(T_DISC, dim, r * 1.1f).grow(0, span * .35f).lasting(span * .45f).alpha(.6f).fade(0, span * .15f);
			flat(T_RING, c, r * 1.1f).grow(r * .3f, span * .45f).lasting(span * .5f).fade(0, span * .2f);
			radial(c, Math.round(r * 6));
		}
		case 8 -> {
			flat(T_CRACK, c, r).open(span * .1f).fade(1f, span * .45f);
			flat(T_DISC, dim, r * 1.1f).grow(0, span * .35f).lasting(span * .45f).alpha(.6f).fade(0, span * .15f);
			flat(T_RING, c, r * 1.1f).grow(r * .3f, span * .45f).lasting(span * .5f).fade(0, span * .2f);
			radial(c, Math.round(r * 6));
			risers(T_SNOW, c, r, Math.round(r * 6), 0.12f, 0.32f, 0.02, 0.05, false);
		}
		case 9 -> {
			for (int i = 0; i < 3; i++)
				flat(T_SLASH, c, r).open(2f).spin(900f).turn(i * 120f).fade(1f, span * .4f);
			flat(T_RING, c, r * 1.1f).grow(r * .2f, span * .7f).lasting(span * .7f).alpha(.8f).fade(span * .5f, span * .6f);
			flat(T_DISC, dim, r * .8f).open(2f).alpha(.2f).fade(1f, span * .4f);
		}
		case 10 -> {
			flat(T_DISC, dim, r).open(bloom).alpha(.25f).fade(bloom, die);
			flat(T_RING, c, r * .9f).open(bloom).spin(60f).pulse(.3f).fade(2f, die);
			// Short-lived sparks hanging over the ring, each showing one of two frames.
			int stars = Math.max(4, Math.round(span * .7f));
			// Spawns fall before span - 3 and each star lives 3 ticks, so all are gone by the end.
			// Span 24 makes 17 stars.
			for (int i = 0; i < stars; i++) {
				double a = random.method_43058() * Math.PI * 2;
				double d = r * (0.6 + random.method_43058() * 0.4);
				Mote m = new Mote(T_ELECTRO, c, random.method_43057() * Math.max(1f, span - 3f), 3f,
						0.5f + random.method_43057() * 0.5f, false);
				m.x = Math.cos(a) * d;
				m.y = 0.3 + random.method_43058();
				m.z = Math.sin(a) * d;
				m.angle = random.method_43057() * 6.2831855f;
				m.frame = random.method_43056() ? 0 : 1;
				motes.add(m);
			}
		}
		case 11 -> {
			flat(T_RING, c, r).grow(r * .3f, span).alpha(.8f).fade(1f, span * .4f);
		}
		case 12 -> {
			flat(T_RING, c, r * 1.25f).shrink(r, span).fade(4f, span - 3f);
			flat(T_RING, dim, r).open(bloom).alpha(.7f).fade(bloom, span - 3f);
		}
		default -> kill(); // unknown style
		}
	}

	@Override
	public float life() {
		// The effect's total life includes the delay, while all drawing times count from the
		// delay's end.
		return delay + span;
	}

	@Override
	public void draw(Frame f) {
		float age = age() - delay;
		if (age < 0f)
			return;
		// A living entity moves the circle each frame, interpolated by the partial tick. When the
		// entity is gone, a short circle with a real position keeps drawing at the last one. The
		// reference check against the zero vector only holds while the origin was never replaced.
		if (follow >= 0) {
			class_1297 e = f.level.method_8469(follow);
			if (e != null && e.method_5805()) {
				origin = e.method_30950(f.pt);
			} else if (span > LOOP_LIFE || origin == class_243.field_1353) {
				// a looping circle, or one with no position of its own, ends with its entity
				kill();
				return;
			}
		}
		// surface must run before any drawing, because it sets groundY and the cells that walls,
		// motes and drawFlat read.
		surface(f.level);
		// Light ramps up over the first 2 ticks and down over the last min(0.6 span, 20) ticks, so
		// span 30 fades over its final 18.
		float lightIn = Math.min(1f, age / 2f);
		float lightOut = Math.min(1f, (span - age) / Math.min(span * 0.6f, 20f));
		MagicLights.add(origin.field_1352, Math.max(groundY + 1.1, origin.field_1351 + 0.5), origin.field_1350,
				lightColour, lightReach, lightStrength * lightIn * lightOut);
		// One mesh per texture index, created lazily, so all layers and motes sharing a texture
		// are batched into a single submit.
		FreezeBurstFx.Mesh[] meshes = new FreezeBurstFx.Mesh[TYPES.length];
		for (Layer l : layers)
			drawLayer(meshes, l, age, f.camera);
		// Motes dim together over the last 10 ticks and are skipped entirely once this reaches
		// zero.
		float tail = Math.min(1f, Math.max(0f, (span - age) / 10f));
		if (tail > 0f)
			for (Mote m : motes)
				drawMote(meshes, m, age, tail, f.camera);
		for (int i = 0; i < meshes.length; i++)
			if (meshes[i] != null)
				meshes[i].submit(f, TYPES[i]);
	}

	private static FreezeBurstFx.Mesh mesh(FreezeBurstFx.Mesh[] meshes, int tex, int quads) {
		// The quad count is used only when the mesh for that texture is first made; later callers
		// share that mesh.
		if (meshes[tex] == null)
			meshes[tex] = new FreezeBurstFx.Mesh(quads);
		return meshes[tex];
	}

	private void drawLayer(FreezeBurstFx.Mesh[] meshes, Layer l, float age, class_243 camera) {
		// Non-repeating layers show from `after` to after + lasting. Repeating ones wrap t by
		// their period and stop one tick before the circle ends, with the tail factor below fading
		// them out.
		float t = age - l.after;
		float lasting = l.lasting;
		if (t < 0f)
			return;
		if (l.repeat > 0f) {
			if (age > span - 1f)
				return;
			t %= l.repeat;
		} else if (t > lasting) {
			return;
		}
		float alpha = l.alpha;
		if (l.fadeIn > 0f)
			alpha *= Math.min(1f, t / l.fadeIn);
		// fadeOut is a start time: with fadeOut 21.6 and lasting 30, alpha is halved at t = 25.8.
		if (t > l.fadeOut && lasting > l.fadeOut)
			alpha *= Math.max(0f, 1f - (t - l.fadeOut) / (lasting - l.fadeOut));
		if (l.pulse > 0f)
			alpha *= 1f - l.pulse + l.pulse * class_3532.method_15374(age * 0.35f + l.turn);
		if (l.repeat > 0f) {
			// looping layers fade out with the circle itself
			float tail = Math.min(1f, (span - age) / 10f);
			alpha *= Math.max(0f, tail);
		}
		if (alpha <= 0.003f)
			return;
		// A grow of zero or less means full radius from the start. The ease is quadratic out, so
		// halfway through grow the radius is already 75% of the way from `from` to `to`.
		float k = l.grow <= 0f ? 1f : Math.min(1f, t / l.grow);
		float eased = l.linear ? k : 1f - (1f - k) * (1f - k);
		float radius = class_3532.method_16439(eased, l.from, l.to);
		if (radius <= 0.01f)
			return;
		// age * 0.05 turns ticks into seconds at twenty per second, matching spin in degrees per
		// second.
		float angle = l.turn + l.spin * (age * 0.05f);
		int colour = FreezeBurstFx.pack(l.rgb, alpha);
		if (l.isWall)
			drawWall(mesh(meshes, l.tex, 32), radius, l.height, angle, colour, camera);
		else
			drawFlat(mesh(meshes, l.tex, 32), radius, angle, colour, camera);
	}

	/** Lays the disc on each surface cell in reach, or as one quad when in the air or over nothing. */
	private void drawFlat(FreezeBurstFx.Mesh mesh, float radius, float angle, int colour, class_243 camera) {
		double a = Math.toRadians(angle);
		double cos = Math.cos(a);
		double sin = Math.sin(a);
		double size = radius * 2.0;
		// Each cell within the radius, widened by 2% so edge columns are kept, emits a quad on its
		// own block top. decal gives the four corners UVs from their offset to the origin, so the
		// texture continues across neighbouring cells and across steps in height.
		if (!air && !cells.isEmpty()) {
			for (Cell c : cells) {
				if (c.dist() > radius * 1.02)
					continue;
				double y = c.top() + DECAL_LIFT;
				decal(mesh, camera, c.x(), y, c.z(), cos, sin, size, colour);
				decal(mesh, camera, c.x() + 1.0, y, c.z(), cos, sin, size, colour);
				decal(mesh, camera, c.x() + 1.0, y, c.z() + 1.0, cos, sin, size, colour);
				decal(mesh, camera, c.x(), y, c.z() + 1.0, cos, sin, size, colour);
			}
			return;
		}
		// Fallback: one quad with sides of twice the radius, 0.05 above the origin, with corners
		// in winding order.
		double y = origin.field_1351 + 0.05;
		decal(mesh, camera, origin.field_1352 - radius, y, origin.field_1350 - radius, cos, sin, size, colour);
		decal(mesh, camera, origin.field_1352 + radius, y, origin.field_1350 - radius, cos, sin, size, colour);
		decal(mesh, camera, origin.field_1352 + radius, y, origin.field_1350 + radius, cos, sin, size, colour);
		decal(mesh, camera, origin.field_1352 - radius, y, origin.field_1350 + radius, cos, sin, size, colour);
	}

	/** One vertex with UVs taken from its rotated offset to the origin. */
	private void decal(FreezeBurstFx.Mesh mesh, class_243 camera, double x, double y, double z, double cos, double sin,
			double size, int colour) {
		// The offset is rotated by the layer angle and divided by the diameter, so a rim point
		// lands at 0 or 1 and the origin at 0.5. v runs against the rotated z.
		double dx = x - origin.field_1352;
		double dz = z - origin.field_1350;
		double lx = dx * cos + dz * sin;
		double lz = dz * cos - dx * sin;
		mesh.vertex(x - camera.field_1352, y - camera.field_1351, z - camera.field_1350, (float) (lx / size + 0.5),
				(float) (0.5 - lz / size), colour);
	}

	private void drawWall(FreezeBurstFx.Mesh mesh, float radius, float height, float angle, int colour,
			class_243 camera) {
		// At least 16 segments, more for wide rings: radius 2 gives 20. The texture wraps once
		// around, u from 0 to 1, with v at 1 at the base and 0 at the top.
		int segments = Math.max(16, Math.round(radius * 10f));
		double base = groundY + DECAL_LIFT;
		double turn = Math.toRadians(angle);
		for (int i = 0; i < segments; i++) {
			double a0 = turn + i * Math.PI * 2 / segments;
			double a1 = turn + (i + 1) * Math.PI * 2 / segments;
			double x0 = origin.field_1352 + Math.cos(a0) * radius - camera.field_1352;
			double z0 = origin.field_1350 + Math.sin(a0) * radius - camera.field_1350;
			double x1 = origin.field_1352 + Math.cos(a1) * radius - camera.field_1352;
			double z1 = origin.field_1350 + Math.sin(a1) * radius - camera.field_1350;
			double y0 = base - camera.field_1351;
			double y1 = y0 + height;
			float u0 = (float) i / segments;
			float u1 = (float) (i + 1) / segments;
			mesh.vertex(x0, y0, z0, u0, 1f, colour);
			mesh.vertex(x1, y0, z1, u1, 1f, colour);
			mesh.vertex(x1, y1, z1, u1, 0f, colour);
			mesh.vertex(x0, y1, z0, u0, 0f, colour);
		}
	}

	private void drawMote(FreezeBurstFx.Mesh[] meshes, Mote m, float age, float tail, class_243 camera) {
		// Looping circles replay every mote every 30 ticks. At age 65, a mote with spawn 20 gets 5
		// - 20, which wraps to t = 15.
		float t = age - m.spawn;
		if (span > LOOP_LIFE) {
			t = age % MOTE_CYCLE - m.spawn;
			if (t < 0f)
				t += MOTE_CYCLE;
		}
		if (t < 0f || t > m.life)
			return;
		float k = t / m.life;
		// Size rises linearly over the first fifth of life and falls over the rest. At k = 0.1 it
		// is half size, and at k = 0.6 it is half size again.
		float size = m.size * (k < 0.2f ? k / 0.2f : (1f - k) / 0.8f);
		if (size <= 0.005f)
			return;
		// Position follows constant-gravity motion from the spawn offset, relative to the camera.
		// vy 0.1 with gravity 0.012 has risen 0.4 blocks by t = 10. vy here is the current
		// vertical velocity, used to aim the streak.
		double vy = m.vy - m.gravity * t;
		class_243 p = new class_243(origin.field_1352 + m.x + m.vx * t - camera.field_1352,
				groundY + m.y + m.vy * t - 0.5 * m.gravity * t * t - camera.field_1351,
				origin.field_1350 + m.z + m.vz * t - camera.field_1350);
		int colour = FreezeBurstFx.pack(m.rgb, tail);
		FreezeBurstFx.Mesh mesh = mesh(meshes, m.tex, 16);
		if (m.stretched) {
			// a streak along the direction of travel, facing the camera
			double speed = Math.sqrt(m.vx * m.vx + vy * vy + m.vz * m.vz);
			class_243 axis = speed < 0.0001 ? UP : new class_243(m.vx / speed, vy / speed, m.vz / speed);
			// Crossing the travel axis with the camera-relative position gives a sideways vector
			// across the line of sight. When the two are parallel there is no width, so the mote
			// is skipped.
			class_243 side = axis.method_1036(p);
			if (side.method_1027() < 1e-8)
				return;
			side = side.method_1029().method_1021(size * 0.5);
			// The streak extends behind the head by three sizes plus 1.2 times the speed, so
			// faster sparks draw longer.
			class_243 tailEnd = p.method_1020(axis.method_1021(size * 3.0 + speed * 1.2));
			mesh.vertex(p.method_1019(side), 1f, 0f, colour);
			mesh.vertex(p.method_1020(side), 0f, 0f, colour);
			mesh.vertex(tailEnd.method_1020(side), 0f, 1f, colour);
			mesh.vertex(tailEnd.method_1019(side), 1f, 1f, colour);
			return;
		}
		// A mote at the camera has no facing direction and is skipped.
		double distance = p.method_1033();
		if (distance < 0.001)
			return;
		// a rotating billboard
		class_243 toCamera = p.method_1021(-1.0 / distance);
		class_243 right = toCamera.method_1036(UP);
		// Looking straight up or down leaves no right vector, so the world x axis is used.
		right = right.method_1027() < 1e-6 ? new class_243(1, 0, 0) : right.method_1029();
		class_243 up = right.method_1036(toCamera);
		// The quad turns slowly with t, starting from its random angle.
		double cos = Math.cos(m.angle + t * 0.05);
		double sin = Math.sin(m.angle + t * 0.05);
		double half = size * 0.5;
		class_243 u = right.method_1021(cos * half).method_1019(up.method_1021(sin * half));
		class_243 v = up.method_1021(cos * half).method_1020(right.method_1021(sin * half));
		// the electro texture holds two frames stacked vertically
		float v0 = m.tex == T_ELECTRO ? m.frame * 0.5f : 0f;
		float v1 = m.tex == T_ELECTRO ? v0 + 0.5f : 1f;
		mesh.vertex(p.method_1020(u).method_1019(v), 0f, v0, colour);
		mesh.vertex(p.method_1019(u).method_1019(v), 1f, v0, colour);
		mesh.vertex(p.method_1019(u).method_1020(v), 1f, v1, colour);
		mesh.vertex(p.method_1020(u).method_1020(v), 0f, v1, colour);
	}

	/** Samples the block tops around the origin, again only once it has moved. */
	private void surface(class_638 level) {
		// Height is keyed in quarter blocks. A resample happens when a followed entity changes
		// column or rises or falls by a quarter block.
		int x = class_3532.method_15357(origin.field_1352);
		int y = class_3532.method_15357(origin.field_1351 * 4.0);
		int z = class_3532.method_15357(origin.field_1350);
		if (cells != null && x == cellX && y == cellY && z == cellZ)
			return;
		cellX = x;
		cellY = y;
		cellZ = z;
		class_2338.class_2339 pos = new class_2338.class_2339();
		// A NaN means no top was found. groundY then falls back to the origin's height, and such
		// columns are left out of cells.
		double top = FreezeBurstFx.surface(level, pos, x, z, origin.field_1351);
		groundY = Double.isNaN(top) ? origin.field_1351 : top;
		cells = new ArrayList<>();
		// The sample square reaches one column past the widest radius. Reach 2.4 gives range 4, a
		// 9 by 9 grid, trimmed to the columns whose nearest point lies within reach.
		int range = class_3532.method_15384(reach) + 1;
		for (int cx = x - range; cx <= x + range; cx++) {
			for (int cz = z - range; cz <= z + range; cz++) {
				// distance from the origin to the nearest point of this block column
				double nx = class_3532.method_15350(origin.field_1352, cx, cx + 1.0) - origin.field_1352;
				double nz = class_3532.method_15350(origin.field_1350, cz, cz + 1.0) - origin.field_1350;
				double dist = Math.sqrt(nx * nx + nz * nz);
				if (dist > reach * 1.02)
					continue;
				double h = FreezeBurstFx.surface(level, pos, cx, cz, origin.field_1351);
				if (!Double.isNaN(h))
					cells.add(new Cell(cx, cz, h, dist));
			}
		}
	}

	/**
	 * One column's top height and its nearest distance to the origin when it was sampled. drawFlat
	 * uses dist to skip columns beyond a layer's current radius.
	 */
	private record Cell(int x, int z, double top, double dist) {
	}
}
