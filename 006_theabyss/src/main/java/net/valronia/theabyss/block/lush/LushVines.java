/*
 * Shared use handling for the two lush cave vine blocks, like vanilla cave vines: picking a vine
 * that bears berries drops one lush glow berries, clears the berries and plays the pick sound.
 * A vine without berries passes the interaction on.
 */
package net.valronia.theabyss.block.lush;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5803;
import net.valronia.theabyss.init.TheabyssModItems;

public final class LushVines {
	private LushVines() {
	}

	public static class_1269 pick(class_1657 player, class_2680 state, class_1937 level, class_2338 pos) {
		if (!state.method_28498(class_5803.field_28702) || !state.method_11654(class_5803.field_28702))
			return class_1269.field_5811;
		if (!level.method_8608()) {
			class_2248.method_9577(level, pos, new class_1799(TheabyssModItems.LUSH_GLOW_BERRIES.get()));
			level.method_8396(null, pos, class_3417.field_28588, class_3419.field_15245, 1.0F, 1.0F);
			level.method_8652(pos, state.method_11657(class_5803.field_28702, false), 2);
		}
		return class_1269.method_29236(level.method_8608());
	}
}
