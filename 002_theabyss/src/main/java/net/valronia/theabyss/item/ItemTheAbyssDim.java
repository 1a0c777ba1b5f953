/*
 * A consumable item that, when used on a block face, may spawn the portal of WorldTheAbyssDim next
 * to that face. Each use that gets past the first check also applies one point through
 * func_77972_a to the held stack. Unlike the ModElement items, it sets itself up in its own
 * constructor. The registry holder fills block from theabyss:theabyssdim.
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
import net.valronia.theabyss.world.WorldTheAbyssDim;

public class ItemTheAbyssDim extends Item {
	@GameRegistry.ObjectHolder("theabyss:theabyssdim")
	public static final Item block = null;
	public ItemTheAbyssDim() {
		field_77777_bU = 1;
		func_77656_e(64);
		func_77637_a(TabTheAbyss.tab);
	}

	@Override
	public EnumActionResult func_180614_a(EntityPlayer entity, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
		// pos is replaced by func_177972_a(facing). Every later check and the spawn use this
		// derived position, not the clicked block.
		pos = pos.func_177972_a(facing);
		ItemStack itemstack = entity.func_184586_b(hand);
		// If the player rejects the position, face and stack, the method returns FAIL before any
		// spawn and without changing the stack.
		if (!entity.func_175151_a(pos, facing, itemstack)) {
			return EnumActionResult.FAIL;
		}
		// The portal spawns only when func_175623_d is true for the position. Otherwise the stack
		// is still charged one point and SUCCESS is returned.
		if (world.func_175623_d(pos))
			WorldTheAbyssDim.portal.portalSpawn(world, pos);
		itemstack.func_77972_a(1, entity);
		return EnumActionResult.SUCCESS;
	}
}
