/*
 * A class_1792 subclass that calls ApplyRingOfNightbladeEvents.execute from both method_7836 and
 * method_7884, passing values read from the player or from the click context. Its tooltip appends,
 * in order, the ring section, a damage comparison taken from RingDamage.NIGHTBLADE_RIFT, the
 * cooldown and the secondary section. The damage line is the only part that changes with the
 * current upgrade.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.valronia.theabyss.events.ApplyRingOfNightbladeEvents;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfNightbladeItem extends class_1792 {
	public RingOfNightbladeItem(class_1792.class_1793 properties) {
		// Configured with 100 and class_1814.field_8903 before super.
		super(properties.method_7895(100).method_7894(class_1814.field_8903));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0.0F;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_nightblade.ability", "tooltip.theabyss.ring_of_nightblade.text", "tooltip.theabyss.ring_of_nightblade.action", 50.0);
		// Both damage figures are doubled. The first uses the current damageUpgrade() and the
		// second the level-zero value at(0.0), so the line compares the present value against the
		// base value; the third argument is an empty string.
		tooltip.accept(AbyssTooltip.damage(2.0 * RingDamage.NIGHTBLADE_RIFT.at(AbyssTooltip.damageUpgrade()), 2.0 * RingDamage.NIGHTBLADE_RIFT.at(0.0), ""));
		tooltip.accept(AbyssTooltip.cooldown(300));
		Secondary.tooltip(this, tooltip);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The super result is captured first and returned unchanged after execute.
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		ApplyRingOfNightbladeEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfNightbladeEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		// The return value follows method_8608() of the context's world, regardless of execute.
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
