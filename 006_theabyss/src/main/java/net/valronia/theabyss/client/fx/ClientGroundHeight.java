/*
 * Finds a column's ground height for client-side effects, starting from the level's heightmap top
 * and scanning down past leaves.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3481;
import net.minecraft.class_4076;

/**
 * Ground height from the heightmap the client level already has, looking through leaves down
 * to the first solid or fluid block below them.
 *
 * <p>Outside the world limits or in unloaded chunks the heightmap value is used as is.
 */
public final class ClientGroundHeight {
	private ClientGroundHeight() {
	}

	/** Horizontal world limit in blocks. */
	private static final int WORLD_LIMIT = 30_000_000;

	/**
	 * The height just above the highest block below the heightmap top that blocks motion or holds
	 * a fluid and is not leaves. A column with no such block lowers to the world bottom.
	 */
	public static int noLeaves(class_1937 level, int x, int z) {
		int top = level.method_8624(class_2902.class_2903.field_13197, x, z);
		// Columns beyond ±30,000,000 or in unloaded chunks return the heightmap top unchanged.
		if (x < -WORLD_LIMIT || z < -WORLD_LIMIT || x >= WORLD_LIMIT || z >= WORLD_LIMIT
				|| !level.method_8393(class_4076.method_18675(x), class_4076.method_18675(z)))
			return top;
		int bottom = level.method_31607(), y = top - 1;
		class_2338.class_2339 pos = new class_2338.class_2339(x, top, z);
		// The scan starts one block below the top and walks down to the world bottom.
		while (y >= bottom) {
			class_2680 state = level.method_8320(pos.method_33098(y));
			// Leaves over grass are passed over, giving the block above the grass. Water stops the
			// scan even though it does not block motion.
			if ((state.method_51366() || !state.method_26227().method_15769())
					&& !state.method_26164(class_3481.field_15503))
				return y + 1;
			--y;
		}
		// A column with no such block gives the world bottom.
		return bottom;
	}
}
