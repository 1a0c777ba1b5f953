/*
 * Defines a plant block that grows in columns like sugar cane and a world-generation feature that
 * scatters it in selected biomes. The constructor subscribes the element to the Forge event bus so
 * that addFeatureToBiomes runs for every biome as it loads. For seven named biomes it adds a
 * vegetal decoration feature, which places nothing unless the world belongs to one of two named
 * dimensions. The nested block grows upward on random ticks up to 13 blocks tall, drops itself
 * when its loot table yields nothing, and hands any entity that touches it to a collision
 * procedure.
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
import net.valronia.theabyss.procedures.FireFlowerDIM2MobplayerCollidesWithPlantProcedure;

@TheabyssModElements.ModElement.Tag
public class SoulFlowerXBlock extends TheabyssModElements.ModElement {
	/**
	 * Forge fills this with the registered block after block registration, so code here must not
	 * dereference it before then.
	 */
	@ObjectHolder("theabyss:soulflowerx")
	public static final Block block = null;

	/**
	 * Registering here is what routes BiomeLoadingEvent to addFeatureToBiomes.
	 */
	public SoulFlowerXBlock(TheabyssModElements instance) {
		super(instance, 530);
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());
		// The supplier reads block, so it relies on blocks being registered before items; passing
		// a null group leaves the item out of every creative tab.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(null)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// The flag is set when the biome name equals any one of the seven listed names, and an
		// unlisted biome returns before the feature is built.
		boolean biomeCriteria = false;
		if (new ResourceLocation("theabyss:theabyssbiomedim").equals(event.getName())) {
			biomeCriteria = true;
		}
		if (new ResourceLocation("theabyss:souldabyss").equals(event.getName())) {
			biomeCriteria = true;
		}
		if (new ResourceLocation("theabyss:abyssnether").equals(event.getName())) {
			biomeCriteria = true;
		}
		if (new ResourceLocation("theabyss:abyssdeathlandblue").equals(event.getName())) {
			biomeCriteria = true;
		}
		if (new ResourceLocation("theabyss:deathlandsdark").equals(event.getName())) {
			biomeCriteria = true;
		}
		if (new ResourceLocation("theabyss:theabyssbiomedim7").equals(event.getName())) {
			biomeCriteria = true;
		}
		if (new ResourceLocation("theabyss:theabyssbiomewinter").equals(event.getName())) {
			biomeCriteria = true;
		}
		if (!biomeCriteria)
			return;
		// The generate override ignores the passed config and does its own scattering, so the
		// placement settings below only decide where and how often it is called.
		Feature<BlockClusterFeatureConfig> feature = new Feature<BlockClusterFeatureConfig>(
				BlockClusterFeatureConfig.field_236587_a_) {
			@Override
			public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos,
					BlockClusterFeatureConfig config) {
				// The biome filter alone is not enough, because the same biome may also appear in
				// dimensions other than the two accepted here.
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
				for (int i = 0; i < 15; i++) {
					// Each of the 15 attempts picks a column offset by -3 to 3 on x and z, at the
					// same height as pos.
					BlockPos blockpos = pos.func_177982_a(random
							.nextInt(4) - random.nextInt(4), 0, random
									.nextInt(4) - random.nextInt(4));
					// An attempt only starts on an empty position.
					if (world.func_175623_d(blockpos)) {
						blockpos.func_177977_b();
						// The inner call gives 1 to 13 and the outer one gives 0 to 12, so k lies
						// between 1 and 13; for example, 4 leads to nextInt(5), and a roll of 2
						// gives a column of 3.
						int k = 1 + random.nextInt(random.nextInt(13) + 1);
						k = Math.min(13, k);
						for (int l = 0; l < k; l++) {
							// Stacking stops at the first occupied position, so a column never
							// overwrites existing blocks.
							if (!world.func_175623_d(blockpos.func_177981_b(l)))
								break;
							if (block.func_176223_P().func_196955_c(world, blockpos)) {
								world.func_180501_a(blockpos.func_177981_b(l), block.func_176223_P(), 2);
								++generated;
							}
						}
					}
				}
				// True only if at least one block was placed across all attempts.
				return generated > 0;
			}
		};
		// Adds the feature to this biome's vegetal stage, with a count of 15 and a cluster config
		// built from the block's default state.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION)
				.add(() -> feature
						.func_225566_b_(
								new BlockClusterFeatureConfig.Builder(
										new SimpleBlockStateProvider(
												block.func_176223_P()),
										new SimpleBlockPlacer())
												.func_227315_a_(64).func_227322_d_())
						.func_227228_a_(Features.Placements.field_244002_m).func_242731_b(15));
	}

	/**
	 * Inherits the sugar cane age property and survival rules, so it can only stay where sugar
	 * cane could.
	 */
	public static class BlockCustomFlower extends SugarCaneBlock {
		public BlockCustomFlower() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a()
					.func_200947_a(SoundType.field_185850_c).func_200948_a(0f, 0f).func_235852_d_((bs, br, bp) -> true)
					.func_235856_e_((bs, br, bp) -> true).func_235838_a_(s -> 9));
			setRegistryName("soulflowerx");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Any drops from the loot table take precedence, and a single item of this block is
			// only the fallback when the table yields nothing.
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
			// A position that fails the survival check is destroyed with drops instead of growing.
			if (!state.func_196955_c(world, pos)) {
				world.func_175655_b(pos, true);
			} else {
				if (world.func_175623_d(pos.func_177984_a())) {
					int i;
					// The loop counts this block and the matching blocks directly below it; for a
					// column 3 tall, i ends at 3.
					for (i = 1; world.func_180495_p(pos.func_177979_c(i)).func_177230_c() == this; ++i) {
					}
					// Growth only happens while the column is under 13 blocks, which caps it at 13
					// tall.
					if (i < 13) {
						int j = state.func_177229_b(field_176355_a);
						// Age climbs one step per tick, and on reaching 15 a new block is placed
						// above and age resets to 0, so each new block takes 16 growth ticks.
						if (j == 15) {
							world.func_175656_a(pos.func_177984_a(), this.func_176223_P());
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
			// The inherited collision runs first, then the touching entity is passed to the
			// procedure under the key "entity".
			super.func_196262_a(blockstate, world, pos, entity);
			double x = pos.func_177958_n();
			double y = pos.func_177956_o();
			double z = pos.func_177952_p();
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				FireFlowerDIM2MobplayerCollidesWithPlantProcedure.executeProcedure($_dependencies);
			}
		}
	}
}
