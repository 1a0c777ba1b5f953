/*
 * Server-side helpers for ring effects. The shader calls build one RingFxMessage and send it to
 * each nearby player whose client has registered its channel. The particle shapes all come down to
 * emit or burst, which call the level's particle method directly. emit turns a velocity into the
 * count-zero form the class comment describes, ring and spiral place points on a circle or helix
 * and give each one a velocity, and line lays still motes along a segment. arc chains jittered
 * points and draws each link with line, and nothing is kept between calls.
 */
package net.valronia.theabyss.ring.fx;

import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.valronia.theabyss.network.RingFxMessage;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.services.ServerHooks;

/**
 * Ring of The Abyss's motion: screen shaders ({@link #shader}) and shapes built from particles
 * ({@link #burst}, {@link #ring}, {@link #spiral}, {@link #line}, {@link #arc}).
 *
 * <p>A single mote is sent with {@code count = 0}, so the given offset is its direction and the speed its
 * velocity, rather than a random spread.
 *
 * <p>{@link #shader} sends a {@link RingFxMessage} to the players in range whose client has its channel.
 */
public final class RingFx {
	/**
	 * Kind codes sent as the message's first field, and each named helper below picks one of them.
	 */
	public static final int WAVE = 1;
	public static final int DOME = 2;
	public static final int PILLAR = 3;
	public static final int BOLT = 4;
	public static final int IMPLODE = 5;
	public static final int VORTEX = 6;
	public static final int LENS = 8;
	/**
	 * shader compares squared distances, so this is checked as 128 · 128 = 16384 against the
	 * squared distance from at.
	 */
	private static final double SHADER_RANGE = 128;

	private RingFx() {
	}

