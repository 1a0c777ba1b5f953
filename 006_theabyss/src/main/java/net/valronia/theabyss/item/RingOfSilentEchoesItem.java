/*
 * Ring item whose use casts SilentEchoes on the server with the held stack. The tooltip lists the
 * ability, the somnium cost, the cooldown and the secondary lines. It also shows an echo range
 * that depends on the player's current usage-upgrade level. Use always returns the held stack
 * unchanged, with a swing only on the client.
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
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.ring.echo.EchoVision;
import net.valronia.theabyss.ring.echo.SilentEchoes;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfSilentEchoesItem extends class_1792 {
	public RingOfSilentEchoesItem(class_1792.class_1793 properties) {
		// Durability 100 and the rarity override the caller's properties.
		super(properties.method_7895(100).method_7894(class_1814.field_8903));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipList,
			class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipList::add;
		AbyssTooltip.ability(tooltip, "tooltip.theabyss.ring_of_silent_echoes.ability",
				"tooltip.theabyss.ring_of_silent_echoes.text");
		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.ring_of_silent_echoes.action"));
		tooltip.accept(AbyssTooltip.somnium(60.0));
		// 60 * 20 gives 1200, written as seconds times 20.
		tooltip.accept(AbyssTooltip.cooldown(60 * 20));
		Secondary.tooltip(this, tooltip);
		// The range comes from EchoVision.range at the USAGE upgrade level and is cut to an int,
		// so 12.9 is shown as 12.
		int range = (int) EchoVision.range(AbyssTooltip.level(SomniumUpgrades.Kind.USAGE));
		tooltip.accept(AbyssTooltip.text(
				AbyssTooltip.tr("tooltip.theabyss.ring_of_silent_echoes.secondary.range", range)));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		// Casting only when the world is not the client keeps the effect to the server side of the
		// use call.
		if (!world.method_8608())
			SilentEchoes.cast(world, player, player.method_5998(hand));
		// Success with the stack unchanged; the swing flag is true only on the client.
		return class_1271.method_29237(player.method_5998(hand), world.method_8608());
	}
}
