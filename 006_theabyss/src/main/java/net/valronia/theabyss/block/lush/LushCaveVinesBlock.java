/*
 * Provides the head of the lush cave vine, paired with LushCaveVinesPlantBlock: method_24946 names
 * that block as its counterpart, and the plant block points back here. Both hand right-click
 * interaction to LushVines.pick and give lush glow berries when picked.
 */
package net.valronia.theabyss.block.lush;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5805;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModItems;

public class LushCaveVinesBlock extends class_5805 {

	public LushCaveVinesBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	/**
	 * Must return the plant block so the pair stays consistent with
	 * LushCaveVinesPlantBlock.method_24945.
	 */
	protected class_2248 method_24946() {
		return TheabyssModBlocks.LUSH_CAVE_VINES_PLANT.get();
	}

	public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
		return new class_1799(TheabyssModItems.LUSH_GLOW_BERRIES.get());
	}
	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hitResult) {
		// Interaction is shared with the plant block through LushVines.pick, so a change there
		// affects both halves.
		return LushVines.pick(player, state, level, pos);
	}
}
