/*
 * One class serves many drinks: id picks the tooltip keys and the Consumer decides what happens to
 * whoever drinks. The constructor sets method_7889 to 16 and method_7894 to the given rarity, and
 * passes 1.5f to AbyssDrinkItem. method_7861 lets the superclass finish first, then applies the
 * effect to the entity and returns the superclass result.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.valronia.theabyss.util.AbyssTooltip;

public class DraughtItem extends AbyssDrinkItem {
	private final String id;
	private final Consumer<class_1309> effect;

	/**
	 * id is spliced into the keys, so an id of "x" yields tooltip.theabyss.x.ability and
	 * tooltip.theabyss.x.text. A null effect makes method_7861 throw, and it throws only after the
	 * superclass has already run.
	 */
	public DraughtItem(class_1792.class_1793 properties, String id, class_1814 rarity, Consumer<class_1309> effect) {
		super(properties.method_7889(16).method_7894(rarity), 1.5f);
		this.id = id;
		this.effect = effect;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;

		AbyssTooltip.ability(
			tooltip,
			"tooltip.theabyss." + id + ".ability",
			"tooltip.theabyss." + id + ".text"
		);

		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.drink"));
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The superclass runs first, so the effect is applied after its handling. The stack
		// reference that is returned is the superclass's.
		class_1799 ar = super.method_7861(itemstack, world, entity);

		effect.accept(entity);

		return ar;
	}
}
