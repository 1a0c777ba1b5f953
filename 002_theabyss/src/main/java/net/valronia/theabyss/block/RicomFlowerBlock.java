/*
 * Registers "ricom_flower", a SugarCaneBlock subclass listed in TheAbyssFlowerItemGroup.tab,
 * together with world generation, growth and a touch effect. init builds a custom Feature that
 * places short columns of the block, but only when the world's dimension type is
 * TheAbyssDimDimension.type or TheAbyssUndergroundDimension.type, and adds it to twenty named
 * biomes. Random ticks either break a block that is no longer valid or grow the column upward
 * until it reaches fourteen blocks. When an entity touches the block, it is passed under the key
 * "entity" to FireFlowerDIM2MobplayerCollidesWithPlantProcedure.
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

@TheabyssModElements.ModElement.Tag
public class RicomFlowerBlock extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:ricom_flower")
	public static final Block block = null;
	public RicomFlowerBlock(TheabyssModElements instance) {
		super(instance, 662);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssFlowerItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Sets the render layer on the client only; it runs after registration, when block is
		// already set.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		Feature<BlockClusterFeatureConfig> feature = new Feature<BlockClusterFeatureConfig>(BlockClusterFeatureConfig::func_227300_a_) {
			@Override
			public boolean func_212245_a(IWorld world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				// Both abyss dimension types pass; any other dimension returns false before a
				// single random value is drawn.
				DimensionType dimensionType = world.func_201675_m().func_186058_p();
				boolean dimensionCriteria = false;
				if (dimensionType == TheAbyssDimDimension.type) {
					dimensionCriteria = true;
				}
				if (dimensionType == TheAbyssUndergroundDimension.type) {
					dimensionCriteria = true;
				}
				if (!dimensionCriteria)
					return false;
				int generated = 0;
				// Makes 18 attempts. Each offset is nextInt(4) - nextInt(4) on x and z, which
				// gives -3..3, at the same y as pos, so attempts cluster in a 7 by 7 square.
				for (int j = 0; j < 18; ++j) {
					BlockPos blockpos = pos.func_177982_a(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
					if (world.func_175623_d(blockpos)) {
						blockpos.func_177977_b();
						// The inner nextInt(14)+1 gives 1..14 and the outer nextInt of that gives
						// 0..13, so k falls in 1..14 and leans toward short heights. For example,
						// an inner draw of 5 limits k to 1..6. The min(14, k) that follows does
						// not change that range.
						int k = 1 + random.nextInt(random.nextInt(14) + 1);
						k = Math.min(14, k);
						for (int l = 0; l < k; ++l) {
							// The column grows upward from the base and stops at the first height
							// that fails func_175623_d. The validity test on the next line is done
							// against the base position, not the raised one.
							if (!world.func_175623_d(blockpos.func_177981_b(l)))
								break;
							if (block.func_176223_P().func_196955_c(world, blockpos)) {
								world.func_180501_a(blockpos.func_177981_b(l), block.func_176223_P(), 2);
								++generated;
							}
						}
					}
				}
				// Reports success when at least one block was placed across all attempts.
				return generated > 0;
			}
		};
		// Matches twenty literal biome ids; each match only sets the flag, so duplicate or
		// reordered checks have no effect.
		for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
			boolean biomeCriteria = false;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim2")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim4")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim7")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomewinter")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:souldabyss")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssnether")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdeathlandblue")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdeathlandred")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdessert")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:deathlandsdark")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:aybssmountain")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssnetherdessert")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:bossuselessbiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:lirombiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:exombiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdeathnether")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:poisonbiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:liromdeltabiome")))
				biomeCriteria = true;
			if (!biomeCriteria)
				continue;
			// This feature uses Placement.field_215018_d with a FrequencyConfig of 18, and the
			// config passes 64 to func_227315_a_.
			biome.func_203611_a(GenerationStage.Decoration.VEGETAL_DECORATION,
					feature.func_225566_b_(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())
							.func_227315_a_(64).func_227322_d_())
							.func_227228_a_(Placement.field_215018_d.func_227446_a_(new FrequencyConfig(18))));
		}
	}
	public static class BlockCustomFlower extends SugarCaneBlock {
		public BlockCustomFlower() {
			// Properties use Material.field_151585_k and sound type field_185850_c, pass zero for
			// both values of func_200948_a, and pass 6 to func_200951_a.
			super(Block.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a().func_200947_a(SoundType.field_185850_c)
					.func_200948_a(0.0F, 0.0F).func_200951_a(6));
			setRegistryName("ricom_flower");
		}

		@OnlyIn(Dist.CLIENT)
		public boolean func_225543_m_(BlockState blockState) {
			return true;
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// An empty loot-table result falls back to one stack of this block itself.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, (int) (1)));
		}
		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			return PlantType.Plains;
		}
		@Override
		public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
			if (!state.func_196955_c(world, pos)) {
				world.func_175655_b(pos, true);
			} else if (world.func_175623_d(pos.func_177984_a())) {
				int i;
				// The loop ends with i equal to 1 plus the number of matching blocks directly
				// below, which is the column height counting this block. A column of three gives i
				// = 3.
				for (i = 1; world.func_180495_p(pos.func_177979_c(i)).func_177230_c() == this; ++i) {
				}
				// Growth happens only while the height is below 14, so a new block can be added on
				// top of a column of 13 but not of 14.
				if (i < 14) {
					// Each qualifying tick raises field_176355_a by one. Going from 0 to 15 takes
					// 15 ticks, and the 16th places a fresh block above and resets this one to 0,
					// so every new block costs 16 such ticks.
					int j = (Integer) state.func_177229_b(field_176355_a);
					if (j == 15) {
						world.func_175656_a(pos.func_177984_a(), this.func_176223_P());
						world.func_180501_a(pos, state.func_206870_a(field_176355_a, Integer.valueOf(0)), 4);
					} else {
						world.func_180501_a(pos, state.func_206870_a(field_176355_a, Integer.valueOf(j + 1)), 4);
					}
				}
			}
		}
		@Override
		public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
			// The parent collision handling runs first. The procedure then receives only the
			// entity and none of the position values.
			super.func_196262_a(state, world, pos, entity);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("entity", entity);
			FireFlowerDIM2MobplayerCollidesWithPlantProcedure.executeProcedure($_dependencies);
		}
	}
}
