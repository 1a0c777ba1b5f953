/*
 * A food item built with one fixed property chain: the mod tab, a count of 8, Rarity.RARE, and
 * food values 6 and 1f. m_5922_ lets the parent build the returned stack first, then passes the
 * entity to JungleMelonEffecthandleevent.execute, and returns the parent's stack unchanged.
 */
package net.valronia.theabyss.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.valronia.theabyss.handleevents.JungleMelonEffecthandleevent;
import net.valronia.theabyss.init.TheabyssModTabs;

public class JungleMelonItemItem extends Item {
	public JungleMelonItemItem() {
		super(new Item.Properties().m_41491_(TheabyssModTabs.TAB_THE_ABYSS).m_41487_(8).m_41497_(Rarity.RARE)
				.m_41489_((new FoodProperties.Builder()).m_38760_(6).m_38758_(1f).m_38765_().m_38767_()));
	}

	@Override
	public float m_8102_(ItemStack par1ItemStack, BlockState par2Block) {
		// Returns the default item value for every stack and block state.
		return super.m_8102_(par1ItemStack, par2Block);
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// The handler runs after the parent call, so it sees the entity as that call left it; the
		// x, y and z values above are not passed to it.
		JungleMelonEffecthandleevent.execute(entity);
		return retval;
	}
}
