/*
 * Builds a desert-type plant block and its item, sets the client render layer, and registers a
 * flower-cluster generation feature for two named biomes. The block and item are created by
 * suppliers that the element system runs later, and both those suppliers and the feature read the
 * static block field that Forge injects after registration. The element subscribes itself to the
 * Forge event bus in its constructor; the biome handler filters by biome name, and the feature
 * filters again by dimension. Unlike the other plant files here, only the two mod dimension keys
 * are accepted, and the last value in the placement chain is 1.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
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
import net.minecraft.loot.LootContext;
import net.minecraft.potion.Effects;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.blockplacer.SimpleBlockPlacer;
import net.minecraft.world.gen.blockstateprovider.SimpleBlockStateProvider;
import net.minecraft.world.gen.feature.BlockClusterFeatureConfig;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.DefaultFlowersFeature;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.gen.feature.FlowersFeature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssFlowerItemGroup;

@TheabyssModElements.ModElement.Tag
public class AbyssPlantFBlock extends TheabyssModElements.ModElement {
	/**
	 * Forge replaces this null with the registered block once registration is done; reading the
	 * field earlier yields null.
	 */
	@ObjectHolder("theabyss:abyssplantf")
	public static final Block block = null;

	public AbyssPlantFBlock(TheabyssModElements instance) {
		super(instance, 283);
		// Subscribes addFeatureToBiomes to BiomeLoadingEvent; without this the plant would never
		// generate.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		// The item supplier depends on block already being injected: it passes the block to
		// BlockItem and copies its registry name, and a null block would throw here.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssFlowerItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	public static class BlockCustomFlower extends FlowerBlock {
		public BlockCustomFlower() {
			super(Effects.field_76443_y, 0, AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200942_a()
					.func_200947_a(SoundType.field_185850_c).func_200948_a(0f, 0f)
					.func_235852_d_((bs, br, bp) -> true)
					.func_235856_e_((bs, br, bp) -> true)
					.func_235838_a_(s -> 1));
			// Must match the id in the ObjectHolder annotation so the static field is filled with
			// this instance.
			setRegistryName("abyssplantf");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The normal loot result is returned unchanged whenever it has at least one stack.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// For example, an empty loot result becomes a single-item list holding one of this
			// block.
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			// Every position reports DESERT, so Forge logic that groups plants by type treats this
			// plant differently from the PLAINS plants here.
			return PlantType.DESERT;
		}
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only; it uses the injected block, so it relies on registration having finished
		// before client setup.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		boolean biomeCriteria = false;
		// Only these two biome ids set the flag; the comparison is exact, so the ids must match
		// the biome registry names character for character.
		if (new ResourceLocation("theabyss:abyssdessert").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdeathnether").equals(event.getName()))
			biomeCriteria = true;
		// Any other biome leaves the handler here without adding a feature.
		if (!biomeCriteria)
			return;
		FlowersFeature feature = new DefaultFlowersFeature(BlockClusterFeatureConfig.field_236587_a_) {
			@Override
			public BlockState func_225562_b_(Random random, BlockPos blockpos, BlockClusterFeatureConfig config) {
				// The state choice ignores its inputs and always gives the default state of this
				// block.
				return block.func_176223_P();
			}

			public boolean generate(ISeedReader world, ChunkGenerator chunkGenerator, Random rand, BlockPos pos,
					BlockClusterFeatureConfig config) {
				// The dimension key is read from the world behind the seed reader and compared by
				// identity with the keys built below.
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				// Only the two mod dimension keys are accepted; unlike the other plant files here,
				// no World constant is checked.
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_,
						new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_,
						new ResourceLocation("theabyss:theabyssunderground")))
					dimensionCriteria = true;
				// Any other dimension makes the feature return false without placing anything.
				if (!dimensionCriteria)
					return false;
				// Goes straight to the parent implementation, which avoids re-entering the
				// override that delegates to this method.
				return super.func_241855_a(world, chunkGenerator, rand, pos, config);
			}

			@Override
			public boolean func_241855_a(ISeedReader se, ChunkGenerator cg, Random rand, BlockPos pos,
					BlockClusterFeatureConfig cfg) {
				// The cast matches the declared parameter type; this override exists so that every
				// engine call passes through the dimension gate.
				return this.generate(se, cg, rand, pos, (BlockClusterFeatureConfig) cfg);
			}
		};
		// Adds a vegetal-stage supplier whose config pairs this block's default state with a
		// simple placer, passes 64 to func_227315_a_, adds two placement decorators and ends with
		// func_242731_b(1).
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION)
				.add(() -> (ConfiguredFeature) feature.func_225566_b_(
						new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()),
								new SimpleBlockPlacer())
								.func_227315_a_(64).func_227322_d_())
						.func_227228_a_(Features.Placements.field_244000_k)
						.func_227228_a_(Features.Placements.field_244001_l).func_242731_b(1));
	}
}
