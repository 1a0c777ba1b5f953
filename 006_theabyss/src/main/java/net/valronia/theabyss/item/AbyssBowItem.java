/*
 * Bow whose range factor scales the launch power of every shot and the value method_24792 returns.
 * Damage is corrected later, outside the item: a static listener on incoming damage finds the
 * AbyssBowItem through the arrow's weapon stack. It then divides the amount by the same factor and
 * adds a flat bonus, so speed-driven damage is scaled back.
 */
package net.valronia.theabyss.item;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.util.AbyssTooltip;

import org.jspecify.annotations.Nullable;

@EventBusSubscriber(modid = "theabyss")
public class AbyssBowItem extends class_1753 {

	public static final int DURABILITY = 576;

	private final String id;
	private final float bonusDamage;
	/**
	 * Multiplier shared by shooting and damage; onIncoming divides by it, so shooting and damage
	 * must read the same field.
	 */
	private final float range;

	public AbyssBowItem(class_1792.class_1793 properties, String id, float bonusDamage, float range) {
		super(properties);
		this.id = id;
		this.bonusDamage = bonusDamage;
		this.range = range;
	}

	@Override
	protected void method_57393(class_3218 level, class_1309 shooter, class_1268 hand, class_1799 weapon,
			List<class_1799> projectiles, float power, float uncertainty, boolean isCrit,
			@Nullable class_1309 targetOverride) {
		// Only the power is scaled; uncertainty, crit and target pass through unchanged.
		super.method_57393(level, shooter, hand, weapon, projectiles, power * range, uncertainty, isCrit,
				targetOverride);
	}

	public int method_24792() {
		// Range 1.0 gives 15, and range 1.5 gives 22.5, which rounds to 23.
		return Math.round(15F * range);
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines,
			class_1836 flag) {
		java.util.function.Consumer<class_2561> tooltip = tooltipLines::add;
		// Both translation keys are built from id, so each bow needs its own ability and text
		// entries.
		AbyssTooltip.ability(tooltip, "tooltip.theabyss." + id + ".ability", "tooltip.theabyss." + id + ".text");
	}

	/**
	 * HIGH priority runs this before normal-priority listeners, so they see the adjusted amount.
	 */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onIncoming(LivingIncomingDamageEvent event) {
		if (!(event.getSource().method_5526() instanceof class_1665 arrow))
			return;
		class_1799 weapon = arrow.method_59958();
		if (weapon == null || !(weapon.method_7909() instanceof AbyssBowItem bow))
			return;
		// Example: base 12, range 2 and bonus 3 give 12 / 2 + 3 = 9.
		event.setAmount(event.getAmount() / bow.range + bow.bonusDamage);
	}
}
