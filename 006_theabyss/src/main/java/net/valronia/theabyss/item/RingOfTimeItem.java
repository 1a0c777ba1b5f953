/*
 * Ring item that calls TimeStop.useRing when used in the air or on a block. Both entry points go
 * through cast. cast acts only for server-side players and turns useRing's boolean into consume or
 * fail. The tooltip lists the ring block, a cooldown line and the secondary lines.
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
import net.minecraft.class_3222;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.timestop.TimeStop;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfTimeItem extends class_1792 {

	public RingOfTimeItem(class_1792.class_1793 properties) {
		// Durability 100 and the rarity override the caller's properties.
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemStack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
		Consumer<class_2561> description = tooltip::add;
		AbyssTooltip.ring(description, "tooltip.theabyss.ring_of_time.ability",
				"tooltip.theabyss.ring_of_time.text",
				"tooltip.theabyss.ring_of_time.action", 80.0);
		// 100 * 20 gives 2000, passed to the cooldown line.
		description.accept(AbyssTooltip.cooldown(100 * 20));
		Secondary.tooltip(this, description);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		// cast's result is paired with the held stack, so the stack in hand stays as it is.
		return new class_1271<>(cast(player, player.method_5998(hand)), player.method_5998(hand));
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		// A block use with no player passes; otherwise the context's stack is the ring passed to
		// cast.
		return context.method_8036() != null ? cast(context.method_8036(), context.method_8041())
				: class_1269.field_5811;
	}

	/**
	 * Returns success on the client, consume when useRing accepts and fail when it refuses.
	 */
	private static class_1269 cast(class_1657 player, class_1799 ring) {
		if (player instanceof class_3222 caster)
			return TimeStop.useRing(caster, ring) ? class_1269.field_21466 : class_1269.field_5814;
		return class_1269.field_5812;
	}

}
