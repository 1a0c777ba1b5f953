/*
 * Ore block with strength 4 and 10 that shows the shared armor-crafting tooltip lines, drops one
 * GARNITE_INGOT when the inherited drop list is empty, and hands the breaking player to
 * GetGarniteOreAdvEvents from the after-destroy hook. It differs from FusionOreBlock only in its
 * fallback drop and in which event class it calls.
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
import net.valronia.theabyss.events.GetGarniteOreAdvEvents;
import net.valronia.theabyss.init.TheabyssModItems;

public class GarniteOreBlock extends class_2248 implements HoverTextBlock, PlayerDestroyListener {

	public GarniteOreBlock(class_4970.class_2251 properties) {
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(4.0F, 10.0F).method_29292());
	}

	@Override
	public void method_9568(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// The method reference turns the list into a consumer, so each accept call appends one
		// translated line, in the order written.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_1"));
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_2"));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Only an empty inherited result is replaced; the ingot stack is built fresh from the
		// registry supplier on every call.
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new class_1799(TheabyssModItems.GARNITE_INGOT.get()));
	}

	@Override
	public void afterDestroyedByPlayer(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, boolean willHarvest, class_3610 fluid) {
		// Ignores willHarvest, position and world; the player reference is the only input the
		// event receives.
		GetGarniteOreAdvEvents.execute(entity);
	}

}
