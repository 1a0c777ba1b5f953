/*
 * Thin senders for spell circles. Both public methods go through send, which packs the centre,
 * colour, radius and life into a list of doubles. It then hands that list to SpellFxMessage.around
 * with 42 and the chosen style. on differs from at only in passing the entity's id along with its
 * current position.
 */
package net.valronia.theabyss.ring.fx;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * Ring of The Abyss's flair at a cast: spell circles drawn by the clients around a point or an entity. The
 * constants are the circle styles.
 */
public final class SpellCircle {
	/**
	 * Style codes sent as around's last argument; they run 0 to 12 with no gaps.
	 */
	public static final int RUNES = 0;
	public static final int ORNATE = 1;
	public static final int TECH = 2;
	public static final int DISC = 3;
	public static final int RIPPLE = 4;
	public static final int SHOCK = 5;
	public static final int CRATER = 6;
	public static final int CRACK = 7;
	public static final int FROST = 8;
	public static final int SLASH = 9;
	public static final int ARCS = 10;
	public static final int HOVER = 11;
	public static final int CLOSING = 12;

	private SpellCircle() {
	}

	/**
	 * A circle at a fixed point.
	 *
	 * @param feet the centre, at ground level
	 * @param colour the circle's colour (RGB)
	 * @param radius how wide the circle draws
	 * @param life the ticks it holds
	 */
	public static void at(final class_3218 level, final int style, final class_243 feet, final int colour, final float radius, final int life) {
		// An empty id list gives the circle nothing to follow, so it stays at feet.
		send(level, style, feet, List.of(), colour, radius, life);
	}

	/**
	 * A circle around an entity.
	 *
	 * @param follow the entity the circle stays with as it moves
	 */
	public static void on(final class_3218 level, final int style, final class_1297 follow, final int colour, final float radius, final int life) {
		// The entity's position at cast time is sent as the centre, alongside its id.
		send(level, style, follow.method_19538(), List.of(follow.method_5628()), colour, radius, life);
	}

	private static void send(final class_3218 level, final int style, final class_243 feet, final List<Integer> follow, final int colour, final float radius, final int life) {
		// Every value travels as a double in the fixed order x, y, z, colour, radius, life, so
		// colour 0x4FF0C8 goes out as 5238984.0. feet serves both as the broadcast origin and as
		// the first three values.
		SpellFxMessage.around(level, feet, 42, follow, List.of(feet.field_1352, feet.field_1351, feet.field_1350, (double) colour, (double) radius, (double) life), style);
	}

}
