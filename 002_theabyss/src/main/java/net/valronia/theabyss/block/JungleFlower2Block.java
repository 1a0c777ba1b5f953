/*
 * Registers a climbable, see-through plant block and its item, and sets a cutout render layer on
 * the client. When its loot table gives nothing, breaking it yields a LoranGrassBlock item rather
 * than itself. On the client, each animation tick spawns SpursBiome01Particle particles inside the
 * block's space.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.particle.SpursBiome01Particle;

@TheabyssModElements.ModElement.Tag
public class JungleFlower2Block extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:jungle_flower_2")
	public static final Block block = null;
	public JungleFlower2Block(TheabyssModElements instance) {
		super(instance, 683);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Passing null as the group leaves the item without a creative tab.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(null)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	public static class CustomBlock extends Block {

		public CustomBlock() {
			// Plant material with hardness 1, resistance 10, light 0, no collision and a non-solid
			// shape, which, with the cutout layer, lets neighbouring faces show through.
			super(Block.Properties.func_200945_a(Material.field_151585_k).func_200947_a(SoundType.field_185850_c).func_200948_a(1f, 10f).func_200951_a(0).func_200942_a().func_226896_b_());
			setRegistryName("jungle_flower_2");

		}

		@Override
		public boolean func_220081_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return false;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Returning true for every state lets light from above pass through the block.
			return true;
		}

		@Override
		public boolean isLadder(BlockState state, IWorldReader world, BlockPos pos, LivingEntity entity) {
			// Every entity inside the block can climb it like a ladder.
			return true;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// A non-empty loot table result wins, and an empty one is replaced by a single
			// LoranGrassBlock item.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(
					new ItemStack(LoranGrassBlock.block, (int) (1)));
		}
		@Override
		@OnlyIn(Dist.CLIENT)
		public void func_180655_c(BlockState blockstate, World world, BlockPos pos, Random random) {
			super.func_180655_c(blockstate, world, pos, random);
			PlayerEntity entity = Minecraft.func_71410_x().field_71439_g;
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// Two particles are spawned per call. Each starts at a random point within the block's
			// cube (x + [0, 1) on each axis), with each velocity component close to the range -0.5
			// to 0.5.
			for (int l = 0; l < 2; ++l) {
				double d0 = (double) ((float) x + random.nextFloat());
				double d1 = (double) ((float) y + random.nextFloat());
				double d2 = (double) ((float) z + random.nextFloat());
				int i1 = random.nextInt(2) * 2 - 1;
				double d3 = (double) ((random.nextFloat() - 0.5D) * 1.000000001490116D);
				double d4 = (double) ((random.nextFloat() - 0.5D) * 1.000000001490116D);
				double d5 = (double) ((random.nextFloat() - 0.5D) * 1.000000001490116D);
				world.func_195594_a(SpursBiome01Particle.particle, d0, d1, d2, d3, d4, d5);
			}
		}

	}
}
