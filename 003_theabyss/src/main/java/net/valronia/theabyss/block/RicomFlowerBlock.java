/*
 * Adds a tall plant based on SugarCaneBlock that spawns during world generation, grows on random
 * ticks and runs a procedure when an entity collides with it. The constructor subscribes the
 * element to the Forge event bus; addFeatureToBiomes matches the biome name against a fixed list
 * and appends a custom feature that places stalks only in the theabyss:theabyssdim and
 * theabyss:theabyssunderground dimensions. BlockCustomFlower reports the PLAINS plant type, caps
 * stalk height while growing and hands the colliding entity to
 * FireFlowerDIM2MobplayerCollidesWithPlantProcedure.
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

@TheabyssModElements.ModElement.Tag
public class RicomFlowerBlock extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:ricom_flower")
	public static final Block block = null;
	public RicomFlowerBlock(TheabyssModElements instance) {
		super(instance, 662);
		// Needed so the @SubscribeEvent method below receives BiomeLoadingEvent; without it the
		// plant is never added to any biome.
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
		// Reads the injected block field, so block registration must have run before client setup.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Each check compares the event's biome name on its own and one match is enough; a biome
		// absent from the list, such as minecraft:plains, returns before any feature is built.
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
		if (new ResourceLocation("theabyss:abyssnether").equals(event.getName()))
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
		if (new ResourceLocation("theabyss:abyssnetherdessert").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:bossuselessbiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:lirombiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:exombiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdeathnether").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:poisonbiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:liromdeltabiome").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// Custom feature that does its own stacking in 18 attempts around pos.
		Feature<BlockClusterFeatureConfig> feature = new Feature<BlockClusterFeatureConfig>(BlockClusterFeatureConfig.field_236587_a_) {
			@Override
			public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				// Both dimension keys are compared with ==; a world in neither dimension returns
				// false before any attempt.
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssunderground")))
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				int x = 0;
				for (int i = 0; i < 18; ++i) {
					// Each offset is the difference of two values in 0..3, so x and z shift by
					// -3..3 (for example 3 - 0 = 3, 0 - 2 = -2) while y stays at pos, covering a 7
					// by 7 area.
					BlockPos blockpos = pos.func_177982_a(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
					if (world.func_175623_d(blockpos)) {
						blockpos.func_177977_b();
						// The bound is itself random: nextInt(14) gives 0..13, so the bound is
						// 1..14 and k lands in 1..14, skewed toward small values; for instance
						// nextInt(14) = 5 limits k to 1..6.
						int k = 1 + random.nextInt(random.nextInt(14) + 1);
						k = Math.min(14, k);
						// Stacks up to k blocks upwards from the chosen position
						for (int l = 0; l < k; ++l) {
							// Stacking ends at the first height l where the world check on
							// blockpos.func_177981_b(l) fails, so a stack never continues past
							// such a position.
							if (!world.func_175623_d(blockpos.func_177981_b(l)))
								break;
							// The state check is made at the base position blockpos for every
							// height, while the placement goes to height l; each successful
							// placement increments x.
							if (RicomFlowerBlock.block.func_176223_P().func_196955_c(world, blockpos)) {
								world.func_180501_a(blockpos.func_177981_b(l), RicomFlowerBlock.block.func_176223_P(), 2);
								++x;
							}
						}
					}
				}
				// True when at least one block was placed in any of the 18 attempts.
				return x > 0;
			}
		};
		// Added as a supplier, so the configured feature, built from block's default state, is
		// created only when the supplier runs.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION).add(() -> feature.func_225566_b_((new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())).func_227315_a_(64)
				.func_227322_d_()).func_227228_a_(Features.Placements.field_244002_m).func_242731_b(18));
	}

	/**
	 * Overrides growth ticks, drops, plant type and collision on top of SugarCaneBlock; the
	 * lambdas in its properties return constants for every state.
	 */
	public static class BlockCustomFlower extends SugarCaneBlock {
		public BlockCustomFlower() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a()
					.func_200947_a(SoundType.field_185850_c).func_200948_a(0.0F, 0.0F).func_235852_d_((bs, br, bp) -> true)
					.func_235856_e_((bs, br, bp) -> true).func_235838_a_(s -> 6));
			setRegistryName("ricom_flower");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, (int) (1)));
		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			return PlantType.PLAINS;
		}

		@Override
		public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
			// When the state fails func_196955_c at pos, func_175655_b is called with true and no
			// growth happens on this tick.
			if (!state.func_196955_c(world, pos)) {
				world.func_175655_b(pos, true);
			} else {
				BlockPos blockpos = pos.func_177984_a();
				if (world.func_175623_d(blockpos)) {
					int i = 1;
					// Counts how tall the stalk below already is
					for (; world.func_180495_p(pos.func_177979_c(i)).func_177230_c() == this; ++i) {
					}
					// i is 1 plus the number of this block stacked directly below, so the stalk
					// grows only while fewer than 13 sit below: with 12 below i is 13 and a 14th
					// block is added, with 13 below i is 14 and nothing happens.
					if (i < 14) {
						int j = state.func_177229_b(field_176355_a);
						// The integer property field_176355_a acts as a counter: below 15 it rises
						// by one, at 15 the block above is set and the counter returns to 0, so a
						// counter starting at 0 needs 16 qualifying ticks per new block.
						if (j == 15) {
							world.func_175656_a(blockpos, this.func_176223_P());
							BlockState blockstate = state.func_206870_a(field_176355_a, Integer.valueOf(0));
							world.func_180501_a(pos, blockstate, 4);
						} else {
							BlockState blockstate1 = state.func_206870_a(field_176355_a, Integer.valueOf(j + 1));
							world.func_180501_a(pos, blockstate1, 4);
						}
					}
				}
			}
		}

		@Override
		public void func_196262_a(BlockState blockstate, World world, BlockPos pos, Entity entity) {
			super.func_196262_a(blockstate, world, pos, entity);
			int i = pos.func_177958_n();
			int j = pos.func_177956_o();
			int k = pos.func_177952_p();
			{
				// The procedure reads its inputs from a string-keyed map, and only the colliding
				// entity is put in it, under the key entity.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				FireFlowerDIM2MobplayerCollidesWithPlantProcedure.executeProcedure($_dependencies);
			}
		}
	}

}
