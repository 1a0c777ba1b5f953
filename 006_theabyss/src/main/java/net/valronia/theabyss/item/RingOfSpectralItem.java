/*
 * Ring item that moves a server-side player into or out of the astral plane through
 * AstralPlane.toggle. A toggle that succeeds puts a 20-tick cooldown on the ring. Only when
 * entering does it also wear the ring by one. The tooltip lists the ability, a note, the use
 * action, the somnium cost and the secondary lines.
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
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.valronia.theabyss.astral.AstralPlane;
import net.valronia.theabyss.ring.RingWear;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfSpectralItem extends class_1792 {

	public RingOfSpectralItem(class_1792.class_1793 properties) {
		// Durability 100 and the rarity override the caller's properties.
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemStack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 tooltipFlag) {
		Consumer<class_2561> description = tooltip::add;
		AbyssTooltip.ability(description, "tooltip.theabyss.ring_of_spectral.ability",
				"tooltip.theabyss.ring_of_spectral.text");
		description.accept(AbyssTooltip.text("tooltip.theabyss.ring_of_spectral.note"));
		description.accept(AbyssTooltip.rightClick("tooltip.theabyss.ring_of_spectral.action"));
		description.accept(AbyssTooltip.somnium(15.0, 1.0, "tooltip.theabyss.per_second"));
		Secondary.tooltip(this, description);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		// Client-side players skip straight to the return, so the toggle runs only on the server.
		if (player instanceof class_3222 sp) {
			// The direction is read before toggling, because toggle flips the astral state and
			// afterwards entering could no longer be told apart from leaving.
			boolean entering = !AstralPlane.isAstral(sp);
			if (AstralPlane.toggle(sp)) {
				class_1799 stack = player.method_5998(hand);
				// The 20-tick cooldown is set on the item type, so it applies to all stacks of
				// this ring.
				player.method_7357().method_7906(stack.method_7909(), 20);
				// Leaving the plane costs no durability.
				if (entering) RingWear.wear(stack, sp.method_51469(), sp, 1);
			}
		}
		// The result is the same whether or not the toggle succeeded.
		return class_1271.method_29237(player.method_5998(hand), level.method_8608());
	}
}
