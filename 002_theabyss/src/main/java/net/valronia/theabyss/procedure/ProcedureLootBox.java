/*
 * Resolves a loot box opened by an entity at a block position. executeProcedure pulls entity, x,
 * y, z and world from the dependencies map, calls func_71053_j on a player and acts on the block
 * at the position with func_175698_g. It then makes a run of independent Math.random rolls, each
 * of which may hand an item stack to the player, cause an explosion and lightning, pass 60 to
 * func_71023_q or apply a potion effect. Any number of rolls, from none to all, can succeed in one
 * call.
 */
package net.valronia.theabyss.procedure;

import java.util.HashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.ItemHandlerHelper;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.block.BlockAbyssOakWood;
import net.valronia.theabyss.block.BlockCraftBlock;
import net.valronia.theabyss.item.ItemAbyssArmorArmor;
import net.valronia.theabyss.item.ItemAbyssDiamond;
import net.valronia.theabyss.item.ItemAbyssFireSword;
import net.valronia.theabyss.item.ItemAbyssLaser;
import net.valronia.theabyss.item.ItemAbyssPoisonSword;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class ProcedureLootBox extends ElementsTheAbyssPreAlpha.ModElement {
	public ProcedureLootBox(ElementsTheAbyssPreAlpha instance) {
		super(instance, 118);
	}

	public static void executeProcedure(HashMap<String, Object> dependencies) {
		// Each of the five keys is checked before any cast; the first missing one prints its name
		// to standard error and returns with nothing changed.
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure LootBox!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure LootBox!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure LootBox!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure LootBox!");
			return;
		}
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure LootBox!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// The values are unboxed through an Object cast, so they must be Integer instances; a
		// Double or Long here throws ClassCastException.
		int x = (int) dependencies.get("x");
		int y = (int) dependencies.get("y");
		int z = (int) dependencies.get("z");
		World world = (World) dependencies.get("world");
		// Only this one call is conditional; the braced block that follows runs for every entity
		// type.
		if (entity instanceof EntityPlayer)
			((EntityPlayer) entity).func_71053_j();
		{
			BlockPos _bp = new BlockPos((int) x, (int) y, (int) z);
			world.func_175698_g(_bp);
		}
		// Math.random returns a value in [0, 1), so a threshold of 0.09 succeeds on about 9 in 100
		// calls; each roll draws a fresh number and is unaffected by the others.
		if (Math.random() < 0.09 && entity instanceof EntityPlayer) {
			ItemStack _setstack = new ItemStack(ItemAbyssFireSword.block, (int) (1));
			_setstack.func_190920_e((int) 1);
			// giveItemToPlayer inserts the stack into the player's inventory and drops whatever
			// does not fit.
			ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entity, (_setstack));
		}
		if (Math.random() < 0.05 && entity instanceof EntityPlayer) {
			ItemStack _setstack = new ItemStack(ItemAbyssPoisonSword.block, (int) (1));
			_setstack.func_190920_e((int) 1);
			ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entity, (_setstack));
		}
		if (Math.random() < 0.08 && entity instanceof EntityPlayer) {
			ItemStack _setstack = new ItemStack(ItemAbyssArmorArmor.body, (int) (1));
			_setstack.func_190920_e((int) 1);
			ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entity, (_setstack));
		}
		if (Math.random() < 0.1 && entity instanceof EntityPlayer) {
			ItemStack _setstack = new ItemStack(ItemAbyssDiamond.block, (int) (1));
			_setstack.func_190920_e((int) 7);
			ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entity, (_setstack));
		}
		// This roll has no player check, so it runs for any entity. The field_72995_K test guards
		// only func_72876_a with strength 3 and flag true; the lightning bolt is spawned whether
		// or not that test passes.
		if (Math.random() < 0.45) {
			if (!world.field_72995_K) {
				world.func_72876_a(null, (int) x, (int) y, (int) z, (float) 3, (boolean) true);
			}
			{
				Entity entityToSpawn = new EntityLightningBolt(world, (double) x, (double) y, (double) z, false);
				world.func_72942_c(entityToSpawn);
			}
		}
		if (Math.random() < 0.5 && entity instanceof EntityPlayer) {
			ItemStack _setstack = new ItemStack(BlockAbyssOakWood.block, (int) (1));
			_setstack.func_190920_e((int) 1);
			ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entity, (_setstack));
		}
		if (Math.random() < 0.3 && entity instanceof EntityPlayer) {
			ItemStack _setstack = new ItemStack(BlockCraftBlock.block, (int) (1));
			_setstack.func_190920_e((int) 1);
			ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entity, (_setstack));
		}
		if (Math.random() < 0.2 && entity instanceof EntityPlayer) {
			ItemStack _setstack = new ItemStack(Blocks.field_150478_aa, (int) (1));
			_setstack.func_190920_e((int) 1);
			ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entity, (_setstack));
		}
		if (Math.random() < 0.4 && entity instanceof EntityPlayer) {
			ItemStack _setstack = new ItemStack(Blocks.field_150350_a, (int) (1));
			_setstack.func_190920_e((int) 1);
			ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entity, (_setstack));
		}
		if (Math.random() < 0.7 && entity instanceof EntityPlayer) {
			// The third constructor argument is the item metadata, 14 here, so this stack is
			// distinct from other metadata values of the same block.
			ItemStack _setstack = new ItemStack(Blocks.field_150325_L, (int) (1), (int) (14));
			_setstack.func_190920_e((int) 1);
			ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entity, (_setstack));
		}
		// A threshold of 0.0001 succeeds about once in ten thousand calls.
		if (Math.random() < 0.0001 && entity instanceof EntityPlayer) {
			ItemStack _setstack = new ItemStack(ItemAbyssLaser.block, (int) (1));
			_setstack.func_190920_e((int) 1);
			ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entity, (_setstack));
		}
		if (Math.random() < 0.1 && entity instanceof EntityPlayer) {
			ItemStack _setstack = new ItemStack(Items.field_151048_u, (int) (1));
			_setstack.func_190920_e((int) 1);
			ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entity, (_setstack));
		}
		if (Math.random() < 0.2 && entity instanceof EntityPlayer) {
			ItemStack _setstack = new ItemStack(Items.field_151163_ad, (int) (1));
			_setstack.func_190920_e((int) 1);
			ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entity, (_setstack));
		}
		if (Math.random() < 0.3 && entity instanceof EntityPlayer) {
			((EntityPlayer) entity).func_71023_q((int) 60);
		}
		// Unlike the item rolls, this checks EntityLivingBase, so non-player living entities can
		// receive it; 300 ticks at 20 per second is 15 seconds, with amplifier 5.
		if (Math.random() < 0.2 && entity instanceof EntityLivingBase)
			((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76424_c, (int) 300, (int) 5));
	}
}
