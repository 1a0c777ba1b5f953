/*
 * Handles opening a loot box: it closes the player's screen through func_71053_j, clears the box
 * block, then makes a series of separate random rolls that give items, set off an explosion with
 * lightning, grant experience or apply an effect. Each roll draws its own Math.random value, so
 * one opening can pay out nothing, one reward or many. Nearly every reward needs the entity to be
 * a PlayerEntity. The explosion roll needs no entity check, and the effect roll needs only a
 * LivingEntity.
 */
package net.valronia.theabyss.procedures;

import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.items.ItemHandlerHelper;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.block.AbyssOakWoodBlock;
import net.valronia.theabyss.block.CraftBlockBlock;
import net.valronia.theabyss.item.AbyssArmorArmorItem;
import net.valronia.theabyss.item.AbyssDiamondItem;
import net.valronia.theabyss.item.AbyssFireSwordItem;
import net.valronia.theabyss.item.AbyssLaserItem;
import net.valronia.theabyss.item.AbyssPoisonSwordItem;

@TheabyssModElements.ModElement.Tag
public class LootBoxProcedure extends TheabyssModElements.ModElement {
	public LootBoxProcedure(TheabyssModElements instance) {
		super(instance, 118);
	}

	/**
	 * Needs the keys entity, x, y, z and world; if any of them is missing, the method logs to
	 * stderr and returns before it changes anything. x, y and z are unboxed with an int cast, so
	 * they must be Integer values, and a Double there would throw ClassCastException.
	 */
	public static void executeProcedure(java.util.HashMap<String, Object> dependencies) {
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
		int x = (int) dependencies.get("x");
		int y = (int) dependencies.get("y");
		int z = (int) dependencies.get("z");
		World world = (World) dependencies.get("world");
		if ((entity instanceof PlayerEntity)) {
			((PlayerEntity) entity).func_71053_j();
		}
		// Puts the default state of Blocks.field_150350_a where the box was; flag 3 both updates
		// neighbours and sends the change to clients.
		world.func_180501_a(new BlockPos(x, y, z), Blocks.field_150350_a.func_176223_P(), 3);
		// The rolls are independent. For example, the fire sword comes 9% of the time, and neither
		// sword comes with chance 0.91 × 0.95 ≈ 0.8645.
		if ((Math.random() < 0.09) && (entity instanceof PlayerEntity)) {
			ItemStack _setstack = new ItemStack(AbyssFireSwordItem.block, (int) (1));
			_setstack.func_190920_e(1);
			// Forge's helper puts the stack into the inventory and drops whatever does not fit at
			// the player's feet.
			ItemHandlerHelper.giveItemToPlayer(((PlayerEntity) entity), _setstack);
		}
		if ((Math.random() < 0.05) && (entity instanceof PlayerEntity)) {
			ItemStack _setstack = new ItemStack(AbyssPoisonSwordItem.block, (int) (1));
			_setstack.func_190920_e(1);
			ItemHandlerHelper.giveItemToPlayer(((PlayerEntity) entity), _setstack);
		}
		if ((Math.random() < 0.08) && (entity instanceof PlayerEntity)) {
			ItemStack _setstack = new ItemStack(AbyssArmorArmorItem.body, (int) (1));
			_setstack.func_190920_e(1);
			ItemHandlerHelper.giveItemToPlayer(((PlayerEntity) entity), _setstack);
		}
		if ((Math.random() < 0.1) && (entity instanceof PlayerEntity)) {
			ItemStack _setstack = new ItemStack(AbyssDiamondItem.block, (int) (1));
			// This is the only roll that passes a count other than 1: the stack is built with 1
			// and then gets 7 through func_190920_e.
			_setstack.func_190920_e(7);
			ItemHandlerHelper.giveItemToPlayer(((PlayerEntity) entity), _setstack);
		}
		// This 45% roll runs even when no player is present. The explosion happens only when
		// world.field_72995_K is false, and the lightning bolt is added only on a ServerWorld.
		// Both are centred on the box's position.
		if ((Math.random() < 0.45)) {
			if (!world.field_72995_K)
				world.func_217385_a(null, x, y, z, (float) 3, Explosion.Mode.BREAK);
			if (world instanceof ServerWorld)
				((ServerWorld) world).func_217468_a(new LightningBoltEntity(world, x, y, z, false));
		}
		if ((Math.random() < 0.5) && (entity instanceof PlayerEntity)) {
			ItemStack _setstack = new ItemStack(AbyssOakWoodBlock.block, (int) (1));
			_setstack.func_190920_e(1);
			ItemHandlerHelper.giveItemToPlayer(((PlayerEntity) entity), _setstack);
		}
		if ((Math.random() < 0.3) && (entity instanceof PlayerEntity)) {
			ItemStack _setstack = new ItemStack(CraftBlockBlock.block, (int) (1));
			_setstack.func_190920_e(1);
			ItemHandlerHelper.giveItemToPlayer(((PlayerEntity) entity), _setstack);
		}
		if ((Math.random() < 0.2) && (entity instanceof PlayerEntity)) {
			ItemStack _setstack = new ItemStack(Blocks.field_150478_aa, (int) (1));
			_setstack.func_190920_e(1);
			ItemHandlerHelper.giveItemToPlayer(((PlayerEntity) entity), _setstack);
		}
		if ((Math.random() < 0.4) && (entity instanceof PlayerEntity)) {
			ItemStack _setstack = new ItemStack(Blocks.field_196598_aw, (int) (1));
			_setstack.func_190920_e(1);
			ItemHandlerHelper.giveItemToPlayer(((PlayerEntity) entity), _setstack);
		}
		if ((Math.random() < 0.7) && (entity instanceof PlayerEntity)) {
			ItemStack _setstack = new ItemStack(Blocks.field_196570_aZ, (int) (1));
			_setstack.func_190920_e(1);
			ItemHandlerHelper.giveItemToPlayer(((PlayerEntity) entity), _setstack);
		}
		// A chance of 0.0001 means about one opening in 10,000.
		if ((Math.random() < 0.0001) && (entity instanceof PlayerEntity)) {
			ItemStack _setstack = new ItemStack(AbyssLaserItem.block, (int) (1));
			_setstack.func_190920_e(1);
			ItemHandlerHelper.giveItemToPlayer(((PlayerEntity) entity), _setstack);
		}
		if ((Math.random() < 0.1) && (entity instanceof PlayerEntity)) {
			ItemStack _setstack = new ItemStack(Items.field_151048_u, (int) (1));
			_setstack.func_190920_e(1);
			ItemHandlerHelper.giveItemToPlayer(((PlayerEntity) entity), _setstack);
		}
		if ((Math.random() < 0.2) && (entity instanceof PlayerEntity)) {
			ItemStack _setstack = new ItemStack(Items.field_151163_ad, (int) (1));
			_setstack.func_190920_e(1);
			ItemHandlerHelper.giveItemToPlayer(((PlayerEntity) entity), _setstack);
		}
		if ((Math.random() < 0.3) && (entity instanceof PlayerEntity)) {
			((PlayerEntity) entity).func_195068_e(60);
		}
		// This roll accepts any LivingEntity, not only players. The effect lasts 300 ticks, which
		// is 15 seconds at 20 ticks per second, with amplifier 5, which is level 6.
		if ((Math.random() < 0.2) && (entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76424_c, (int) 300, (int) 5));
		}
	}
}
