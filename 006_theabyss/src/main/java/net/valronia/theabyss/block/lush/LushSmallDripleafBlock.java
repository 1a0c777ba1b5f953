/*
 * The lush small dripleaf, a two-block plant like the vanilla small dripleaf. It stands on lush
 * clay or on any ground that carries the mod's vegetation, and bonemeal turns it into a lush big
 * dripleaf: a stem where its lower half was and a leaf on top.
 */
package net.valronia.theabyss.block.lush;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2256;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.valronia.theabyss.block.AbyssPlantSupport;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class LushSmallDripleafBlock extends class_2320 implements class_2256 {
	public LushSmallDripleafBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	protected boolean method_9695(class_2680 ground, class_1922 level, class_2338 pos) {
		return ground.method_27852(TheabyssModBlocks.LUSH_CLAY.get()) || AbyssPlantSupport.supportsVegetation(ground)
				|| super.method_9695(ground, level, pos);
	}

	@Override
	public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
		return true;
	}

	@Override
	public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
		return true;
	}

	@Override
	public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
		// Either half may be bonemealed; the column always starts at the lower half.
		class_2338 bottom = state.method_11654(field_10929) == class_2756.field_12609 ? pos.method_10074() : pos;
		class_2338 top = bottom.method_10084();
		LushBigDripleafStemBlock.placeStem(level, bottom, level.method_8316(bottom), class_2350.field_11043);
		LushBigDripleafBlock.placeLeaf(level, top, level.method_8316(top), class_2350.field_11043);
	}
}
