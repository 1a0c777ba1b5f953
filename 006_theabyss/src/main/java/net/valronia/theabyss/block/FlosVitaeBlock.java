/*
 * A stacking plant grown by random ticks, up to a column of 13 blocks, that runs
 * HealFlowerEffectEvents on any entity touching it and shows a cure tooltip. method_9514 is driven
 * by random ticks and reads and advances the inherited age property field_11610. That property is
 * shared between the growth step and the block placed on top. Placement accepts the parent rule or
 * any ground block AbyssPlantSupport approves, and an empty loot result is replaced by vitae dust.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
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
import net.minecraft.class_8567;
import net.valronia.theabyss.events.HealFlowerEffectEvents;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.common.CommonHooks;

public class FlosVitaeBlock extends class_2523 implements HoverTextBlock {
	public FlosVitaeBlock(class_4970.class_2251 properties) {
		// method_9640 turns on random ticks. Without it method_9514 would never be called and the
		// plant would never grow.
		super(properties.method_31710(class_3620.field_16004).method_9640().method_9626(class_2498.field_11535).method_9618().method_26247((state, level, pos) -> true).method_26249((state, level, pos) -> true).method_9634().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	public void method_9568(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// The stack, context and flag are not consulted, so every stack gets the same single
		// translated line.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.plant_cures"));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Unlike the flower blocks, the fallback is one vitae dust rather than the block itself.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(TheabyssModItems.VITAE_DUST.get()));
	}

	@Override
	protected void method_9514(class_2680 blockstate, class_3218 world, class_2338 blockpos, class_5819 random) {
		// Growth only proceeds when the position directly above is air.
		if (world.method_22347(blockpos.method_10084())) {
			int i = 1;
			// Counts this block plus the identical blocks directly beneath it; for example, a
			// column of three gives i = 3.
			while (world.method_8320(blockpos.method_10087(i)).method_27852(this))
				i += 1;
			// Columns of 12 or fewer may grow, so 13 is the tallest reachable column. At i = 12
			// the top adds a 13th block, whose own count then reaches 13 and stops.
			if (i < 13) {
				int j = blockstate.method_11654(field_11610);
				// When this hook declines, neither the age nor the column changes on this tick.
				if (CommonHooks.canCropGrow(world, blockpos, blockstate, true)) {
					// The age climbs 0 to 15 one tick at a time, and the next tick places a new
					// block above and resets this one to 0. That is 16 successful ticks per added
					// block.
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
		// The parent collision behaviour runs first, then the heal event fires for every entity,
		// with no filtering here.
		HealFlowerEffectEvents.execute(entity);
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 worldIn, class_2338 pos) {
		// The extra AbyssPlantSupport rule only widens where the plant may stand; anything the
		// parent already allows stays allowed.
		return super.method_9558(state, worldIn, pos) || AbyssPlantSupport.supportsVegetation(worldIn.method_8320(pos.method_10074()));
	}
}
