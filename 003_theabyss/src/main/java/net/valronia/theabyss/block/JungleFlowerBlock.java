/*
 * Registers a jungle flower block with no collision and no solidity, plus its block item, and sets
 * a cutout render layer during client setup. The block is reached through a Forge-filled static
 * holder, so the item supplier and render setup must run after the block is registered. On the
 * client each display tick emits a pair of particles inside the block. An empty loot table makes
 * it drop one Fire Hell plant item.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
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
import net.minecraft.loot.LootContext;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.particle.UDPTParticle;

@TheabyssModElements.ModElement.Tag
public class JungleFlowerBlock extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the registered block for this id.
	 */
	@ObjectHolder("theabyss:jungle_flower")
	public static final Block block = null;
	public JungleFlowerBlock(TheabyssModElements instance) {
		super(instance, 682);
	}

	@Override
	public void initElements() {
		// The item supplier dereferences the holder, so it must only run once block registration
		// has filled it.
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(null)).setRegistryName(block.getRegistryName()));
	}
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Cutout rendering draws the texture with its transparent pixels left out.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block {
		public CustomBlock() {
			// Hardness 1, resistance 10, emits no light, can be walked through and is never
			// treated as opaque.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200947_a(SoundType.field_185850_c)
					.func_200948_a(1f, 10f).func_235838_a_(s -> 0).func_200942_a().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			setRegistryName("jungle_flower");
		}

		// Skylight passes down through this block.
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return true;
		}

		/**
		 * Every entity can climb the flower as if it were a ladder.
		 */
		@Override
		public boolean isLadder(BlockState state, IWorldReader world, BlockPos pos, LivingEntity entity) {
			return true;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Loot table drops win when present; otherwise one Fire Hell plant item drops.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(FireHellPlantBlock.block, (int) (1)));
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public void func_180655_c(BlockState blockstate, World world, BlockPos pos, Random random) {
			super.func_180655_c(blockstate, world, pos, random);
			PlayerEntity entity = Minecraft.func_71410_x().field_71439_g;
			int i = pos.func_177958_n();
			int j = pos.func_177956_o();
			int k = pos.func_177952_p();

			// Two particles per display tick; each position adds a random float in [0, 1) to the
			// block coordinate, so a block at y 70 spawns them between 70 and 71.
			for (int l = 0; l < 2; ++l) {
				double d0 = (double) ((float) i + random.nextFloat());
				double d1 = (double) ((float) j + random.nextFloat());
				double d2 = (double) ((float) k + random.nextFloat());
				int i1 = random.nextInt(2) * 2 - 1;
				// Velocity parts lie in [-0.5, 0.5), giving a random drift in every direction.
				double d3 = ((double) random.nextFloat() - 0.5D) * 1.000000001490116;
				double d4 = ((double) random.nextFloat() - 0.5D) * 1.000000001490116;
				double d5 = ((double) random.nextFloat() - 0.5D) * 1.000000001490116;
				world.func_195594_a(UDPTParticle.particle, d0, d1, d2, d3, d4, d5);
			}
		}
	
	}
}