	/**
	 * Sends a screen shader to the players near {@code at}.
	 *
	 * @param size the radius of the shader's reach
	 * @param life the lifetime in ticks
	 * @param tint the glow's tint (RGB)
	 * @param heat strength, per shader
	 */
	public static void shader(final class_3218 level, final int kind, final class_243 at, final float size, final int life, final int tint, final float heat) {
		// Built once and shared by every recipient, with the position split into its three
		// coordinate fields.
		final var message = new RingFxMessage(kind, at.field_1352, at.field_1351, at.field_1350, size, life, tint, heat);
		/* Only players in range whose client has the channel registered. */
		for (final class_3222 player : level.method_18456())
			if (player.method_19538().method_1025(at) <= SHADER_RANGE * SHADER_RANGE && player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, RingFxMessage.TYPE))
				PacketDistributor.sendToPlayer(player, message);
	}

	/**
	 * Heat is fixed at 1.2, and radius, lifetime and tint pass straight through.
	 */
	public static void wave(final class_3218 level, final class_243 at, final float radius, final int life, final int tint) {
		shader(level, WAVE, at, radius, life, tint, 1.2F);
	}

	/**
	 * A dome always sends heat 0, so only radius, lifetime and tint vary.
	 */
	public static void dome(final class_3218 level, final class_243 at, final float radius, final int life, final int tint) {
		shader(level, DOME, at, radius, life, tint, 0);
	}

	/**
	 * The half argument travels in the heat slot, so the client gets it as the pillar's own
	 * parameter.
	 */
	public static void pillar(final class_3218 level, final class_243 at, final float radius, final int life, final int tint, final float half) {
		shader(level, PILLAR, at, radius, life, tint, half);
	}

	/**
	 * Size is fixed at 90 and heat at 0.22, so callers choose only the lifetime and tint.
	 */
	public static void bolt(final class_3218 level, final class_243 at, final int life, final int tint) {
		shader(level, BOLT, at, 90F, life, tint, 0.22F);
	}

	/**
	 * Heat is fixed at 0.8 for an implosion.
	 */
	public static void implode(final class_3218 level, final class_243 at, final float radius, final int life, final int tint) {
		shader(level, IMPLODE, at, radius, life, tint, 0.8F);
	}

	/**
	 * The arm count is widened into the float heat slot, so 3 arms arrive as 3.0.
	 */
	public static void vortex(final class_3218 level, final class_243 at, final float radius, final int life, final int tint, final int arms) {
		shader(level, VORTEX, at, radius, life, tint, arms);
	}

	/**
	 * A burst of motes: {@code count} particles spread by {@code spread} on each axis, with a random push of
	 * {@code speed}.
	 */
	public static void burst(final class_3218 level, final class_2394 particle, final class_243 at, final int count, final double spread, final double speed) {
		// The same spread is given on all three axes with count above zero, which is the
		// random-spread form rather than emit's count-zero form.
		level.method_14199(particle, at.field_1352, at.field_1351, at.field_1350, count, spread, spread, spread, speed);
	}

	/**
	 * One mote pushed along {@code velocity}. When the velocity is zero, a single still mote is sent instead.
	 */
	public static void emit(final class_3218 level, final class_2394 particle, final class_243 at, final class_243 velocity) {
		// The magnitude becomes the mote's speed, and the unit direction becomes its offset.
		final double length = velocity.method_1033();
		// A near-zero velocity cannot be divided by its own length, so one mote with no spread and
		// no speed is sent instead.
		if (length < 0.000001) {
			level.method_14199(particle, at.field_1352, at.field_1351, at.field_1350, 1, 0, 0, 0, 0);
			return;
		}
		// For example, velocity (0, 0.3, 0.4) has length 0.5 and gives d = (0, 0.6, 0.8), which is
		// sent with speed 0.5.
		final class_243 d = velocity.method_1021(1 / length);
		// Count 0 turns the offset into a direction and the last argument into its speed, so the
		// mote moves along d at length.
		level.method_14199(particle, at.field_1352, at.field_1351, at.field_1350, 0, d.field_1352, d.field_1351, d.field_1350, length);
	}

	/**
	 * A flat ring of {@code count} motes marching outward at {@code speed}. {@code rise} adds upward velocity.
	 */
	public static void ring(final class_3218 level, final class_2394 particle, final class_243 centre, final double radius, final int count, final double speed, final double rise) {
		// A count of 0 sends nothing, and the loop body, with its division by count, never runs.
		for (int i = 0; i < count; i++) {
			// Angles are evenly spaced: count 4 gives 0, π/2, π and 3π/2, one point in each
			// quarter of the circle.
			final double angle = i * Math.PI * 2 / count;
			final class_243 out = new class_243(Math.cos(angle), 0, Math.sin(angle));
			// Each mote starts radius out along its direction and moves further out at speed, with
			// rise added upward. For example, radius 2, speed 0.1 and rise 0.05 at angle 0 start
			// at centre + (2, 0, 0) with velocity (0.1, 0.05, 0).
			emit(level, particle, centre.method_1019(out.method_1021(radius)), out.method_1021(speed).method_1031(0, rise, 0));
		}
	}

	/**
	 * A spiral rising from the centre: {@code turns} circuits up to {@code height} at {@code radius}. The flow
	 * advances along the curve, so it reads as turning as well as rising.
	 */
	public static void spiral(final class_3218 level, final class_2394 particle, final class_243 centre, final double radius, final double height, final double turns, final int count, final double rise) {
		// u runs from 0 up to but never reaching 1, so no mote is placed at the full height.
		for (int i = 0; i < count; i++) {
			final double u = (double) i / count;
			// turns full circuits are spread over the run, so turns 2 with count 8 steps a quarter
			// turn per mote.
			final double angle = u * turns * Math.PI * 2;
			// Height grows linearly with u, so the spiral climbs evenly from the centre.
			final class_243 at = centre.method_1031(Math.cos(angle) * radius, u * height, Math.sin(angle) * radius);
			/* The tangent of the spiral so the flow keeps turning with it. */
			final class_243 tangent = new class_243(-Math.sin(angle), 0, Math.cos(angle)).method_1021(0.04);
			// The tangent drift has a fixed size of 0.04 whatever the radius, and rise is added on
			// top as upward speed.
			emit(level, particle, at, tangent.method_1031(0, rise, 0));
		}
	}

	/**
	 * A solid line of still motes between two points, about {@code step} apart.
	 */
	public static void line(final class_3218 level, final class_2394 particle, final class_243 a, final class_243 b, final double step) {
		// Distance between the endpoints, which sets how many intervals are drawn.
		final double length = a.method_1022(b);
		// There is at least one interval even when a equals b, which also keeps n from being zero
		// in the division below. For example, length 1.0 with step 0.18 gives ceil(5.56) = 6
		// intervals.
		final int n = Math.max(1, (int) Math.ceil(length / step));
		// The inclusive bound draws n + 1 motes, so both endpoints get one. When a equals b, both
		// motes land on the same spot.
		for (int i = 0; i <= n; i++)
			emit(level, particle, a.method_35590(b, (double) i / n), class_243.field_1353);
	}

	/**
	 * A jagged bolt between two points: segments jittered sideways along two axes perpendicular to the path,
	 * with the jitter fading to nothing at both ends, each segment drawn as a line of motes.
	 */
	public static void arc(final class_3218 level, final class_2394 particle, final class_243 a, final class_243 b, final double jag, final class_5819 random) {
		// Roughly one segment per 0.8 of distance, before the bounds 3 and 24 are applied; a
		// 5-long arc gives (int) 6.25 = 6.
		final int segments = class_3532.method_15340((int) (a.method_1022(b) / 0.8), 3, 24);
		class_243 previous = a;
		// The full path from a to b, scaled by u below to find each segment's base point.
		final class_243 axis = b.method_1020(a);
		// A side direction perpendicular to both the path and the vertical. For a vertical path
		// this comes out near zero, so the x axis is used instead.
		class_243 side1 = axis.method_1036(new class_243(0, 1, 0));
		if (side1.method_1027() < 1.0E-4)
			side1 = new class_243(1, 0, 0);
		// Normalised so that jag is measured in true units sideways.
		side1 = side1.method_1029();
		// A second side direction perpendicular to both the path and the first, giving two
		// independent sideways axes.
		final class_243 side2 = axis.method_1036(side1).method_1029();
		// The loop starts at 1 because previous already holds a.
		for (int i = 1; i <= segments; i++) {
			final double u = (double) i / segments;
			// sin(u·π) is 0 at both ends and 1 halfway, so the jitter is largest mid-path; with 4
			// segments the envelope runs about 0.71, 1, 0.71, 0.
			final double envelope = Math.sin(u * Math.PI);
			// Each offset is a random value centred by subtracting 0.5, doubled, then scaled by
			// jag and the envelope. The last point is pinned to b so the bolt ends exactly there.
			final class_243 point = i == segments ? b : a.method_1019(axis.method_1021(u)).method_1019(side1.method_1021((random.method_43058() - 0.5) * 2 * jag * envelope)).method_1019(side2.method_1021((random.method_43058() - 0.5) * 2 * jag * envelope));
			// Links use 0.18 spacing, so each segment is a solid run of still motes from the
			// previous point.
			line(level, particle, previous, point, 0.18);
			previous = point;
		}
	}
}
