/*
 * Builds a class_1792 whose constructor sets method_7895 to 100 and method_7894 to
 * class_1814.field_8904 on the supplied properties, and whose remaining behaviour is text.
 * method_58404 returns 0 for every stack and state. method_7851 appends an ability heading, its
 * text and a works-from-inventory line, each given as a string key.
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

public class ArtifactOfAfterLifeItem extends class_1792 {
	public ArtifactOfAfterLifeItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// Wrapping the list's add as a Consumer lets the AbyssTooltip helpers append lines without
		// holding the list. Lines are added in call order.
		Consumer<class_2561> tooltip = tooltipLines::add;

		AbyssTooltip.ability(
			tooltip,
			"tooltip.theabyss.artifact_of_after_life.ability",
			"tooltip.theabyss.artifact_of_after_life.text"
		);

		tooltip.accept(AbyssTooltip.text("tooltip.theabyss.works_from_inventory"));
	}
}
