/*
 * Defines a totem item that supplies a THUNDER-kind AbyssTotemEffect through
 * AbyssTotemEffect.Totem and shows a two-key ability tooltip. One static effect instance serves
 * every stack, so totemEffect always returns that same object.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.valronia.theabyss.util.AbyssTooltip;

public class TotemOfThunderItem extends class_1792 implements AbyssTotemEffect.Totem {
	public TotemOfThunderItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	/**
	 * Returns 0 whatever stack and block state are passed.
	 */
	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0F;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		var tooltip = (Consumer<class_2561>) tooltipLines::add;

		AbyssTooltip.ability(
			tooltip,
			"tooltip.theabyss.totem_of_thunder.ability",
			"tooltip.theabyss.totem_of_thunder.text"
		);
	}

	private static final AbyssTotemEffect EFFECT = AbyssTotemEffect.protection(AbyssTotemEffect.Kind.THUNDER);

	@Override
	public AbyssTotemEffect totemEffect() {
		return EFFECT;
	}
}
