/*
 * Gives a yes or no each time it is asked for drawing the Nightblade figure's outline, from the
 * local player's level, height and squared distance relative to the figure.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Decides whether the Nightblade figure's outline draws for the local player.
 */
public final class RiftNightbladeOutline {
	/** How far below the figure the player may stand (in blocks). */
	private static final double BELOW = 3;
	/**
	 * Compared against squared distance in visible, so 16 becomes 256.
	 */
	private static final double RANGE = 16;

	private RiftNightbladeOutline() {
	}

	/**
	 * Whether the figure's outline draws now: the player is in the same level, less than
	 * {@value #BELOW} blocks below the figure and within {@value #RANGE} blocks of it.
	 */
	public static boolean visible(class_1297 figure) {
		class_746 player = class_310.method_1551().field_1724;
		// The height check is one-sided: a player any height above the figure passes, and one
		// exactly 3 blocks below fails.
		return player != null
				&& player.method_37908() == figure.method_37908()
				&& player.method_23318() > figure.method_23318() - BELOW
				&& player.method_5858(figure) < RANGE * RANGE;
	}
}
