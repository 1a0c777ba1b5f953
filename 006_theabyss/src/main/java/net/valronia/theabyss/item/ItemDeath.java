/*
 * When used on a block, asks WorldDeath's portal to spawn at a position derived from the clicked
 * block and face, then damages the held stack by one; if the check on that position fails, it
 * returns FAIL and nothing changes.
 */
package net.valronia.theabyss.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.valronia.theabyss.creativetab.TabTheAbyss;
import net.valronia.theabyss.world.WorldDeath;

public class ItemDeath extends Item {
	@GameRegistry.ObjectHolder("theabyss:death")
	public static final Item block = null;
	public ItemDeath() {
		field_77777_bU = 1;
		func_77656_e(64);
		func_77637_a(TabTheAbyss.tab);
	}

	@Override
	public EnumActionResult func_180614_a(EntityPlayer entity, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		// Reassigned so every later step uses the derived position, not the clicked one.
		pos = pos.func_177972_a(facing);
		ItemStack itemstack = entity.func_184586_b(hand);
		if (!entity.func_175151_a(pos, facing, itemstack)) {
			return EnumActionResult.FAIL;
		} else {
			// The damage below applies even when no portal spawns here.
			if(world.func_175623_d(pos)){
				WorldDeath.portal.portalSpawn(world, pos);
			}
			itemstack.func_77972_a(1, entity);
		return EnumActionResult.SUCCESS;
		}
	}
}
