/*
 * Provides a stacking plant block with its block item, cutout rendering, world generation and
 * contact behaviour. The constructor registers the element on the Forge event bus so
 * addFeatureToBiomes hears each BiomeLoadingEvent. initElements queues suppliers for the block and
 * for an item. The item supplier reads the static block field that Forge fills through
 * ObjectHolder, so it relies on the block being registered first. Biome filtering happens when
 * biomes load, while dimension filtering happens each time the feature runs, and both must match
 * before any plant is placed.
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
import net.valronia.theabyss.procedures.FireFlowerDIM2MobplayerCollidesWithPlantProcedure;

@TheabyssModElements.ModElement.Tag public class ExomFlowerBlock extends TheabyssModElements.ModElement {
	/**
	 * Stays null until Forge injects the registered block with this id; every other member reads
	 * it, so none of them may run before block registration.
	 */
	@ObjectHolder("theabyss:exomflower") public static final Block block = null;
	public ExomFlowerBlock(TheabyssModElements instance) {
		super(instance, 482);
		// Without this registration the @SubscribeEvent handler below never receives biome loading
		// events.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		// The item is built lazily and takes its registry name from the block, so both share one
		// id; the null group leaves it out of creative tabs.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(null)).setRegistryName(block.getRegistryName()));
	}

	@Override @OnlyIn(Dist.CLIENT) public void clientLoad(FMLClientSetupEvent event) {
		// Cutout rendering lets transparent texture pixels show through instead of drawing them
		// solid.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@SubscribeEvent public void addFeatureToBiomes(BiomeLoadingEvent event) {
		boolean biomeCriteria = false;
		// Only the lirombiome biome gets the feature; any other biome returns before a feature is
		// built.
		if (new ResourceLocation("theabyss:lirombiome").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// Places plants with its own scatter logic and does not use the tries or block state given
		// in the config.
		Feature<BlockClusterFeatureConfig> feature = new Feature<BlockClusterFeatureConfig>(BlockClusterFeatureConfig.field_236587_a_) {
			@Override public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos,
					BlockClusterFeatureConfig config) {
				// only generates in the abyss dimensions
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				// The feature stays attached wherever the biome is used, so this check is what
				// keeps placement to the two abyss dimensions; any other world returns false.
				if (dimensionType == RegistryKey
						.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssdim"))) {
					dimensionCriteria = true;
				}
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_,
						new ResourceLocation("theabyss:theabyssunderground"))) {
					dimensionCriteria = true;
				}
				if (!dimensionCriteria)
					return false;
				int generated = 0;
				// Eighteen attempts, each at a spot whose x and z offsets are the difference of
				// two draws in 0..3, so each offset lies in -3..3 around pos at the same height.
				for (int j = 0; j < 18; ++j) {
					BlockPos blockpos = pos.func_177982_a(random.nextInt(4) - random.nextInt(4), 0,
							random.nextInt(4) - random.nextInt(4));
					// A start cell that is not air is skipped entirely.
					if (world.func_175623_d(blockpos)) {
						blockpos.func_177977_b();
						// Column height: the inner bound nextInt(14)+1 is 1..14, so k is 1..14;
						// for example an inner draw of 5 makes k equal 1 + nextInt(6), between 1
						// and 6.
						int k = 1 + random.nextInt(random.nextInt(14) + 1);
						k = Math.min(14, k);
						// Stacks upward one cell per step and stops at the first cell that is not
						// air, so a column can end shorter than k.
						for (int l = 0; l < k; ++l) {
							if (!world.func_175623_d(blockpos.func_177981_b(l)))
								break;
							// Validity is tested at the column's start position; flag 2 sends each
							// placed block to clients.
							if (block.func_176223_P().func_196955_c(world, blockpos)) {
								world.func_180501_a(blockpos.func_177981_b(l), block.func_176223_P(), 2);
								++generated;
							}
						}
					}
				}
				// True when at least one block was placed.
				return generated > 0;
			}
		};
		// Added to vegetal decoration with 64 tries in the config and a count of 18, so the
		// generator above runs up to 18 times per chunk decoration, each with its own 18 attempts.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION)
				.add(() -> feature.func_225566_b_(
						(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()),
								new SimpleBlockPlacer())).func_227315_a_(64).func_227322_d_())
				.func_227228_a_(Features.Placements.field_244002_m).func_242731_b(18));
	}
	/**
	 * Extends sugar cane to reuse its age property and support rule for a plant that grows into
	 * stacks.
	 */
	public static class BlockCustomFlower extends SugarCaneBlock {
		public BlockCustomFlower() {
			// Random ticking drives growth, no collision lets entities walk into it and trigger
			// contact, hardness -1 makes it unbreakable in survival with very high blast
			// resistance, both render predicates return true, and it emits light level 7.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a()
					.func_200947_a(SoundType.field_185850_c).func_200948_a(-1.0F, 3.6E06F).func_235852_d_((bs, br, bp) -> true)
					.func_235856_e_((bs, br, bp) -> true).func_235838_a_(s -> 7));
			setRegistryName("exomflower");
		}

		/**
		 * Falls back to a single stack when the loot table yields nothing; here that stack is of
		 * the air block.
		 */
		@Override public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(Blocks.field_150350_a, (int) (1)));
		}

		/**
		 * Reports the plains plant type to Forge.
		 */
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			return PlantType.PLAINS;
		}

		/**
		 * An unsupported block breaks with drops; otherwise, when the cell above is air, the plant
		 * ages and may grow one block upward.
		 */
		@Override public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos,
				Random random) {
			if (!state.func_196955_c(world, pos)) {
				world.func_175655_b(pos, true);
			} else if (world.func_175623_d(pos.func_177984_a())) {
				// count the stack height below this block
				int i;
				// Starts at 1 so i ends as the column height including this block: with two
				// identical blocks below, the loop stops at i = 3.
				for (i = 1; world.func_180495_p(pos.func_177979_c(i)).func_177230_c() == this; ++i) {
				}
				// A column already 14 or taller never grows, so growth through this path stops at
				// 14 blocks.
				if (i < 14) {
					int j = state.func_177229_b(field_176355_a);
					// Age 15 places a new plant above and resets this one to age 0; lower ages
					// count up by one, so each new block takes 16 such ticks.
					if (j == 15) {
						world.func_175656_a(pos.func_177984_a(), this.func_176223_P());
						world.func_180501_a(pos, state.func_206870_a(field_176355_a, Integer.valueOf(0)), 4);
					} else {
						world.func_180501_a(pos, state.func_206870_a(field_176355_a, Integer.valueOf(j + 1)),
								4);
					}
				}
			}
		}

		/**
		 * Keeps the parent contact handling, then hands the touching entity to the shared
		 * procedure under the key entity.
		 */
		@Override public void func_196262_a(BlockState blockstate, World world, BlockPos pos, Entity entity) {
			super.func_196262_a(blockstate, world, pos, entity);
			{
				int x = pos.func_177958_n();
				int y = pos.func_177956_o();
				int z = pos.func_177952_p();
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				FireFlowerDIM2MobplayerCollidesWithPlantProcedure.executeProcedure($_dependencies);
			}
		}
	}
}
