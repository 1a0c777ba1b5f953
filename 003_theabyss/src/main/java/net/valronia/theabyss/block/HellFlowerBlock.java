/*
 * Registers a second sugar-cane-style plant block with its item and cutout client rendering, and
 * adds a generation feature to three named biomes. The feature scatters plant columns only inside
 * two dimensions, checked when it runs. Placed blocks grow upward on ticks to at most thirteen
 * blocks. When its loot table is empty, the block drops one of itself. Any entity touching the
 * plant is handed to a collision procedure in a dependency map.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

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
public class HellFlowerBlock extends TheabyssModElements.ModElement {
	/**
	 * Injected by Forge's object holder after the block named theabyss:hellflower is registered.
	 * Until then it is null, which is why the item supplier must run after block registration.
	 */
	@ObjectHolder("theabyss:hellflower")
	public static final Block block = null;

	public HellFlowerBlock(TheabyssModElements instance) {
		super(instance, 267);
		// Event-bus registration delivers BiomeLoadingEvent to addFeatureToBiomes. Without it, no
		// biome ever receives the feature.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		elements.blocks.add((Supplier<Block>) () -> new HellFlowerBlock.BlockCustomFlower());
		// This reads the injected block field and its registry name, so it depends on the block
		// supplier above having been registered first.
		elements.items.add((Supplier<Item>) () -> (Item) new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssFlowerItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Cutout rendering shows the transparent parts of the plant texture as empty rather than
		// filled.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Only the three biome registry names below enable the feature. Every other biome returns
		// early with nothing added.
		boolean biomeCriteria = false;
		if (new ResourceLocation("theabyss:theabyssbiomedim2").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdeathlandred").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdeathnether").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		Feature<BlockClusterFeatureConfig> feature = new Feature<BlockClusterFeatureConfig>(BlockClusterFeatureConfig.field_236587_a_) {
			@Override
			public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos,
					BlockClusterFeatureConfig config) {
				// Generation re-checks the world's dimension key and places nothing outside the
				// two dimension keys built below, even in a listed biome.
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_,
						new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_,
						new ResourceLocation("theabyss:theabyssunderground")))
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				int generated = 0;
				for (int i = 0; i < 15; ++i) {
					// Each of the 15 attempts offsets the origin by -3..3 on x and z, from
					// nextInt(4) - nextInt(4), and keeps the same height.
					BlockPos blockpos = pos.func_177982_a(rand.nextInt(4) - rand.nextInt(4), 0, rand.nextInt(4) - rand.nextInt(4));
					if (world.func_175623_d(blockpos)) {
						blockpos.func_177977_b();
						// nextInt(13) + 1 is 1..13, so k is 1..13 with short columns far more
						// likely. For example, draws of 9 and then 4 give k = 5. The min keeps the
						// cap at 13.
						int k = 1 + rand.nextInt(rand.nextInt(13) + 1);
						k = Math.min(13, k);
						for (int l = 0; l < k; ++l) {
							// Stacking ends at the first non-air block, so generated columns never
							// overwrite terrain. Validity is tested at the base position for each
							// layer.
							if (!world.func_175623_d(blockpos.func_177981_b(l)))
								break;
							if (block.func_176223_P().func_196955_c(world, blockpos)) {
								world.func_180501_a(blockpos.func_177981_b(l), block.func_176223_P(), 2);
								++generated;
							}
						}
					}
				}
				// Returns true when one or more blocks were placed.
				return generated > 0;
			}
		};
		// The feature is added to vegetal decoration and repeated 15 times. Its built config names
		// the block and 64 tries, but the override ignores the config entirely.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION).add(() -> feature
				.func_225566_b_(new BlockClusterFeatureConfig.Builder(
						new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())
								.func_227315_a_(64).func_227322_d_())
				.func_227228_a_(Features.Placements.field_244002_m).func_242731_b(15));
	}

	/**
	 * Subclasses sugar cane to reuse its age property. It is set up as a non-colliding, randomly
	 * ticking plant that breaks instantly and gives off no light.
	 */
	public static class BlockCustomFlower extends SugarCaneBlock {
		public BlockCustomFlower() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a()
					.func_200947_a(SoundType.field_185850_c).func_200948_a(0f, 0f)
					.func_235852_d_((bs, br, bp) -> true).func_235856_e_((bs, br, bp) -> true).func_235838_a_(s -> 0));
			setRegistryName("hellflower");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Loot-table drops are returned unchanged when present. An empty result falls back to
			// one item of this block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, (int) (1)));
		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			// Forge plant-type checks see this block as a plains plant.
			return PlantType.PLAINS;
		}

		@Override
		public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
			// Without valid support the block breaks and drops. With support, it tries to grow
			// only into air directly above.
			if (!state.func_196955_c(world, pos)) {
				world.func_175655_b(pos, true);
			} else {
				if (world.func_175623_d(pos.func_177984_a())) {
					int i;
					// i ends as the count of this block plus matching blocks below it. For
					// example, two identical blocks beneath give i = 3.
					for (i = 1; world.func_180495_p(pos.func_177979_c(i)).func_177230_c() == this; ++i) {
					}
					// Growth is allowed while the column is shorter than 13, so columns top out at
					// 13 blocks.
					if (i < 13) {
						// Each tick raises age by one. When it reaches 15, a new block goes above
						// and age resets to 0, which makes 16 ticks per added block.
						int j = (state.func_177229_b(field_176355_a)).intValue();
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
			// Super's collision handling runs first. Then the colliding entity is passed to the
			// procedure under the key "entity", the only dependency this map supplies.
			super.func_196262_a(blockstate, world, pos, entity);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				FireFlowerDIM2MobplayerCollidesWithPlantProcedure.executeProcedure($_dependencies);
			}
		}
	}
}
