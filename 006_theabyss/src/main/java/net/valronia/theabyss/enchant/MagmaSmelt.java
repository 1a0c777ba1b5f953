/*
 * Replaces the drops of an ore block broken with a Magma Smelt tool by their smelting results, one
 * drop entity at a time. The block must be in the common ores tag or the mod's own tag, and the
 * tool's enchantment level must be above 0. Drops with no smelting recipe, or with an empty
 * result, are left as they are. Effects and sounds play once per block, and only if at least one
 * drop changed.
 */
package net.valronia.theabyss.enchant;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3861;
import net.minecraft.class_3956;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8786;
import net.minecraft.class_9696;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.platform.common.Tags;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.level.BlockDropsEvent;

/**
 * Magma Smelt: drops of ore blocks broken with a tool carrying the
 * enchantment are replaced by their smelting results.
 */
@EventBusSubscriber(modid = "theabyss")
public final class MagmaSmelt {
	/** Extra ore blocks the enchantment applies to; a data-driven block tag. */
	public static final class_6862<class_2248> ABYSS_ORES = class_6862.method_40092(
			class_7924.field_41254, class_2960.method_60655("theabyss", "magma_smelt_ores"));

	private MagmaSmelt() {
	}

	@SubscribeEvent
	public static void onDrops(BlockDropsEvent event) {
		class_3218 level = event.getLevel();
		// A block in either tag qualifies.
		if (!event.getState().method_26164(Tags.Blocks.ORES) && !event.getState().method_26164(ABYSS_ORES))
			return;
		// A null or empty tool reads as level 0 and returns here.
		if (AbyssEnchantments.level(level, AbyssEnchantments.MAGMA_SMELT, event.getTool()) <= 0)
			return;

		boolean smelted = false;
		for (class_1542 drop : event.getDrops()) {
			class_1799 stack = drop.method_6983();
			if (stack.method_7960())
				continue;
			// The recipe is looked up for a single-item copy of the drop, and the drop's own count
			// is applied afterwards.
			class_9696 input = new class_9696(stack.method_46651(1));
			Optional<class_8786<class_3861>> recipe = level.method_8433()
					.method_8132(class_3956.field_17546, input, level);
			if (recipe.isEmpty())
				continue;
			class_1799 result = recipe.get().comp_1933().method_59982(input, level.method_30349());
			if (result.method_7960())
				continue;
			drop.method_6979(result.method_46651(
					Math.min(result.method_7914(), result.method_7947() * stack.method_7947())));
			smelted = true;
		}
		// The effects play once per block, not once per smelted drop.
		if (smelted) {
			class_2338 pos = event.getPos();
			class_243 centre = class_243.method_24953(pos);
			SpellFxMessage.around(level, centre, 33, List.of(), SpellFxMessage.points(centre), 0);
			level.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 0.35F, 1.4F);
			level.method_8396(null, pos, class_3417.field_14576, class_3419.field_15245, 0.6F, 0.8F);
		}
	}
}
