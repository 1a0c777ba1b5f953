/*
 * Registers a ticking plant block with its item, and adds a clustered world-generation feature for
 * it to three named biomes that only places blocks when the world's key is one of two listed
 * dimensions. The constructor puts the element on the Forge event bus so addFeatureToBiomes sees
 * each BiomeLoadingEvent. initElements queues suppliers for the block and its item. The item
 * supplier reads the static block field, which @ObjectHolder fills only after the block is
 * registered. Once placed, the block grows upward by random ticks to at most 13 high and passes
 * colliding entities to GoldenDeathPlantMobplayerCollidesWithPlantProcedure.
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
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.SugarCaneBlock;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.entity.Entity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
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
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.server.ServerWorld;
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
import net.valronia.theabyss.procedures.GoldenDeathPlantMobplayerCollidesWithPlantProcedure;

@TheabyssModElements.ModElement.Tag
public class GoldenDeathPlantBlock extends TheabyssModElements.ModElement {
	/**
	 * Stays null until Forge injects the registered theabyss:goldendeathplant block, so the item
	 * supplier, render layer and generation code all depend on registration having happened first.
	 */
	@ObjectHolder("theabyss:goldendeathplant")
	public static final Block block = null;

	public GoldenDeathPlantBlock(TheabyssModElements instance) {
		super(instance, 360);
		// Without this registration the @SubscribeEvent method below would never run and no biome
		// would receive the feature.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssFlowerItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// The flag turns true if the event's biome name equals any of the three names, and each
		// check only ever sets it to true; any other biome returns before a feature is built.
		boolean biomeCriteria = false;
		if (new ResourceLocation("theabyss:theabyssbiomedim2").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdeathlandred").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:poisonbiome").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		Feature<BlockClusterFeatureConfig> feature = new Feature<BlockClusterFeatureConfig>(BlockClusterFeatureConfig.field_236587_a_) {
			@Override
			public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				// Biome matching alone is not enough: the method returns false and places nothing
				// unless the world's key equals one of these two dimension keys.
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssunderground")))
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				int i = 0;
				// scatter stacks of up to 13 plants around the origin
				for (int l = 0; l < 30; ++l) {
					// Each offset is nextInt(4) - nextInt(4), so x and z each range from -3 to 3
					// around pos, with 0 the likeliest; y is never changed.
					BlockPos blockpos = pos.func_177982_a(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
					if (world.func_175623_d(blockpos)) {
						BlockPos blockpos1 = blockpos.func_177977_b();
						// The inner bound nextInt(13) + 1 is 1 to 13, so k is 1 to 13 and skewed
						// toward short stacks; e.g. an inner draw of 4 gives bound 5 and k from 1
						// to 5. The min with 13 never lowers it.
						int k = 1 + random.nextInt(random.nextInt(13) + 1);
						k = Math.min(13, k);
						for (int i1 = 0; i1 < k; ++i1)
							if (block.func_176223_P().func_196955_c(world, blockpos)) {
								world.func_180501_a(blockpos.func_177981_b(i1), block.func_176223_P(), 2);
								++i;
							}
					}
				}
				// i counts each block set with flag 2, so the feature reports success if at least
				// one was placed.
				return i > 0;
			}
		};
		// The builder gets 64 via func_227315_a_ and func_242731_b gets 30, the same count as the
		// attempts loop above.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION).add(() -> feature
				.func_225566_b_(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())
						.func_227315_a_(64).func_227322_d_())
				.func_227228_a_(Features.Placements.field_244002_m).func_242731_b(30));
	}

	public static class BlockCustomFlower extends SugarCaneBlock {
		public BlockCustomFlower() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a()
					.func_200947_a(SoundType.field_185850_c).func_200948_a(-1.0F, 3.6E06F)
					.func_235852_d_((bs, br, bp) -> true).func_235856_e_((bs, br, bp) -> true).func_235838_a_(s -> 8));
			setRegistryName("goldendeathplant");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Loot-table drops win whenever there are any; only an empty result falls back to one
			// stack of Blocks.field_150350_a.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(Blocks.field_150350_a, (int) (1)));
		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			return PlantType.PLAINS;
		}

		@Override
		public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
			// A failing func_196955_c check destroys the block with drops (second argument true)
			// and skips growth for this tick.
			if (!state.func_196955_c(world, pos))
				world.func_175655_b(pos, true);
			else if (world.func_175623_d(pos.func_177984_a())) {
				{
					// count the stack height below; grow one block up once age reaches 15
					int i = 1;
					// i starts at 1 and rises once per matching block directly below, so it ends
					// as the column height up to pos; e.g. two of this block beneath gives i = 3.
					while (world.func_180495_p(pos.func_177979_c(i)).func_177230_c() == this) {
						++i;
					}
					// Caps the column at 13: with i = 12 one more block can still appear above,
					// with i = 13 nothing changes.
					if (i < 13) {
						int j = (Integer) state.func_177229_b(field_176355_a);
						if (j == 15) {
							world.func_175656_a(pos.func_177984_a(), this.func_176223_P());
							// After the new block is placed above, this one's counter restarts at
							// 0 with flag 4, so from 0 each further growth takes 16 ticks.
							world.func_180501_a(pos, state.func_206870_a(field_176355_a, Integer.valueOf(0)), 4);
						} else {
							world.func_180501_a(pos, state.func_206870_a(field_176355_a, Integer.valueOf(j + 1)), 4);
						}
					}
				}
			}
		}

		@Override
		public void func_196262_a(BlockState blockstate, World world, BlockPos pos, Entity entity) {
			// The parent collision logic runs first; then the entity goes to the procedure in a
			// map under the key "entity", the only key put in it.
			super.func_196262_a(blockstate, world, pos, entity);
			double x = pos.func_177958_n();
			double y = pos.func_177956_o();
			double z = pos.func_177952_p();
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				GoldenDeathPlantMobplayerCollidesWithPlantProcedure.executeProcedure($_dependencies);
			}
		}
	}
}
