/*
 * Registers the loran_grass block and its item, gives the block a client render layer, and adds it
 * as a scattered plant feature to a fixed list of theabyss biomes. The constructor puts the
 * instance on the Forge event bus, so addFeatureToBiomes is called for each biome as it loads, and
 * biomes outside the name list are skipped. The placed feature also checks the dimension at
 * generation time. Grass therefore appears only where the biome matches and the world is
 * theabyss:theabyssdim. The static block field is filled in by Forge after registration and is
 * read later by the suppliers, the render setup and the feature.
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
import net.valronia.theabyss.item.AbyssLoranItemItem;

@TheabyssModElements.ModElement.Tag
public class LoranGrassBlock extends TheabyssModElements.ModElement {
	/**
	 * Holds null until Forge injects the registered loran_grass block. Every use of it below sits
	 * inside a lambda or a later callback, because reading it any earlier would hit null.
	 */
	@ObjectHolder("theabyss:loran_grass")
	public static final Block block = null;

	public LoranGrassBlock(TheabyssModElements instance) {
		super(instance, 673);
		// Registering on the Forge bus is what delivers BiomeLoadingEvent to addFeatureToBiomes;
		// without this call the grass is never added to any biome.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		// The supplier calls block.getRegistryName(), so it may only run after the block has been
		// registered and injected. The func_200916_a argument is null here, whereas
		// MCDungeonsFlowerBlock passes TheAbyssFlowerItemGroup.tab.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(null)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only because the render classes do not exist on a dedicated server. It binds the
		// block to the layer returned by RenderType.func_228643_e_.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Each name check is separate and can only set the flag to true, so their order does not
		// matter. A biome matching any one of the fourteen names qualifies; for example,
		// theabyss:abyssdessert sets the flag at the tenth check.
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

		// Biomes that don't match return before any feature is built, so their generation settings
		// are left untouched.
		if (!biomeCriteria)
			return;
		FlowersFeature feature = new DefaultFlowersFeature(BlockClusterFeatureConfig.field_236587_a_) {
			@Override
			public BlockState func_225562_b_(Random random, BlockPos bp, BlockClusterFeatureConfig fc) {
				// Ignores the random source, position and config, so every plant placed is the
				// same state of block.
				return block.func_176223_P();
			}

			// Not an override: it is reached only through func_241855_a below. It compares the
			// dimension key of the world behind the reader with theabyss:theabyssdim and returns
			// false, placing nothing, in any other dimension.
			public boolean generate(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				// Calls the superclass placement directly; calling this.func_241855_a instead
				// would loop back into generate without end.
				return super.func_241855_a(world, generator, random, pos, config);
			}

			@Override
			public boolean func_241855_a(ISeedReader reader, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				// Entry point used during generation. It sends every placement through generate so
				// the dimension check always runs first.
				return this.generate(reader, generator, random, pos, (BlockClusterFeatureConfig) config);
			}
		};
		// Each call of the supplier builds a new configured feature: a cluster of 64 tries placing
		// the block's state, passed through two Features.Placements entries and finished with
		// func_242731_b(4). The sibling flowers use 5 and 3 at that last step.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION).add(() -> feature

				.func_225566_b_(

						(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())

								.func_227315_a_(64)

								.func_227322_d_())

				).func_227228_a_(Features.Placements.field_244000_k)

				.func_227228_a_(Features.Placements.field_244001_l)

				.func_242731_b(4));
	}
	/**
	 * The placed block: a FlowerBlock that burns readily and falls back to a loran item when its
	 * loot yields nothing.
	 */
	public static class BlockCustomFlower extends FlowerBlock {

		public BlockCustomFlower() {

			// Hardness and resistance are both 0. Both (bs, br, bp) -> true predicates and the
			// final s -> 15 function return fixed values, so these properties never vary with
			// state or position.
			super(Effects.field_76443_y, 0, AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200942_a()

					.func_200947_a(SoundType.field_185850_c).func_200948_a(0.0F, 0.0F)

					.func_235852_d_((bs, br, bp) -> true).func_235856_e_((bs, br, bp) -> true).func_235838_a_(s -> 15));

			setRegistryName("loran_grass");

		}



		@Override

		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {

			// Forge fire hook: flammability 100 for every face and state, paired with the spread
			// speed of 60 below.
			return 100;

		}



		@Override

		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {

			return 60;

		}



		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {

			// Drops from the superclass loot come first and are returned unchanged whenever that
			// list is not empty.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);

			if (!dropsOriginal.isEmpty())

				return dropsOriginal;

			// Reached only when the loot list is empty. It drops one AbyssLoranItemItem.block
			// stack, not the grass itself, and the singleton list returned cannot be modified.
			return Collections.singletonList(new ItemStack(AbyssLoranItemItem.block, (int) (1)));

		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			// Reports PLAINS at every position, so Forge plant checks treat this block as a plains
			// plant.
			return PlantType.PLAINS;
		}

	}

}
