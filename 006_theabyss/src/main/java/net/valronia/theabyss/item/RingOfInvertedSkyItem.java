/*
 * Defines a ring item whose use, whether in the air or on a block, hands the level, player and
 * held stack to ApplyRingOfInvertedSkyEvents, which does the real work. The item itself has 100
 * durability, epic rarity and a zero destroy speed. Its tooltip is built from AbyssTooltip lines
 * plus the Secondary entry.
 */
package net.valronia.theabyss.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.valronia.theabyss.events.ApplyRingOfInvertedSkyEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfInvertedSkyItem extends Item {
	public RingOfInvertedSkyItem(Item.Properties properties) {
		// This chains onto the caller's builder, so these values replace any durability or rarity
		// that was set on it before.
		super(properties.durability(100).rarity(Rarity.EPIC));
	}

	public float getDestroySpeed(ItemStack itemstack, BlockState state) {
		return 0;
	}

	@Override
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag flag) {
		AbyssTooltip.ring(tooltipAdder, "tooltip.theabyss.ring_of_inverted_sky.ability", "tooltip.theabyss.ring_of_inverted_sky.text", "tooltip.theabyss.ring_of_inverted_sky.action", 70);
		tooltipAdder.accept(AbyssTooltip.cooldown(700));
		Secondary.tooltip(this, tooltipAdder);
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		// super.use runs first and its result is returned unchanged, and the event runs whatever
		// that result was.
		InteractionResult result = super.use(world, entity, hand);
		ApplyRingOfInvertedSkyEvents.execute(world, entity, entity.getItemInHand(hand));
		return result;
	}

	public InteractionResult useOn(UseOnContext context) {
		if (context.getPlayer() != null) {
			ApplyRingOfInvertedSkyEvents.execute(context.getLevel(), context.getPlayer(), context.getItemInHand());
		}
		// SUCCESS is returned even when there is no player and nothing ran.
		return InteractionResult.SUCCESS;
	}
}
