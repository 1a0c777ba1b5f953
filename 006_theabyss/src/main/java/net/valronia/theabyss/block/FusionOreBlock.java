/*
 * Stone-like ore block with strength 4 and 10 that adds two fixed translated tooltip lines and
 * falls back to dropping the FUSION_ORE block when the inherited drop list is empty. Through
 * PlayerDestroyListener it also runs GetFusionOreAdvEvents for the player who broke it. The block
 * keeps no state of its own, so each hook works only from its arguments.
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
import net.valronia.theabyss.events.GetFusionOreAdvEvents;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class FusionOreBlock extends class_2248 implements HoverTextBlock, PlayerDestroyListener {

	public FusionOreBlock(class_4970.class_2251 properties) {
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(4.0F, 10.0F).method_29292());
	}

	@Override
	public void method_9568(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// Lines are appended in order after anything already in tooltipLines; the same two keys
		// are used by GarniteOreBlock and GlacerytheOreBlock.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_1"));
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_2"));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// A non-empty inherited list is returned untouched, so the FUSION_ORE stack is only a
		// fallback for an empty result.
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new class_1799(TheabyssModBlocks.FUSION_ORE.get()));
	}

	@Override
	public void afterDestroyedByPlayer(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, boolean willHarvest, class_3610 fluid) {
		// World, position, state, fluid and willHarvest are all ignored; only the player is passed
		// on, so the event runs for every player break the hook is called for.
		GetFusionOreAdvEvents.execute(entity);
	}

}
