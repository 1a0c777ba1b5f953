/*
 * An ore block that shows two translated tooltip lines, falls back to dropping the mod's
 * IGNISITHE_GEM item when its loot result is empty, and passes the breaking player to
 * GetIgnisitheOreAdvEvents once that player destroys it.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_3610;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.PlayerDestroyListener;
import net.valronia.theabyss.events.GetIgnisitheOreAdvEvents;
import net.valronia.theabyss.init.TheabyssModItems;

public class IgnisitheOreBlock extends class_2248 implements HoverTextBlock, PlayerDestroyListener {

	public IgnisitheOreBlock(class_4970.class_2251 properties) {
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(4.0F, 10.0F).method_29292());
	}

	@Override
	public void method_9568(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		// Lines are appended in order to the caller's list after any already there, so
		// craft_armor_1 always shows above craft_armor_2.
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_1"));
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_2"));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		// The fallback is the gem item rather than this block, fetched from the TheabyssModItems
		// supplier on each call.
		return Collections.singletonList(new class_1799(TheabyssModItems.IGNISITHE_GEM.get()));
	}

	@Override
	public void afterDestroyedByPlayer(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, boolean willHarvest, class_3610 fluid) {
		// Only the player is passed on; willHarvest, position and fluid are ignored, so the call
		// happens whether or not the block is harvested.
		GetIgnisitheOreAdvEvents.execute(entity);
	}

}
