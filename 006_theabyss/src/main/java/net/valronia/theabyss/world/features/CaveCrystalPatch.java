/*
 * Runs a placed feature many times at random positions around the origin and reports success if
 * any run placed something. All runs share one random source.
 */
package net.valronia.theabyss.world.features;

import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_6880;

/**
 * Scatters its child feature at random offsets around the origin, like
 * vanilla's {@code RandomPatchFeature} (same tries/spread defaults).
 */
final class CaveCrystalPatch {

	static final int DEFAULT_TRIES = 128;
	static final int DEFAULT_XZ_SPREAD = 7;
	static final int DEFAULT_Y_SPREAD = 3;

	private CaveCrystalPatch() {
	}

	static boolean place(int tries, int xzSpread, int ySpread, class_6880<class_6796> feature, class_5281 level,
			class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
		int placed = 0;
		class_2338.class_2339 pos = new class_2338.class_2339();
		// Each offset is the difference of two draws in 0..spread, which gives -spread..spread
		// weighted toward zero. For example, an xzSpread of 7 gives x offsets -7..7.
		int xz = xzSpread + 1;
		int y = ySpread + 1;

		for (int i = 0; i < tries; i++) {
			pos.method_25504(origin, random.method_43048(xz) - random.method_43048(xz),
					random.method_43048(y) - random.method_43048(y),
					random.method_43048(xz) - random.method_43048(xz));
			// The child is given a separate position each try, because pos is reused on the next
			// iteration.
			if (feature.comp_349().method_39644(level, chunkGenerator, random, pos.method_10062())) {
				placed++;
			}
		}
		return placed > 0;
	}
}
