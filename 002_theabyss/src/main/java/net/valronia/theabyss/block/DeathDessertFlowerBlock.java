/*
 * Registers a sugar-cane-like plant block with its item, and at common setup adds a
 * world-generation feature that places it in three listed biomes. initElements hands suppliers to
 * the shared element lists. The item supplier reads the static block field that Forge fills
 * through the object holder, so it depends on the block being registered first. The generation
 * feature places nothing outside three abyss dimension types; inside them it stacks short columns
 * of the block on air around the origin. The block grows upward on ticks to a column height of 13
 * and runs a collision procedure for any entity that touches it.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.blockplacer.SimpleBlockPlacer;
import net.minecraft.world.gen.blockstateprovider.SimpleBlockStateProvider;
import net.minecraft.world.gen.feature.BlockClusterFeatureConfig;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.placement.FrequencyConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssFlowerItemGroup;
import net.valronia.theabyss.procedures.FireFlowerDIM2MobplayerCollidesWithPlantProcedure;
import net.valronia.theabyss.world.dimension.TheAbyssDimDimension;
import net.valronia.theabyss.world.dimension.TheAbyssUndergroundDimension;
import net.valronia.theabyss.world.dimension.UpsideDownDimension;

@TheabyssModElements.ModElement.Tag
public class DeathDessertFlowerBlock extends TheabyssModElements.ModElement {
	/**
	 * Forge fills this in once theabyss:deathdessertflower is registered and it stays null until
	 * then, so every use below must run after block registration.
	 */
	@ObjectHolder("theabyss:deathdessertflower")
	public static final Block block = null;

	public DeathDessertFlowerBlock(TheabyssModElements instance) {
		super(instance, 282);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		// The item reuses the block's registry name, so the block and its item share one id.
		elements.items.add(() ->
				new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssFlowerItemGroup.tab))
						.setRegistryName(block.getRegistryName())
		);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client and sets the render layer for the block, so the block field must
		// already be injected here.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		Feature<BlockClusterFeatureConfig> feature = new Feature<BlockClusterFeatureConfig>(BlockClusterFeatureConfig::func_227300_a_) {
			@Override
			public boolean func_212245_a(IWorld world, ChunkGenerator chunkGenerator, Random rand, BlockPos pos, BlockClusterFeatureConfig config) {
				// Reads the dimension type of the world being decorated. Unless it is one of the
				// three abyss types below, the feature places nothing and returns false, even when
				// the biome matches.
				DimensionType dimensionType = world.func_201675_m().func_186058_p();
				boolean dimensionCriteria = false;
				if (dimensionType == TheAbyssDimDimension.type)
					dimensionCriteria = true;
				if (dimensionType == TheAbyssUndergroundDimension.type)
					dimensionCriteria = true;
				if (dimensionType == UpsideDownDimension.type)
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				int generated = 0;
				// Makes 40 attempts no matter what the config holds, because this method reads
				// nothing from its config argument.
				for (int j = 0; j < 40; j++) {
					// Each offset is the difference of two draws from 0..3, so x and z shift by
					// -3..3 (3 minus 1 gives +2) while y stays at the origin's height.
					BlockPos blockpos = pos.func_177982_a(rand.nextInt(4) - rand.nextInt(4), 0, rand.nextInt(4) - rand.nextInt(4));
					if (world.func_175623_d(blockpos)) {
						blockpos.func_177977_b();
						// nextInt(13)+1 is 1..13, and nextInt of that is 0..12, so k is 1..13. For
						// example, an inner draw of 4 gives nextInt(5)+1, a height of 1..5; the
						// min with 13 keeps that bound explicit.
						int k = 1 + rand.nextInt(rand.nextInt(13) + 1);
						k = Math.min(13, k);
						for (int l = 0; l < k; ++l) {
							// Ends the column at the first non-air level, so existing blocks are
							// never overwritten.
							if (!world.func_175623_d(blockpos.func_177981_b(l)))
								break;
							// The survival check uses the column's base position for every level,
							// not the level being set.
							if (block.func_176223_P().func_196955_c(world, blockpos)) {
								world.func_180501_a(blockpos.func_177981_b(l), block.func_176223_P(), 2);
								generated++;
							}
						}
					}
				}
				// True when at least one block was placed across the 40 attempts.
				return generated > 0;
			}
		};
		// Walks every registered biome and adds the feature only where the registry key equals one
		// of three ids.
		for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
			boolean biomeCriteria = false;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdessert")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim4")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:ud_dimension")))
				biomeCriteria = true;
			if (!biomeCriteria)
				continue;
			// Attaches the feature in the vegetal decoration stage. Its config always yields this
			// block's default state with a count of 64, and placement uses a frequency of 40.
			biome.func_203611_a(GenerationStage.Decoration.VEGETAL_DECORATION, feature
					.func_225566_b_(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer()).func_227315_a_(64).func_227322_d_())
					.func_227228_a_(Placement.field_215018_d.func_227446_a_(new FrequencyConfig(40))));
		}
	}

	/**
	 * Plant block built on sugar cane, so it inherits cane's survival rules and age property, with
	 * its own tick growth, drops and collision handling.
	 */
	public static class BlockCustomFlower extends SugarCaneBlock {
		public BlockCustomFlower() {
			// Random ticks on, no collision, zero hardness and resistance so it breaks instantly,
			// light level 6.
			super(Block.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a().func_200947_a(SoundType.field_185850_c).func_200948_a(0f, 0f).func_200951_a(6));
			setRegistryName("deathdessertflower");
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public boolean func_225543_m_(BlockState state) {
			return true;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Uses the loot table's result when it yields anything; an empty result falls back to
			// one item of this block, so a break always drops something.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			// Reports the plains plant type to Forge at every position.
			return PlantType.Plains;
		}

		@Override
		public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
			// A tick on a position that can no longer support the block destroys it with drops
			// instead of growing.
			if (!state.func_196955_c(world, pos)) {
				world.func_175655_b(pos, true);
			} else {
				if (world.func_175623_d(pos.func_177984_a())) {
					int i;
					// Counts down through this same block, so i ends as the column height up to
					// and including this one; two of these below gives i = 3.
					for (i = 1; world.func_180495_p(pos.func_177979_c(i)).func_177230_c() == this; ++i) {
					}
					// A 12-tall column can still add a 13th block, but a 13-tall one stops
					// growing.
					if (i < 13) {
						int j = state.func_177229_b(field_176355_a);
						// At age 15 a new block goes above and this one resets to 0; otherwise the
						// age rises by one. A block starting at 0 therefore needs 16 growing ticks
						// to add one above.
						if (j == 15) {
							world.func_175656_a(pos.func_177984_a(), this.func_176223_P());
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
			// Keeps the sugar cane collision behaviour before running the procedure.
			super.func_196262_a(blockstate, world, pos, entity);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				// The procedure takes its inputs by name from a map; only the touching entity is
				// passed, under the key "entity".
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				FireFlowerDIM2MobplayerCollidesWithPlantProcedure.executeProcedure($_dependencies);
			}
		}
	}
}
