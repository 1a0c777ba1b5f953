package net.valronia.theabyss.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;
import net.valronia.theabyss.init.TheabyssModTabs;

/**
 * Edible item that also reports a fixed value against every block state.
 */
public class WartShroomItem extends Item {
	public WartShroomItem() {
		super(new Item.Properties().m_41491_(TheabyssModTabs.TAB_THE_ABYSS).m_41487_(64).m_41497_(Rarity.UNCOMMON).m_41489_((new FoodProperties.Builder()).m_38760_(2).m_38758_(0.2f).m_38767_()));
	}

	/**
	 * Same as the default item value, whatever the stack or block state; nothing is checked.
	 */
	@Override
	public float m_8102_(ItemStack itemstack, BlockState blockstate) {
		return super.m_8102_(itemstack, blockstate);
	}
}
