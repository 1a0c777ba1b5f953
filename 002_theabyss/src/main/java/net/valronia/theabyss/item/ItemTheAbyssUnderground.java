/*
 * The same flow as the dimension item, but it spawns the portal of WorldTheAbyssUnderground. A use
 * on a block face derives a position from the face, asks the player whether it may act there, and
 * conditionally spawns the portal. Each use that passes the check also applies one point through
 * func_77972_a to the held stack. The registry holder fills block from
 * theabyss:theabyssunderground.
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
import net.valronia.theabyss.world.WorldTheAbyssUnderground;

public class ItemTheAbyssUnderground extends Item {
	@GameRegistry.ObjectHolder("theabyss:theabyssunderground")
	public static final Item block = null;
	public ItemTheAbyssUnderground() {
		field_77777_bU = 1;
		func_77656_e(64);
		func_77637_a(TabTheAbyss.tab);
	}

	@Override
	public EnumActionResult func_180614_a(EntityPlayer entity, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
		// From here on, the position derived from the clicked face replaces the clicked block,
		// both for the permission check and for the spawn.
		pos = pos.func_177972_a(facing);
		ItemStack itemstack = entity.func_184586_b(hand);
		// A refusal returns FAIL early. Nothing is spawned and the stack is left as it is.
		if (!entity.func_175151_a(pos, facing, itemstack)) {
			return EnumActionResult.FAIL;
		}
		// Whether or not func_175623_d allows the spawn, the stack is charged one point and the
		// result is SUCCESS.
		if (world.func_175623_d(pos))
			WorldTheAbyssUnderground.portal.portalSpawn(world, pos);
		itemstack.func_77972_a(1, entity);
		return EnumActionResult.SUCCESS;
	}
}
