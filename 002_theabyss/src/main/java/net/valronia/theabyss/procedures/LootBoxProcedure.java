/*
 * Reads an entity, coordinates and a world from a dependency map, replaces the block at those
 * coordinates, then walks a chain of random checks in which the first check to pass picks the
 * single outcome. Most outcomes give an item stack to the entity if it is a player. One outcome
 * causes an explosion and lightning, one applies a potion effect to any living entity, and one
 * calls func_195068_e on a player. If every check fails, nothing happens beyond the block change.
 * executeProcedure is static and uses only its map argument, so it shares no state with the
 * instance built by the constructor.
 */
package net.valronia.theabyss.procedures;

import java.util.Map;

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
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.items.ItemHandlerHelper;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.block.AbyssMelonBlockBlock;
import net.valronia.theabyss.block.FireFlowerDIM2Block;
import net.valronia.theabyss.item.AbyssFireNugItem;
import net.valronia.theabyss.item.AbyssFireSwordItem;
import net.valronia.theabyss.item.AbyssLaserItem;
import net.valronia.theabyss.item.AbyssLoranItemItem;
import net.valronia.theabyss.item.PoisonNuggetItem;
import net.valronia.theabyss.item.RoganIngotItem;
import net.valronia.theabyss.item.UnknownDiamondItem;
import net.valronia.theabyss.item.UnstableFireIngotItem;

@TheabyssModElements.ModElement.Tag
public class LootBoxProcedure extends TheabyssModElements.ModElement {
	public LootBoxProcedure(TheabyssModElements instance) {
		super(instance, 118);
	}

	/**
	 * Requires the keys entity, x, y, z and world. The entity must be an Entity and the world an
	 * IWorld, or the casts below throw ClassCastException.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key prints an error before returning. A key that is present with a null value
		// returns without any message. Either way nothing in the world has changed yet, and
		// because the checks run in order only the first bad key is reported.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				System.err.println("Failed to load dependency entity for procedure LootBox!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure LootBox!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure LootBox!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure LootBox!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure LootBox!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Accepts a boxed Integer or Double. An Integer is unboxed and widened to double, and any
		// other type, such as Float or Long, throws ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// This call, like the block change below, happens on every valid call, before any random
		// check runs.
		if (entity instanceof PlayerEntity)
			((PlayerEntity) entity).func_71053_j();
		// The (int) cast truncates toward zero instead of flooring, so x = -3.7 becomes -3 and the
		// block one step toward the origin is changed. The flag 3 is passed to func_180501_a
		// unchanged.
		world.func_180501_a(new BlockPos((int) x, (int) y, (int) z), Blocks.field_150350_a.func_176223_P(), 3);
		// Each branch draws a fresh Math.random(), so the listed value is the chance only once
		// that branch is reached. This first branch has a 0.1 chance, and the second has 0.9 × 0.1
		// = 0.09.
		if (Math.random() < 0.1) {
			if (entity instanceof PlayerEntity) {
				// The stack is built with count 1 and then given this branch's count through
				// func_190920_e. giveItemToPlayer puts it into the player's inventory and drops
				// any part that does not fit at the player.
				ItemStack _setstack = new ItemStack(AbyssLoranItemItem.block, (int) (1));
				_setstack.func_190920_e((int) 6);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.1) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(AbyssMelonBlockBlock.block, (int) (1));
				_setstack.func_190920_e((int) 6);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.01) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(Blocks.field_150381_bn, (int) (1));
				_setstack.func_190920_e((int) 1);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.04) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(UnknownDiamondItem.block, (int) (1));
				_setstack.func_190920_e((int) 3);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.1) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(Items.field_151045_i, (int) (1));
				_setstack.func_190920_e((int) 2);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.1) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(Items.field_151042_j, (int) (1));
				_setstack.func_190920_e((int) 20);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.1) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(RoganIngotItem.block, (int) (1));
				_setstack.func_190920_e((int) 12);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.06) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(UnstableFireIngotItem.block, (int) (1));
				_setstack.func_190920_e((int) 9);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.08) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(Items.field_151048_u, (int) (1));
				_setstack.func_190920_e((int) 1);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.05) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(AbyssFireSwordItem.block, (int) (1));
				_setstack.func_190920_e((int) 1);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.09) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(Items.field_151137_ax, (int) (1));
				_setstack.func_190920_e((int) 30);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.05) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(Items.field_151061_bv, (int) (1));
				_setstack.func_190920_e((int) 3);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.1) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(AbyssFireNugItem.block, (int) (1));
				_setstack.func_190920_e((int) 3);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.1) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(PoisonNuggetItem.block, (int) (1));
				_setstack.func_190920_e((int) 4);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.1) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(Items.field_151074_bl, (int) (1));
				_setstack.func_190920_e((int) 7);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.2) {
			if (entity instanceof PlayerEntity) {
				// The same item field_151042_j is also given at an earlier branch with count 20,
				// so its overall chance is the sum of both branches' chances.
				ItemStack _setstack = new ItemStack(Items.field_151042_j, (int) (1));
				_setstack.func_190920_e((int) 2);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.2) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(Items.field_151043_k, (int) (1));
				_setstack.func_190920_e((int) 4);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.3) {
			// This branch does not depend on the entity type. The explosion has a null source
			// entity, strength 3 and mode BREAK, and it is centred on the truncated coordinates.
			// It happens only when field_72995_K is false on the world returned by func_201672_e.
			if (world instanceof World && !world.func_201672_e().field_72995_K)
				world.func_201672_e().func_217385_a(null, (int) x, (int) y, (int) z, (float) 3, Explosion.Mode.BREAK);
			// Lightning is added only when the world is a ServerWorld. It is placed at the same
			// truncated coordinates, with false as its last constructor argument.
			if (world instanceof ServerWorld)
				((ServerWorld) world).func_217468_a(new LightningBoltEntity(world.func_201672_e(), (int) x, (int) y, (int) z, false));
		} else if (Math.random() < 0.4) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(Blocks.field_150478_aa, (int) (1));
				_setstack.func_190920_e((int) 6);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.3) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(Blocks.field_196598_aw, (int) (1));
				_setstack.func_190920_e((int) 1);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.3) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(Blocks.field_196570_aZ, (int) (1));
				_setstack.func_190920_e((int) 3);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.06) {
			// Despite the 0.06 value, this branch is reached only after all the earlier checks
			// fail, so its real chance is far smaller.
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(AbyssLaserItem.block, (int) (1));
				_setstack.func_190920_e((int) 20);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.2) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(Blocks.field_196621_O, (int) (1));
				_setstack.func_190920_e((int) 8);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.3) {
			if (entity instanceof PlayerEntity) {
				ItemStack _setstack = new ItemStack(FireFlowerDIM2Block.block, (int) (1));
				_setstack.func_190920_e((int) 1);
				ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
			}
		} else if (Math.random() < 0.2) {
			// Unlike the item branches, this one accepts any LivingEntity, not just players. The
			// effect lasts 300 ticks, which is 15 seconds at 20 ticks per second, with amplifier
			// 5, the sixth level.
			if (entity instanceof LivingEntity)
				((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76424_c, 300, 5));
		} else if (Math.random() < 0.1) {
			// This is the last check. If it fails, the call ends with no reward, and only the
			// earlier block change and the func_71053_j call, made for a player, remain.
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_195068_e((int) 60);
		}
	}
}
