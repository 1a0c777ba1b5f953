/*
 * Provides a sugar-cane-style stacking plant that glows at full light, with its item in the flower
 * tab, cutout rendering and column generation in two biomes. The constructor subscribes the
 * element to the Forge event bus, and initElements queues the block and then an item that reads
 * the block field injected by ObjectHolder. Generation adds a custom feature when one of two biome
 * names loads, and that feature checks the dimension at run time before scattering columns. Random
 * ticks grow placed columns, and entity contact is forwarded to a shared procedure.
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
import net.valronia.theabyss.procedures.FireFlowerDIM2MobplayerCollidesWithPlantProcedure;

@TheabyssModElements.ModElement.Tag public class FireHellPlantBlock extends TheabyssModElements.ModElement {
	/**
	 * Injected by Forge after registration of firehellplant; reading it earlier yields null.
	 */
	@ObjectHolder("theabyss:firehellplant") public static final Block block = null;
	public FireHellPlantBlock(TheabyssModElements instance) {
		super(instance, 363);
		// Needed so addFeatureToBiomes is invoked for each loading biome.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssFlowerItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	@Override @OnlyIn(Dist.CLIENT) public void clientLoad(FMLClientSetupEvent event) {
		// Drawn in the cutout layer so see-through texture pixels are skipped.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@SubscribeEvent public void addFeatureToBiomes(BiomeLoadingEvent event) {
		boolean biomeCriteria = false;
		// abyssdeathlandred or abyssdeathnether qualify; other biomes return early and get no
		// feature.
		if (new ResourceLocation("theabyss:abyssdeathlandred").equals(event.getName()))
			biomeCriteria = true;
		else if (new ResourceLocation("theabyss:abyssdeathnether").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// Custom scatter generator; the config it receives plays no part in this logic.
		Feature<BlockClusterFeatureConfig> feature = new Feature<BlockClusterFeatureConfig>(BlockClusterFeatureConfig.field_236587_a_) {
			@Override public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos,
					BlockClusterFeatureConfig config) {
				// only generates in the abyss dimensions
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				// Only the two abyss dimension keys pass; any other world returns false before
				// touching blocks.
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
				// Thirty attempts; each x and z offset ranges over -3..3 and y stays at pos.
				for (int j = 0; j < 30; ++j) {
					BlockPos blockpos = pos.func_177982_a(random.nextInt(4) - random.nextInt(4), 0,
							random.nextInt(4) - random.nextInt(4));
					// Only an air start cell begins a column.
					if (world.func_175623_d(blockpos)) {
						blockpos.func_177977_b();
						// Height: the bound nextInt(14)+1 is 1..14, so k is 1..14; for example a
						// bound of 3 gives k in 1..3, and Math.min never lowers it.
						int k = 1 + random.nextInt(random.nextInt(14) + 1);
						k = Math.min(14, k);
						// Each step goes one cell higher, breaking at the first cell that is not
						// air.
						for (int l = 0; l < k; ++l) {
							if (!world.func_175623_d(blockpos.func_177981_b(l)))
								break;
							// Placement is decided by validity at the column's start position;
							// flag 2 pushes each placed block to clients, and each placed block
							// raises the count.
							if (block.func_176223_P().func_196955_c(world, blockpos)) {
								world.func_180501_a(blockpos.func_177981_b(l), block.func_176223_P(), 2);
								++generated;
							}
						}
					}
				}
				// Success means at least one block was placed in this run.
				return generated > 0;
			}
		};
		// Count 30 on the placed feature in vegetal decoration; the config's 64 tries do not
		// affect this custom generator.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION)
				.add(() -> feature.func_225566_b_(
						(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()),
								new SimpleBlockPlacer())).func_227315_a_(64).func_227322_d_())
				.func_227228_a_(Features.Placements.field_244002_m).func_242731_b(30));
	}
	/**
	 * Sugar cane subclass, so it inherits the age property and the support rule checked on each
	 * tick.
	 */
	public static class BlockCustomFlower extends SugarCaneBlock {
		public BlockCustomFlower() {
			// Random ticks, no collision, instant break with no resistance, light level 15; unlike
			// the other abyss plants no render predicates are set.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a()
					.func_200947_a(SoundType.field_185850_c).func_200948_a(0.0F, 0.0F).func_235838_a_(s -> 15));
			setRegistryName("firehellplant");
		}

		/**
		 * Drops one of itself when the loot table gives an empty list.
		 */
		@Override public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, (int) (1)));
		}

		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			return PlantType.PLAINS;
		}

		/**
		 * Breaks with drops when its position is no longer valid; with air above, it advances its
		 * age or sprouts upward.
		 */
		@Override public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos,
				Random random) {
			if (!state.func_196955_c(world, pos)) {
				world.func_175655_b(pos, true);
			} else if (world.func_175623_d(pos.func_177984_a())) {
				// count the stack height below this block
				int i;
				// Walks down through cells holding this block; with one below, i stops at 2, the
				// column height including this block.
				for (i = 1; world.func_180495_p(pos.func_177979_c(i)).func_177230_c() == this; ++i) {
				}
				// Grows only while the column is under 14 blocks, so growth alone reaches at most
				// 14.
				if (i < 14) {
					int j = state.func_177229_b(field_176355_a);
					// At 15 a new block appears above and age restarts at 0; otherwise age rises
					// by one, with flag 4 used for the age update in both cases.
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
		 * Parent contact handling runs first, then the entity alone goes to the shared procedure
		 * under the key entity.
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
