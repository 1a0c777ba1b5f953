/*
 * Shared by the two teleporters: finds the bottom of an existing portal near a column of the
 * destination level, or builds a new frame with portal blocks there. The search covers a square of
 * SEARCH_RADIUS blocks around the column over the level's whole height and takes the portal block
 * closest to the entry. A new portal stands along the x axis: a frame four wide and five tall whose
 * 2x3 opening is filled with the portal block, on the first spot (searching down from the entry
 * height, then up) that has a solid floor and room for the frame; when there is none it is built at
 * the entry height, replacing what is there.
 */
package net.valronia.theabyss.world.teleporter;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2423;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

final class PortalPlacer {
	static final int SEARCH_RADIUS = 16;
	private static final int WIDTH = 2;
	private static final int HEIGHT = 3;

	private PortalPlacer() {
	}

	/** The lowest portal block to stand in: an existing one near entry, or a new one. */
	static class_2338 findOrCreate(class_3218 level, class_2338 entry, class_2248 portal, class_2248 frame) {
		int minY = level.method_31607();
		int maxY = minY + level.method_31605() - 1;
		class_2338 column = new class_2338(entry.method_10263(), Math.max(minY + 1, Math.min(maxY - HEIGHT - 2, entry.method_10264())), entry.method_10260());
		class_2338 found = find(level, column, portal, minY, maxY);
		return found != null ? found : create(level, column, portal, frame, minY, maxY);
	}

	private static class_2338 find(class_3218 level, class_2338 column, class_2248 portal, int minY, int maxY) {
		class_2338 best = null;
		double bestDistance = Double.MAX_VALUE;
		class_2338.class_2339 cursor = new class_2338.class_2339();
		for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
			for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
				for (int y = minY + 1; y <= maxY; y++) {
					cursor.method_10103(column.method_10263() + dx, y, column.method_10260() + dz);
					// Only the bottom block of a portal column counts, so the entity lands on the floor.
					if (level.method_8320(cursor).method_27852(portal) && !level.method_8320(cursor.method_10074()).method_27852(portal)) {
						double distance = cursor.method_10262(column);
						if (distance < bestDistance) {
							bestDistance = distance;
							best = cursor.method_10062();
						}
					}
				}
			}
		}
		return best;
	}

	private static class_2338 create(class_3218 level, class_2338 column, class_2248 portal, class_2248 frame, int minY, int maxY) {
		int y = floor(level, column, minY, maxY);
		// The opening's bottom-left corner; the frame surrounds it by one block on every side.
		class_2338 corner = new class_2338(column.method_10263(), y, column.method_10260());
		class_2680 frameState = frame.method_9564();
		class_2680 portalState = portal.method_9564().method_11657(class_2423.field_11310, class_2350.class_2351.field_11048);
		for (int dx = -1; dx <= WIDTH; dx++) {
			for (int dy = -1; dy <= HEIGHT; dy++) {
				boolean inside = dx >= 0 && dx < WIDTH && dy >= 0 && dy < HEIGHT;
				level.method_8652(corner.method_10069(dx, dy, 0), inside ? portalState : frameState, 18);
			}
		}
		return corner;
	}

	/** The first height with a solid floor and an empty frame-sized space above it. */
	private static int floor(class_3218 level, class_2338 column, int minY, int maxY) {
		int start = column.method_10264();
		for (int y = start; y > minY + 1; y--) {
			if (fits(level, column, y))
				return y;
		}
		for (int y = start + 1; y < maxY - HEIGHT - 1; y++) {
			if (fits(level, column, y))
				return y;
		}
		return start;
	}

	/** Solid ground under the frame's bottom row, and air where the opening and the top row go. */
	private static boolean fits(class_3218 level, class_2338 column, int y) {
		for (int dx = -1; dx <= WIDTH; dx++) {
			if (level.method_8320(new class_2338(column.method_10263() + dx, y - 2, column.method_10260())).method_26215())
				return false;
			for (int dy = 0; dy <= HEIGHT; dy++) {
				if (!level.method_8320(new class_2338(column.method_10263() + dx, y + dy, column.method_10260())).method_26215())
					return false;
			}
		}
		return true;
	}
}
