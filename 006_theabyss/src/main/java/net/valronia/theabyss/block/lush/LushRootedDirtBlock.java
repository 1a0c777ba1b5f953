/*
 * Extends class_5954; its growth action places lush hanging roots, in their default state,
 * directly below.
 */
package net.valronia.theabyss.block.lush;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_5954;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class LushRootedDirtBlock extends class_5954 {
	public LushRootedDirtBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 blockState) {
		// The block below is replaced without any check here; any limit has to come from the
		// inherited method_9651, which this class does not change.
		level.method_8501(pos.method_10074(), TheabyssModBlocks.LUSH_HANGING_ROOTS.get().method_9564());
	}
}
