/*
 * Registers the "mini_stone" flower block and its block item, sets the block's client render
 * layer, and in common setup attaches a generation feature to a fixed set of biomes. initElements
 * only queues suppliers, and the item supplier reads the static block field that @ObjectHolder
 * fills, so it works only once the block itself is registered. init builds one feature instance
 * and adds it to every matching biome. The feature places nothing unless the world's dimension
 * type is TheAbyssDimDimension.type, so a listed biome used in any other dimension gets no mini
 * stones from it.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.FlowerBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effects;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.blockplacer.SimpleBlockPlacer;
import net.minecraft.world.gen.blockstateprovider.SimpleBlockStateProvider;
import net.minecraft.world.gen.feature.BlockClusterFeatureConfig;
import net.minecraft.world.gen.feature.DefaultFlowersFeature;
import net.minecraft.world.gen.feature.FlowersFeature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.placement.FrequencyConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.world.dimension.TheAbyssDimDimension;

@TheabyssModElements.ModElement.Tag
public class MiniStoneBlock extends TheabyssModElements.ModElement {
	/**
	 * Null until the registry injects the registered block; every method below dereferences it, so
	 * none of them may run before block registration has finished.
	 */
	@ObjectHolder("theabyss:mini_stone")
	public static final Block block = null;
	public MiniStoneBlock(TheabyssModElements instance) {
		super(instance, 676);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		// The item copies the block's registry name, so block and item share the id
		// "theabyss:mini_stone"; the supplier is lazy, so block is read only when the item is
		// built.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(null)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Only the client runs this, because of @OnlyIn; a dedicated server never touches render
		// types.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Whatever random value or position it is given, the func_225562_b_ override returns the
		// same single state of this block.
		DefaultFlowersFeature flowerFeature = new DefaultFlowersFeature(BlockClusterFeatureConfig::func_227300_a_) {
			@Override
			public BlockState func_225562_b_(Random random, BlockPos bp, BlockClusterFeatureConfig fc) {
				return block.func_176223_P();
			}
			// place carries no @Override; the func_212245_a override below routes every call here,
			// so the dimension check runs before any placement.
			public boolean place(IWorld world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				DimensionType dimensionType = world.func_201675_m().func_186058_p();
				boolean dimensionCriteria = false;
				if (dimensionType == TheAbyssDimDimension.type) {
					dimensionCriteria = true;
				}
				if (!dimensionCriteria)
					return false;
				// This calls super.func_212245_a on purpose; calling this.func_212245_a would go
				// back into place and recurse without end.
				return super.func_212245_a(world, generator, random, pos, config);
			}
			@Override
			public boolean func_212245_a(IWorld world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				return place(world, generator, random, pos, (BlockClusterFeatureConfig) config);
			}
		};
		// Walks every registered biome and keeps only those whose key equals one of the fourteen
		// literal ids below; each check just sets the flag, so the order of the checks does not
		// matter.
		for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
			boolean biomeCriteria = false;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim2")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim4")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim7")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomewinter")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:souldabyss")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdeathlandblue")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdeathlandred")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdessert")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:deathlandsdark")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:aybssmountain")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:lirombiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:exombiome")))
				biomeCriteria = true;
			if (!biomeCriteria)
				continue;
			// Adds the feature at VEGETAL_DECORATION with a cluster config built from this block's
			// state, the value 64 passed to func_227315_a_, and a FrequencyConfig of 4 on
			// Placement.field_215017_c.
			biome.func_203611_a(GenerationStage.Decoration.VEGETAL_DECORATION,
					((FlowersFeature) flowerFeature)
							.func_225566_b_(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())
									.func_227315_a_(64).func_227322_d_())
							.func_227228_a_(Placement.field_215017_c.func_227446_a_(new FrequencyConfig(4))));
		}
	}
	/**
	 * Flower-type block whose constructor passes Effects.field_76443_y and 0 to FlowerBlock, along
	 * with properties that set sound type field_185849_b and zero for both values of
	 * func_200948_a.
	 */
	public static class BlockCustomFlower extends FlowerBlock {
		public BlockCustomFlower() {
			super(Effects.field_76443_y, 0, Block.Properties.func_200945_a(Material.field_151585_k).func_200942_a().func_200947_a(SoundType.field_185849_b)
					.func_200948_a(0.0F, 0.0F).func_200951_a(0));
			setRegistryName("mini_stone");
		}
		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Same flammability of 100 for every state, position and face; the fire-spread speed
			// below is a flat 60 in the same way.
			return 100;
		}
		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 60;
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Uses the loot-table result when it is non-empty; only an empty result falls back to
			// one stack of Blocks.field_150350_a.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(Blocks.field_150350_a, (int) (1)));
		}
		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			// Reports Plains for every world and position.
			return PlantType.Plains;
		}
	}
}
