/*
 * Registers a flower block that grows like sugar cane, together with its item, its cutout render
 * layer and a world-generation feature that scatters it. During common setup, init builds the
 * feature and attaches it to the vegetal decoration stage of the mod's listed biomes. The feature
 * itself only places anything when the world's dimension type is one of the two mod dimensions.
 * After placement, BlockCustomFlower's random tick grows each column one block at a time until it
 * reaches its height cap.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.SugarCaneBlock;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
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
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.placement.FrequencyConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssFlowerItemGroup;
import net.valronia.theabyss.world.dimension.TheAbyssDimDimension;
import net.valronia.theabyss.world.dimension.TheAbyssUndergroundDimension;

@TheabyssModElements.ModElement.Tag
public class GoranFlowerBlock extends TheabyssModElements.ModElement {
	/**
	 * Forge injects the registered block into this field, so it stays null until the block
	 * registered in initElements exists.
	 */
	@ObjectHolder("theabyss:goran_flower")
	public static final Block block = null;
	public GoranFlowerBlock(TheabyssModElements instance) {
		super(instance, 634);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		// The item supplier reads block and its registry name when it is invoked, so it depends on
		// the block having been registered and injected first.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssFlowerItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// The cutout layer lets the transparent pixels of the flower texture render as holes.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		Feature<BlockClusterFeatureConfig> feature = new Feature<BlockClusterFeatureConfig>(BlockClusterFeatureConfig::func_227300_a_) {
			@Override
			public boolean func_212245_a(IWorld world, ChunkGenerator generator, Random random, BlockPos pos,
					BlockClusterFeatureConfig config) {
				// The whole feature is skipped, reporting false, unless the world's dimension type
				// matches one of the two mod dimensions.
				boolean dimensionCriteria = false;
				DimensionType dimensionType = world.func_201675_m().func_186058_p();
				if (dimensionType == TheAbyssDimDimension.type)
					dimensionCriteria = true;
				if (dimensionType == TheAbyssUndergroundDimension.type)
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				int generated = 0;
				// Each of the ten attempts picks a column offset by nextInt(4) - nextInt(4) on X
				// and Z, which is a value from -3 to 3, at the same height as pos.
				for (int j = 0; j < 10; ++j) {
					BlockPos blockpos = pos.func_177982_a(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
					if (world.func_175623_d(blockpos)) {
						blockpos.func_177977_b();
						// This gives a column height from 1 to 14 that is skewed toward short
						// columns. For example, nextInt(14) = 5 leaves nextInt(6), so k ends
						// between 1 and 6. The min is a ceiling that the formula already respects.
						int k = 1 + random.nextInt(random.nextInt(14) + 1);
						k = Math.min(14, k);
						for (int l = 0; l < k; ++l) {
							// Stacking stops at the first occupied block above the base, so a
							// column never overwrites terrain.
							if (!world.func_175623_d(blockpos.func_177981_b(l)))
								break;
							if (block.func_176223_P().func_196955_c(world, blockpos)) {
								world.func_180501_a(blockpos.func_177981_b(l), block.func_176223_P(), 2);
								++generated;
							}
						}
					}
				}
				// Generation only counts as successful if at least one flower block was actually
				// set.
				return generated > 0;
			}
		};
		// Only biomes whose registry key equals one of the fourteen names below receive the
		// feature, and every other biome is skipped by the continue.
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
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdessert")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:deathlandsdark")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:aybssmountain")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssnetherdessert")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:lirombiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:exombiome")))
				biomeCriteria = true;
			if (!biomeCriteria)
				continue;
			// The cluster config places the default flower state with 64 tries per cluster, and
			// FrequencyConfig(10) sets the count passed to the placement.
			biome.func_203611_a(GenerationStage.Decoration.VEGETAL_DECORATION, feature
					.func_225566_b_(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())
							.func_227315_a_(64).func_227322_d_())
					.func_227228_a_(Placement.field_215018_d.func_227446_a_(new FrequencyConfig(10))));
		}
	}
	public static class BlockCustomFlower extends SugarCaneBlock {
		public BlockCustomFlower() {
			// Besides the random ticks that growth relies on, the properties give a plant material
			// with no collision, zero hardness and resistance, plant sounds and a light value of
			// 6.
			super(Block.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a().func_200947_a(SoundType.field_185850_c)
					.func_200948_a(0f, 0f).func_200951_a(6));
			setRegistryName("goran_flower");
		}

		@OnlyIn(Dist.CLIENT)
		public boolean func_225543_m_(BlockState blockState) {
			return true;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Whatever the loot table yields is kept. Only an empty result falls back to a single
			// item of this block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, (int) (1)));
		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			return PlantType.Plains;
		}

		@Override
        public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
           // When the state can no longer stay here, the block is destroyed with drops instead of
           // growing.
           if (state.func_196955_c(world, pos)) {
              BlockPos blockpos = pos.func_177984_a();
              if (world.func_175623_d(blockpos)) {
                 int i;
                 // The loop ends with i equal to 1 plus the number of copies of this block stacked
                 // directly below. For example, two flowers underneath give i = 3.
                 for(i = 1; world.func_180495_p(pos.func_177979_c(i)).func_177230_c() == this; ++i) {
                 }

                 // Growth continues only while the column below, plus this block, is at most 13
                 // tall.
                 if (i < 14) {
                    int j = state.func_177229_b(field_176355_a);
                    // The age counts up by one on each tick. On reaching 15 it plants a new flower
                    // above and resets this block to age 0, so each new block takes sixteen growth
                    // ticks.
                    if (j == 15) {
                       world.func_175656_a(blockpos, this.func_176223_P());
                       world.func_180501_a(pos, state.func_206870_a(field_176355_a, Integer.valueOf(0)), 4);
                    } else {
                       world.func_180501_a(pos, state.func_206870_a(field_176355_a, Integer.valueOf(j + 1)), 4);
                    }
                 }
              }

           } else {
              world.func_175655_b(pos, true);
           }
        }
	}
}
