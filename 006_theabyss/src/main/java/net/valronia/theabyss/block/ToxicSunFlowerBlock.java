/*
 * Declares a class_2356 plant that adds a tooltip line, keeps base drops with a fallback to
 * itself, and restricts where it can stay. method_9558 reads the ground state and defers to
 * method_9695, which accepts only NIGHTGROVE_MOSS, NIGHTGROVE_DIRT and SHROOMLAND_MOSS.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class ToxicSunFlowerBlock extends class_2356 implements HoverTextBlock {
	public ToxicSunFlowerBlock(class_4970.class_2251 properties) {
		// method_9631 gets a function returning 12 for every state; the rest of the chain matches
		// the other flowers in this package.
		super(class_1294.field_5922, 0.0F,
				properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618()
						.method_26247((s, r, p) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 12).method_9634()
						.method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	public void method_9568(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// Adds exactly one line, the "tooltip.theabyss.plant_blinds" key, whatever the stack,
		// context and flag.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.plant_blinds"));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// A non-empty base list is returned as is; only an empty one becomes a single stack of
		// this block.
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new class_1799(this));
	}

	@Override
	protected boolean method_9695(class_2680 groundState, class_1922 worldIn, class_2338 pos) {
		// Any block outside these three makes the check fail, so the plant cannot stay on, for
		// example, TheabyssModBlocks.DIRT, which TallRubShroomBlock accepts.
		return groundState.method_27852(TheabyssModBlocks.NIGHTGROVE_MOSS.get()) || groundState.method_27852(TheabyssModBlocks.NIGHTGROVE_DIRT.get())
				|| groundState.method_27852(TheabyssModBlocks.SHROOMLAND_MOSS.get());
	}

	@Override
	protected boolean method_9558(class_2680 blockstate, class_4538 worldIn, class_2338 pos) {
		// Ground comes from pos.method_10074(), and that position is what method_9695 receives.
		class_2338 blockpos = pos.method_10074();
		class_2680 groundState = worldIn.method_8320(blockpos);
		return this.method_9695(groundState, worldIn, blockpos);
	}
}
