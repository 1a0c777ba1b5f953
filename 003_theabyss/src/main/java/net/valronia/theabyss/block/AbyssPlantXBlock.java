/*
 * Registers a flower block and its item, adds the flower as a clustered vegetation feature to
 * seven named biomes, and runs a procedure when a player right-clicks the block. Forge injects the
 * registered block into the static holder, and the item supplier and the feature supplier both
 * dereference it, so they must run after that injection. The constructor subscribes the element to
 * the Forge event bus, so every biome load passes through addFeatureToBiomes. That method filters
 * first by biome name, and the feature then filters by dimension at generation time. A right-click
 * passes the player, the world and the block coordinates to AbyssPlantXPlantRightClickedProcedure
 * in a string-keyed map.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowerBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.potion.Effects;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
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
import net.valronia.theabyss.procedures.AbyssPlantXPlantRightClickedProcedure;

@TheabyssModElements.ModElement.Tag
public class AbyssPlantXBlock extends TheabyssModElements.ModElement {
	/**
	 * Left null in source; Forge's ObjectHolder injection sets it to the block registered as
	 * theabyss:abyssplantx, so any read before registration sees null.
	 */
	@ObjectHolder("theabyss:abyssplantx")
	public static final Block block = null;

	public AbyssPlantXBlock(TheabyssModElements instance) {
		// Registering this instance on the Forge event bus is what lets addFeatureToBiomes receive
		// biome loading events; without it the plant never enters world generation. The 42 is
		// passed to the element base unchanged.
		super(instance, 42);
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		// Both entries are suppliers, so nothing is built until the element system invokes them.
		// The item supplier reads the injected block and its registry name, so calling it before
		// the block is registered and injected throws a NullPointerException.
		elements.blocks.add(() -> new BlockCustomFlower());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssFlowerItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only; assigns the render layer returned by RenderType.func_228643_e_ to the
		// injected block.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Each name test runs on its own and only ever sets the flag, so one match is enough and
		// the order of the seven checks does not matter. A biome that matches none of the names
		// returns before any feature object is built.
		boolean biomeCriteria = false;
		if (new ResourceLocation("theabyss:theabyssbiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomedim").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomedim4").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomedim7").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomewinter").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:souldabyss").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssnether").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// A fresh anonymous feature is created for each matching biome load, and it is tied to
		// this plant's state.
		FlowersFeature feature = new DefaultFlowersFeature(BlockClusterFeatureConfig.field_236587_a_) {
			@Override
			public BlockState func_225562_b_(Random random, BlockPos blockpos, BlockClusterFeatureConfig flowerBlockStateConfig) {
				// Ignores the random source, the position and the config, so every flower this
				// feature places is the state func_176223_P gives for this plant.
				return AbyssPlantXBlock.block.func_176223_P();
			}

			// Checks the dimension of the world behind the seed reader: only the key
			// World.field_234918_g_, or a key built for theabyss:theabyssdim, passes. Any other
			// dimension returns false and places nothing, even when the biome name matched.
			public boolean generate(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				if (dimensionType == World.field_234918_g_)
					dimensionCriteria = true;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				// Calls the parent's func_241855_a directly; calling this object's override
				// instead would re-enter generate and recurse without end.
				return super.func_241855_a(world, generator, random, pos, config);
			}

			// Routes feature placement through the dimension check above
			@Override
			public boolean func_241855_a(ISeedReader reader, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				return generate(reader, generator, random, pos, config);
			}
		};
		// Adds a supplier to the vegetal decoration stage, so the configured feature is built only
		// when the supplier runs. That reads the injected block, which must be registered by then.
		// The cluster config holds this plant's state, a simple placer and the value 64; two
		// placements and a final count of 2 are then chained on.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION)
				.add(() -> feature.func_225566_b_(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer()).func_227315_a_(64).func_227322_d_())
						.func_227228_a_(Features.Placements.field_244000_k).func_227228_a_(Features.Placements.field_244001_l).func_242731_b(2));
	}
	/**
	 * The constructor fixes the effect arguments, the property chain and the registry name
	 * abyssplantx. The two (bs, br, bp) predicates ignore their arguments and return true, and s
	 * -> 5 returns 5 for every state.
	 */
	public static class BlockCustomFlower extends FlowerBlock {
		public BlockCustomFlower() {
			super(Effects.field_76443_y, 0, AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a()
					.func_200947_a(SoundType.field_185850_c).func_200948_a(0.0F, 0.0F)
					.func_235852_d_((bs, br, bp) -> true).func_235856_e_((bs, br, bp) -> true).func_235838_a_(s -> 5));
			setRegistryName("abyssplantx");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Falls back to one item of this block only when the loot lookup gives an empty list.
			// For example, a lookup with no entries yields a single stack of count 1, while any
			// non-empty result is returned as is.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			// Returns PLAINS whatever the world or position, so Forge checks that consult the
			// plant type see a plains plant everywhere.
			return PlantType.PLAINS;
		}

		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
			// The parent's result is discarded; the method returns SUCCESS whatever the parent
			// returned, and it does no client or server check.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			hit.func_216354_b();
			{
				// The procedure gets its inputs only through this map, under the keys entity, x,
				// y, z and world. The coordinates are ints taken from the clicked position and
				// boxed as map values, so renaming a key changes what is stored under that name.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", world);
				AbyssPlantXPlantRightClickedProcedure.executeProcedure($_dependencies);
			}
			return ActionResultType.SUCCESS;
		}
	}
}
