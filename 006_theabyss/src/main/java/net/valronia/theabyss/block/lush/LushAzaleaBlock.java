/*
 * Extends class_5800 and ties its growth check, growth action and soil check to this mod's lush
 * tree feature and to lush clay. method_9651 requires a server level, room above and a particular
 * fluid state directly above; method_9652 then places the tree through LushCave.AZALEA, using the
 * level's chunk generator.
 */
package net.valronia.theabyss.block.lush;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5800;
import net.minecraft.class_5819;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class LushAzaleaBlock extends class_5800 {
	public LushAzaleaBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	public boolean method_9651(class_4538 level, class_2338 pos, class_2680 blockState) {
		// Only a server level gives the registry access that LushCave.azaleaMinimumHeight needs,
		// so any other level answers false.
		if (!(level instanceof class_3218 serverLevel)) {
			return false;
		}
		// Falls back to 0 when the tree's base height can't be read; for example, a base height of
		// 4 probes the block 6 above pos.
		int heightAbove = LushCave.azaleaMinimumHeight(serverLevel).orElse(0);
		// Growth is refused when method_31606 holds for that probe position, and it also needs
		// method_15769 to be true for the fluid state of the block directly above.
		return !level.method_31606(pos.method_10086(heightAbove + 2))
				&& level.method_8316(pos.method_10084()).method_15769();
	}

	@Override
	public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 blockState) {
		LushCave.AZALEA.method_54085(
				level,
				level.method_14178().method_12129(),
				pos,
				blockState,
				random
		);
	}

	@Override
	protected boolean method_9695(class_2680 state, class_1922 level, class_2338 pos) {
		// Lush clay counts as valid ground, in addition to whatever the parent accepts.
		return state.method_27852(TheabyssModBlocks.LUSH_CLAY.get()) || super.method_9695(state, level, pos);
	}
}
