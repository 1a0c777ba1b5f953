/*
 * Registers a flower block and its item, gives it a client render layer, and scatters it as
 * vegetation in two abyss biomes. The constructor subscribes to the Forge event bus so that
 * addFeatureToBiomes receives each BiomeLoadingEvent. The item supplier reads the injected block
 * field, so it must run after the block supplier's result has been registered. Generation passes
 * two gates: the biome name is checked when features are added, and the dimension is checked each
 * time the feature places.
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
import net.minecraft.world.gen.feature.DefaultFlowersFeature;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.gen.feature.FlowersFeature;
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
public class AbyssFirePlantGBlock extends TheabyssModElements.ModElement {
	/**
	 * Forge fills this holder with the block registered as theabyss:abyssfireplantg; before that
	 * it is null, so every use sits inside a supplier or a later callback.
	 */
	@ObjectHolder("theabyss:abyssfireplantg")
	public static final Block block = null;
	public AbyssFirePlantGBlock(TheabyssModElements instance) {
		super(instance, 296);
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssFlowerItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class BlockCustomFlower extends FlowerBlock {
		public BlockCustomFlower() {
			super(Effects.field_76443_y, 0,
					AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200942_a().func_200947_a(SoundType.field_185850_c)
							.func_200948_a(0.0F, 0.0F).func_235838_a_(s -> 12));
			setRegistryName("abyssfireplantg");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The loot table result wins whenever it is non-empty; only an empty list falls back
			// to one item of this block, so a table that yields nothing still drops the flower.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, (int) (1)));
		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			// Forge consults this type when a supporting block decides whether it can sustain the
			// plant; the answer is DESERT for every world and position.
			return PlantType.DESERT;
		}
	}
	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// The flag only ever turns true, so a biome qualifies if its name equals either string;
		// any other biome returns with its features unchanged.
		boolean biomeCriteria = false;
		if (new ResourceLocation("theabyss:abyssdeathlandred").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomedim2").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// A new feature is built for each qualifying biome. Its state choice ignores the random
		// and the position, so every placed block is the flower's default state.
		FlowersFeature feature = new DefaultFlowersFeature(BlockClusterFeatureConfig.field_236587_a_) {
			@Override
			public BlockState func_225562_b_(Random random, BlockPos blockpos, BlockClusterFeatureConfig config) {
				return block.func_176223_P();
			}

			// Only places the flowers in the listed dimensions
			public boolean generate(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				// The key is compared by reference with the three allowed keys; a miss reports
				// false without touching the world.
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				if (dimensionType == World.field_234918_g_)
					dimensionCriteria = true;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssunderground")))
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				// Calling the superclass method, not the override below, keeps generate and
				// func_241855_a from recursing into each other.
				return super.func_241855_a(world, generator, random, pos, config);
			}

			@Override
			public boolean func_241855_a(ISeedReader reader, ChunkGenerator generator, Random random, BlockPos pos,
					BlockClusterFeatureConfig config) {
				return generate(reader, generator, random, pos, config);
			}
		};
		// The supplier builds the configured feature lazily, with a single-state provider of the
		// flower's default state and a SimpleBlockPlacer. It then chains the two placements and
		// func_242731_b(1) and adds the result to the biome's VEGETAL_DECORATION stage.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION)
				.add(() -> feature.func_225566_b_(
						((new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer()))
								.func_227315_a_(64)).func_227322_d_()).func_227228_a_(Features.Placements.field_244000_k)
						.func_227228_a_(Features.Placements.field_244001_l).func_242731_b(1));
	}
}
