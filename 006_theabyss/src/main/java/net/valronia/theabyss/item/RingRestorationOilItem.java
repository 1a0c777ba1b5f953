/*
 * Defines a consumable oil, stacking to 16, that restores rings carried by the player when used in
 * the air. Real work happens only on the server through RingRestoration.restore. One oil is spent,
 * a sound plays and a status message is shown only when at least one ring was restored.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.valronia.theabyss.alchemy.RingRestoration;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingRestorationOilItem extends class_1792 {
	public RingRestorationOilItem(class_1792.class_1793 properties) {
		super(properties.method_7889(16).method_7894(class_1814.field_8907));
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		AbyssTooltip.ability(tooltip, "tooltip.theabyss.ring_restoration_oil.ability", "tooltip.theabyss.ring_restoration_oil.text");
		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.apply_oil"));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		// The client only reports success with the unchanged stack and never calls restore, so
		// restoration and stack changes stay on the server.
		if (level.method_8608()) {
			return class_1271.method_29237(player.method_5998(hand), level.method_8608());
		}
		RingRestoration.Result result = RingRestoration.restore(player, 100);
		// A result of zero or less means nothing was restored: the player sees the "none" message
		// and the stack is kept, because the return is a fail before any decrement.
		if (result.restored() <= 0) {
			player.method_7353(class_2561.method_43471("message.theabyss.ring_oil.none"), true);
			return class_1271.method_22431(player.method_5998(hand));
		}
		// Takes one oil from the held stack, leaving it unchanged for creative players.
		player.method_5998(hand).method_57008(1, player);
		level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14826, class_3419.field_15248, 1.0F, 0.8F);
		// The message is sent with the overlay flag set, so it shows above the hotbar, and it
		// carries the restored amount and the ring count from the result.
		player.method_7353(class_2561.method_43469("message.theabyss.ring_oil.done", result.restored(), result.rings()), true);
		return class_1271.method_22427(player.method_5998(hand));
	}
}
