/*
 * Registers a flower block and its item, sets its client render layer, and scatters it through
 * generation. init builds one DefaultFlowersFeature shared by all matching biomes. Its generate
 * entry point forwards to place, which allows only two dimension types before calling the parent's
 * generate. The feature is added to the vegetal decoration stage of three biomes picked by
 * registry key. The flower drops itself when its loot table is empty and reports the Plains plant
 * type.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowerBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effects;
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
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;
import net.valronia.theabyss.world.dimension.TheAbyssDimDimension;

@TheabyssModElements.ModElement.Tag
public class AbyssPlantYBlock extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:abyssplanty")
	public static final Block block = null;

	public AbyssPlantYBlock(TheabyssModElements instance) {
		super(instance, 46);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// This single anonymous instance is reused for every matching biome below. Any state added
		// to it would be shared between them.
		DefaultFlowersFeature flowersFeature = new DefaultFlowersFeature(BlockClusterFeatureConfig::func_227300_a_) {
			@Override
			public BlockState func_225562_b_(Random random, BlockPos blockpos, BlockClusterFeatureConfig config) {
				// Ignores the random source and the position, so every flower in a cluster uses
				// the default state of this block.
				return block.func_176223_P();
			}

			// Calls super.func_212245_a, not this.func_212245_a. The override below forwards here,
			// so calling it instead would recurse without end.
			public boolean place(IWorld world, ChunkGenerator generator, Random rand, BlockPos pos, BlockClusterFeatureConfig config) {
				DimensionType dimensionType = world.func_201675_m().func_186058_p();
				boolean dimensionCriteria = false;
				if (dimensionType == DimensionType.field_223227_a_)
					dimensionCriteria = true;
				if (dimensionType == TheAbyssDimDimension.type)
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				// Only reached for the two allowed dimension types. The parent then does the
				// actual cluster placement.
				return super.func_212245_a(world, generator, rand, pos, config);
			}

			@Override
			public boolean func_212245_a(IWorld world, ChunkGenerator generator, Random rand, BlockPos pos, BlockClusterFeatureConfig config) {
				// Generation calls this method, which sends every placement through the dimension
				// check in place. The cast is redundant because the parameter already has that
				// type.
				return this.place(world, generator, rand, pos, (BlockClusterFeatureConfig) config);
			}
		};
		// Biome keys are compared one by one. A biome matching none of the three names is skipped.
		for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
			boolean biomeCriteria = false;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim2")))
				biomeCriteria = true;
			if (!biomeCriteria)
				continue;
			// Each cluster makes 64 placement tries. FrequencyConfig(2) sets how often clusters
			// are attempted per chunk, which is a quarter of the 8 used by AbyssPlantZBlock.
			biome.func_203611_a(GenerationStage.Decoration.VEGETAL_DECORATION,
					flowersFeature.func_225566_b_(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())
							.func_227315_a_(64).func_227322_d_())
							.func_227228_a_(Placement.field_215017_c.func_227446_a_(new FrequencyConfig(2))));
		}
	}
	public static class BlockCustomFlower extends FlowerBlock {
		public BlockCustomFlower() {
			// The effect id and duration 0 go straight to FlowerBlock. func_200942_a removes
			// collision, and zero hardness makes it break instantly.
			super(Effects.field_76443_y, 0,
					Block.Properties.func_200945_a(Material.field_151585_k).func_200942_a().func_200947_a(SoundType.field_185850_c).func_200948_a(0f, 0f).func_200951_a(12));
			setRegistryName("abyssplanty");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Loot table output is used when present. Otherwise the flower drops one copy of
			// itself.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty()) {
				return dropsOriginal;
			}
			return Collections.singletonList(new ItemStack(this, 1));
		}

		/**
		 * Always reports Plains regardless of position. Forge uses this type to decide which soils
		 * accept the plant.
		 */
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			return PlantType.Plains;
		}
	}
}
