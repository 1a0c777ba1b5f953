/*
 * A cane-like plant that grows upward on random ticks, using the inherited field_11610 age
 * counter. It heals entities touching it through HealFlowerEffectEvents. It also adds a fixed
 * tooltip line. Placement is allowed wherever the inherited check passes or AbyssPlantSupport
 * accepts the block below.
 */
package net.valronia.theabyss.block;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2523;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.valronia.theabyss.events.HealFlowerEffectEvents;
import net.valronia.theabyss.platform.common.CommonHooks;

public class SlimedVitaeBlock extends class_2523 implements HoverTextBlock {
	public SlimedVitaeBlock(class_4970.class_2251 properties) {
		super(properties.method_31710(class_3620.field_16004).method_9640().method_9626(class_2498.field_11535).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 10).method_9634().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	public void method_9568(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		// Adds a line of text to the tooltip when the item is hovered.
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.plant_cures"));
	}

	@Override
	protected void method_9514(class_2680 blockstate, class_3218 world, class_2338 blockpos, class_5819 random) {
		// Growth happens only when the cell above is empty.
		if (world.method_22347(blockpos.method_10084())) {
			int i;
			// Counts this block downward. i ends as one more than the number of same blocks
			// directly below, so a column of three gives i = 3.
			for (i = 1; world.method_8320(blockpos.method_10087(i)).method_27852(this); i++)
				;
			// Growth stops once i reaches 10. A column of nine still grows to ten, but a column of
			// ten does not.
			if (i < 10) {
				int j = blockstate.method_11654(field_11610);
				// canCropGrow gates each step. A refusal leaves the age unchanged, so that tick
				// adds nothing.
				if (CommonHooks.canCropGrow(world, blockpos, blockstate, true)) {
					// From age 0, fifteen allowed ticks reach 15. The next allowed tick places a
					// new block above and resets this one to 0 rather than advancing the age
					// further.
					if (j == 15) {
						world.method_8501(blockpos.method_10084(), this.method_9564());
						world.method_8652(blockpos, blockstate.method_11657(field_11610, 0), 4);
					} else {
						world.method_8652(blockpos, blockstate.method_11657(field_11610, j + 1), 4);
					}
				}
			}
		}
	}

	@Override
	protected void method_9548(class_2680 blockstate, class_1937 world, class_2338 pos, class_1297 entity) {
		super.method_9548(blockstate, world, pos, entity);
		// Runs after the inherited handling for every entity inside the block, on every call.
		HealFlowerEffectEvents.execute(entity);
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		// The inherited check is tried first. AbyssPlantSupport is consulted only when it fails,
		// using the state of the block directly below.
		return super.method_9558(state, level, pos) || AbyssPlantSupport.supportsVegetation(level.method_8320(pos.method_10074()));
	}
}
