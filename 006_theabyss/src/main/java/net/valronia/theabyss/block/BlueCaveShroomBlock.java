/*
 * Declares a class_2356 plant that adds one translated tooltip line, falls back to dropping
 * itself, and restricts where it can stand. Placement checks start in method_9558, which reads the
 * state directly below and passes it to method_9695. method_9695 requires that ground to be
 * TheabyssModBlocks.STONE and, in a class_1936 world, also asks CaveMossGenEvents.execute about
 * the height one above the ground.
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
import net.minecraft.class_1936;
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
import net.valronia.theabyss.events.CaveMossGenEvents;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class BlueCaveShroomBlock extends class_2356 implements HoverTextBlock {
	public BlueCaveShroomBlock(class_4970.class_2251 properties) {

		// class_1294.field_5922 and 0 are the first two arguments to class_2356, and the
		// method_9631 lambda returns 12 for every state.
		super(class_1294.field_5922, 0,
				properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_22140).method_9618()
						.method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true)
						.method_9631(s -> 12).method_9634()

						.method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	public void method_9568(class_1799 itemstack, class_1792.class_9635 tooltipFlag, List<class_2561> list, class_1836 advanced) {
		// Appends exactly one line, built from the translation key, to the caller's list; the item
		// stack and flag arguments are ignored.
		Consumer<class_2561> the = list::add;
		the.accept(class_2561.method_43471("tooltip.theabyss.plant_blinds"));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections.singletonList(new class_1799(this));
	}

	protected boolean method_9695(class_2680 groundState, class_1922 worldIn, class_2338 pos) {
		// Starts true, so in a world that is not a class_1936 only the ground-block check decides.
		boolean additionalCondition = true;
		if ((worldIn instanceof class_1936 _ws))
			additionalCondition = CaveMossGenEvents.execute(pos.method_10264() + 1);
		return groundState.method_27852(TheabyssModBlocks.STONE.get()) && additionalCondition;
	}

	@Override
	protected boolean method_9558(class_2680 blockstate, class_4538 worldIn, class_2338 pos) {
		// method_10074 gives the position below, and it is that position, not pos, that is passed
		// on to method_9695.
		class_2338 blockpos = pos.method_10074();
		class_2680 groundState = worldIn.method_8320(blockpos);
		return method_9695(groundState, worldIn, blockpos);
	}
}
