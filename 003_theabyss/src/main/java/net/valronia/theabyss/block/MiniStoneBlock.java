/*
 * Registers the mini_stone block and its item, sets its client render layer, and adds it to a
 * fixed list of theabyss biomes as a small cluster feature. It uses the same flower machinery as
 * the other plant blocks but with a different sound type and a 0 result from the state function.
 * The constructor subscribes the instance to the Forge bus so addFeatureToBiomes runs for each
 * loading biome. At generation time the feature places only in theabyss:theabyssdim. The injected
 * static block field is read only by deferred code.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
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
import net.minecraft.loot.LootContext;
import net.minecraft.potion.Effects;
import net.minecraft.util.Direction;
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

@TheabyssModElements.ModElement.Tag
public class MiniStoneBlock extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the registered mini_stone block; every read is inside a lambda or
	 * callback that runs later.
	 */
	@ObjectHolder("theabyss:mini_stone")
	public static final Block block = null;

	public MiniStoneBlock(TheabyssModElements instance) {
		super(instance, 676);
		// Needed so that BiomeLoadingEvent reaches addFeatureToBiomes; otherwise mini_stone is
		// never generated.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		// Reads block.getRegistryName() only when the supplier runs, which must come after block
		// registration. The func_200916_a argument is null here, as in LoranGrassBlock.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(null)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only render setup using the layer from RenderType.func_228643_e_.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Any one of the fourteen name checks sets the flag, and none can clear it. For example,
		// theabyss:souldabyss qualifies at the seventh check.
		boolean biomeCriteria = false;

		if (new ResourceLocation("theabyss:theabyssbiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomedim").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomedim2").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomedim4").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomedim7").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomewinter").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:souldabyss").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdeathlandblue").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdeathlandred").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdessert").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:deathlandsdark").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:aybssmountain").equals(event.getName()))
			biomeCriteria = true;
			if (new ResourceLocation("theabyss:lirombiome").equals(event.getName()))
				biomeCriteria = true;
			if (new ResourceLocation("theabyss:exombiome").equals(event.getName()))
				biomeCriteria = true;

		// Other biomes return early, so no feature object is built for them.
		if (!biomeCriteria)
			return;
		FlowersFeature feature = new DefaultFlowersFeature(BlockClusterFeatureConfig.field_236587_a_) {
			@Override
			public BlockState func_225562_b_(Random random, BlockPos bp, BlockClusterFeatureConfig fc) {
				// Places the same state of block at every spot, whatever the inputs.
				return block.func_176223_P();
			}

			// Called only from func_241855_a. It returns false, placing nothing, unless the
			// dimension key of the reader's world is theabyss:theabyssdim.
			public boolean generate(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				// Calls the superclass placement, because this.func_241855_a would recurse back
				// into generate.
				return super.func_241855_a(world, generator, random, pos, config);
			}

			@Override
			public boolean func_241855_a(ISeedReader reader, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				// Routes each placement through generate so the dimension check always applies.
				return this.generate(reader, generator, random, pos, (BlockClusterFeatureConfig) config);
			}
		};
		// Each call of the supplier builds a new configured feature: 64 tries per cluster, two
		// Features.Placements steps and func_242731_b(3). The 3 is the lowest value among the
		// three plant blocks.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION).add(() -> feature

				.func_225566_b_(

						(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())

								.func_227315_a_(64)

								.func_227322_d_())

				).func_227228_a_(Features.Placements.field_244000_k)

				.func_227228_a_(Features.Placements.field_244001_l)

				.func_242731_b(3));
	}
	/**
	 * The mini_stone block: a FlowerBlock with zero hardness and resistance.
	 */
	public static class BlockCustomFlower extends FlowerBlock {

		public BlockCustomFlower() {

			// Uses SoundType.field_185849_b, and its last function returns 0 for every state,
			// where the two sibling flowers return 15 and also set two always-true predicates.
			super(Effects.field_76443_y, 0, AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200942_a()

					.func_200947_a(SoundType.field_185849_b).func_200948_a(0.0F, 0.0F).func_235838_a_(s -> 0));

			setRegistryName("mini_stone");

		}



		@Override

		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {

			// Flammability 100 for every face and state.
			return 100;

		}



		@Override

		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {

			return 60;

		}



		@Override

		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {

			// Loot from the superclass is returned whenever it contains at least one stack.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);

			if (!dropsOriginal.isEmpty())

				return dropsOriginal;

			// Used only when the loot list is empty. It returns one stack of Blocks.field_150350_a
			// in a singleton list that cannot be modified.
			return Collections.singletonList(new ItemStack(Blocks.field_150350_a, (int) (1)));

		}

		@Override public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			// Reports PLAINS for every position to Forge plant checks.
			return PlantType.PLAINS;
		}
	}

}
