/*
 * Registers the mc_dungeons_flower block with an item in the TheAbyssFlowerItemGroup tab, gives it
 * a client render layer, and adds it as a plant cluster feature to a fixed list of theabyss
 * biomes. Registration on the Forge event bus lets addFeatureToBiomes see each BiomeLoadingEvent,
 * and only the listed biome names get the feature. At generation time the feature also requires
 * the world to be theabyss:theabyssdim before it places anything. The injected static block field
 * links these steps and is read only inside deferred code.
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
import net.valronia.theabyss.itemgroup.TheAbyssFlowerItemGroup;

@TheabyssModElements.ModElement.Tag
public class MCDungeonsFlowerBlock extends TheabyssModElements.ModElement {
	/**
	 * Stays null until Forge injects the registered mc_dungeons_flower block. It is read only in
	 * lambdas and callbacks that run after that injection.
	 */
	@ObjectHolder("theabyss:mc_dungeons_flower")
	public static final Block block = null;

	public MCDungeonsFlowerBlock(TheabyssModElements instance) {
		super(instance, 672);
		// Without this registration the BiomeLoadingEvent handler below would never be called, and
		// the flower would not generate.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		// The item supplier reads block.getRegistryName(), so it must run after block
		// registration. Passing TheAbyssFlowerItemGroup.tab places the item in that tab; the other
		// two flowers pass null.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssFlowerItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-side only; it assigns the block the layer from RenderType.func_228643_e_.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// The flag starts false and each of the fourteen name checks can only raise it. For
		// example, theabyss:exombiome matches at the last check and still qualifies.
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

		// A biome with no matching name leaves without building or adding a feature.
		if (!biomeCriteria)
			return;
		FlowersFeature feature = new DefaultFlowersFeature(BlockClusterFeatureConfig.field_236587_a_) {
			@Override
			public BlockState func_225562_b_(Random random, BlockPos bp, BlockClusterFeatureConfig fc) {
				// Always yields the same state of block, whatever the random source, position or
				// config.
				return block.func_176223_P();
			}

			// Reached through func_241855_a. It returns false without placing when the dimension
			// key of the reader's world is anything other than theabyss:theabyssdim.
			public boolean generate(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				// Goes to super.func_241855_a directly; routing through this.func_241855_a would
				// call generate again and never end.
				return super.func_241855_a(world, generator, random, pos, config);
			}

			@Override
			public boolean func_241855_a(ISeedReader reader, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				// Every generation call passes through generate here, so no placement skips the
				// dimension check.
				return this.generate(reader, generator, random, pos, (BlockClusterFeatureConfig) config);
			}
		};
		// The supplier creates a new configured feature on each call: 64 tries per cluster of the
		// block's state, two Features.Placements steps, then func_242731_b(5). That is the highest
		// of the three flowers, whose other values are 4 and 3.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION).add(() -> feature

				.func_225566_b_(

						(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())

								.func_227315_a_(64)

								.func_227322_d_())

				).func_227228_a_(Features.Placements.field_244000_k)

				.func_227228_a_(Features.Placements.field_244001_l)

				.func_242731_b(5));
	}
	/**
	 * The block behind mc_dungeons_flower: a FlowerBlock that burns readily and drops itself if
	 * its loot is empty.
	 */
	public static class BlockCustomFlower extends FlowerBlock {

		public BlockCustomFlower() {

			// Hardness and resistance are 0, and the true predicates and s -> 15 function return
			// the same value for every state and position.
			super(Effects.field_76443_y, 0, AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200942_a()

					.func_200947_a(SoundType.field_185850_c).func_200948_a(0.0F, 0.0F)

					.func_235852_d_((bs, br, bp) -> true).func_235856_e_((bs, br, bp) -> true).func_235838_a_(s -> 15));

			setRegistryName("mc_dungeons_flower");

		}



		@Override

		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {

			// Flammability 100 for any face; together with the spread speed of 60 this sets how
			// fire treats the block.
			return 100;

		}



		@Override

		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {

			return 60;

		}



		@Override

		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {

			// Superclass loot comes first; a list that is not empty is returned as is.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);

			if (!dropsOriginal.isEmpty())

				return dropsOriginal;

			// Fallback for empty loot: one stack of this block itself, in a singleton list that
			// cannot be modified.
			return Collections.singletonList(new ItemStack(this, (int) (1)));

		}

		@Override public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			// PLAINS for every position, so Forge plant checks accept it wherever plains plants
			// are allowed.
			return PlantType.PLAINS;
		}
	}
}
