/*
 * Registers a stacking, cane-like plant block with its block item and client render layer, and
 * scatters stalks of it while biomes load. The block subclass keeps the inherited age property but
 * replaces the growth tick to cap stalks at 14 blocks. It falls back to dropping itself when the
 * inherited loot is empty. Biome loading accepts seven named biomes, while the custom feature
 * itself places only in two dimensions, one being theabyss:theabyssdim, building each stalk block
 * by block.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.SugarCaneBlock;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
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

@TheabyssModElements.ModElement.Tag
public class FusionFlowerBlock extends TheabyssModElements.ModElement {
	/**
	 * Injected by Forge for theabyss:fusionflower; the item supplier and the feature read it, so
	 * they must run after registration.
	 */
	@ObjectHolder("theabyss:fusionflower")
	public static final Block block = null;
	public FusionFlowerBlock(TheabyssModElements instance) {
		super(instance, 549);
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
	public static class BlockCustomFlower extends SugarCaneBlock {
		public BlockCustomFlower() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a().func_200947_a(SoundType.field_185850_c)
					.func_200948_a(0f, 0f).func_235852_d_((bs, br, bp) -> true).func_235856_e_((bs, br, bp) -> true).func_235838_a_(s -> 6));
			setRegistryName("fusionflower");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Inherited loot is kept when non-empty; otherwise the block drops one of itself.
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
		public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
			// A state that fails this check at its position is removed by the world call and
			// nothing grows; growth is only considered when it passes and the test on the position
			// above also passes.
			if (!state.func_196955_c(worldIn, pos)) {
				worldIn.func_175655_b(pos, true);
			} else if (worldIn.func_175623_d(pos.func_177984_a())) {
				// count the height of the stalk below this block
				int i = 1;

				// i ends as one plus the count of this block directly below, so it is this block's
				// height within the stalk, and growth needs i below 14. Example: in a 13-block
				// stalk the top sees 12 below, i is 13, and it may grow to 14; at 14 the top gets
				// i of 14 and stops.
				while (worldIn.func_180495_p(pos.func_177979_c(i)).func_177230_c() == this) {
					++i;
				}

				if (i < 14) {
					// The inherited age goes up by one per call; at 15 a new block is placed above
					// and this one resets to 0, so from age 0 each new segment takes sixteen calls
					// of this method.
					int j = state.func_177229_b(field_176355_a);
					if (j == 15) {
						worldIn.func_175656_a(pos.func_177984_a(), this.func_176223_P());
						worldIn.func_180501_a(pos, state.func_206870_a(field_176355_a, 0), 4);
					} else {
						worldIn.func_180501_a(pos, state.func_206870_a(field_176355_a, j + 1), 4);
					}
				}
			}

		}
	}
	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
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
		Feature<BlockClusterFeatureConfig> feature = new Feature<BlockClusterFeatureConfig>(BlockClusterFeatureConfig.field_236587_a_) {
			@Override
			public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				// Dimension gate: besides theabyss:theabyssdim only one other key passes, so the
				// abyssnether biome listed above gets stalks only where it appears in those
				// dimensions.
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				if (dimensionType == World.field_234918_g_)
					dimensionCriteria = true;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				int generated = 0;
				// Three attempts, each at an x and z offset of nextInt(4) minus nextInt(4), so
				// from -3 to 3 around pos, at the same height.
				for (int j = 0; j < 3; ++j) {
					BlockPos blockpos = pos.func_177982_a(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
					if (world.func_175623_d(blockpos)) {
						blockpos.func_177977_b();
						// stalk height between 1 and 14
						int k = 1 + random.nextInt(random.nextInt(14) + 1);
						k = Math.min(14, k);
						for (int l = 0; l < k; ++l) {
							BlockPos stalkpos = blockpos.func_177981_b(l);
							// Levels start at blockpos itself and go up; each is placed only if
							// empty and accepted by the block's own check, and a failing level is
							// skipped while higher levels are still tried.
							if (world.func_175623_d(stalkpos) && block.func_176223_P().func_196955_c(world, stalkpos)) {
								world.func_180501_a(stalkpos, block.func_176223_P(), 2);
								++generated;
							}
						}
					}
				}
				// Reports success when at least one block was placed across all three attempts.
				return generated > 0;
			}
		};
		// Registered lazily like the flower features, but with a different placement and 3 as the
		// final count argument.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION).add(
				() -> feature.func_225566_b_(((new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())).func_227315_a_(64).func_227322_d_()))
						.func_227228_a_(Features.Placements.field_244002_m).func_242731_b(3));
	}

}
