/*
 * A ring item that forwards every use, whether aimed at the air or at a block, to
 * ApplyRingOfMeteoroidsEvents along with the level, player and held stack. Construction fixes
 * durability at 100 and rarity at epic. The tooltip is assembled from AbyssTooltip lines plus the
 * Secondary entry.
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
import net.valronia.theabyss.events.ApplyRingOfMeteoroidsEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfMeteoroidsItem extends Item {
	public RingOfMeteoroidsItem(Item.Properties properties) {
		// This mutates the builder that was passed in, replacing any durability or rarity it
		// already carried.
		super(properties.durability(100).rarity(Rarity.EPIC));
	}

	public float getDestroySpeed(ItemStack itemstack, BlockState state) {
		return 0;
	}

	@Override
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag flag) {
		AbyssTooltip.ring(tooltipAdder, "tooltip.theabyss.ring_of_meteoroids.ability", "tooltip.theabyss.ring_of_meteoroids.text", "tooltip.theabyss.ring_of_meteoroids.action", 60);
		tooltipAdder.accept(AbyssTooltip.cooldown(600));
		Secondary.tooltip(this, tooltipAdder);
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		// The vanilla result is captured before the event fires and is what the caller receives,
		// so the event cannot change it.
		InteractionResult result = super.use(world, entity, hand);
		ApplyRingOfMeteoroidsEvents.execute(world, entity, entity.getItemInHand(hand));
		return result;
	}

	public InteractionResult useOn(UseOnContext context) {
		// With no player in the context the event is skipped, yet SUCCESS is still returned below.
		if (context.getPlayer() != null) {
			ApplyRingOfMeteoroidsEvents.execute(context.getLevel(), context.getPlayer(), context.getItemInHand());
		}
		return InteractionResult.SUCCESS;
	}
}
