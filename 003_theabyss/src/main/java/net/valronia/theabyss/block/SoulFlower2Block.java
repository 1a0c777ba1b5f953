/*
 * Defines a tall, stackable plant that grows like sugar cane, registers it with its item, and
 * scatters it during world generation. The constructor puts the element on the Forge event bus, so
 * addFeatureToBiomes runs for each biome as it loads and, for one named biome, appends a custom
 * cluster feature to the vegetation stage. That feature only places blocks when the chunk belongs
 * to one of two named dimensions. At runtime BlockCustomFlower grows the column by random ticks up
 * to 13 blocks and hands any colliding entity to a procedure.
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
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;
import net.valronia.theabyss.procedures.FireFlowerDIM2MobplayerCollidesWithPlantProcedure;

@TheabyssModElements.ModElement.Tag
public class SoulFlower2Block extends TheabyssModElements.ModElement {
	/**
	 * Forge fills this in with the registered block named here, and it stays null until then. The
	 * item supplier in initElements and every later use depend on block registration having run
	 * first.
	 */
	@ObjectHolder("theabyss:soulflower2")
	public static final Block block = null;

	public SoulFlower2Block(TheabyssModElements instance) {
		// 268 is passed unchanged to the element base class. Registering on the event bus is what
		// lets the @SubscribeEvent method below receive biome loading events.
		super(instance, 268);
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		// Only suppliers are queued here. The block and its item are built when the mod element
		// system invokes them, and the item supplier reads the injected block field at that
		// moment.
		elements.blocks.add(() -> new BlockCustomFlower());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs on the client only and assigns a non-default render layer to the block.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Any other biome leaves the generation settings untouched.
		boolean biomeCriteria = false;
		if (new ResourceLocation("theabyss:theabyssbiomedim4").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		Feature<BlockClusterFeatureConfig> feature = new Feature<BlockClusterFeatureConfig>(BlockClusterFeatureConfig.field_236587_a_) {
			@Override
			public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
				// Each generation call also checks the dimension key of the world being generated,
				// and it places nothing outside the two named dimensions.
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssunderground")))
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				int generated = 0;
				// There are ten attempts per call. Each uses a horizontal offset of -3 to 3 on x
				// and z at the origin's height; because each offset is the difference of two
				// values in 0..3, small offsets are the likeliest.
				for (int j = 0; j < 10; j++) {
					BlockPos blockpos = pos.func_177982_a(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
					if (world.func_175623_d(blockpos)) {
						blockpos.func_177977_b();
						// Column height is drawn in two steps. nextInt(13)+1 gives 1..13, then 1 +
						// nextInt of that gives 1..13 again but skewed short. For example, an
						// inner roll of 4 gives nextInt(5) in 0..4, so k is 1..5. The min keeps k
						// at 13 or below.
						int k = 1 + random.nextInt(random.nextInt(13) + 1);
						k = Math.min(13, k);
						// Stacks upward from the chosen spot and stops at the first position that
						// fails the world check, so a column never grows through an obstruction.
						for (int l = 0; l < k; l++) {
							if (!world.func_175623_d(blockpos.func_177981_b(l)))
								break;
							// Each block set with flag 2 is counted, and the feature reports
							// success when at least one block was placed.
							if (block.func_176223_P().func_196955_c(world, blockpos)) {
								world.func_180501_a(blockpos.func_177981_b(l), block.func_176223_P(), 2);
								generated += 1;
							}
						}
					}
				}
				return generated > 0;
			}
		};
		// Added as a supplier to the vegetal decoration stage. The cluster settings given to the
		// builder, the 64 included, reach the generate method above only as its config argument,
		// which it does not read. The placement wrapper and the 10 passed to it are applied
		// outside that method.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION).add(() -> feature.func_225566_b_((new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer())).func_227315_a_(64).func_227322_d_()).func_227228_a_(Features.Placements.field_244002_m).func_242731_b(10));
	}
	/**
	 * Keeps sugar cane's growth property and base behaviour but replaces the random tick so the
	 * column is capped at 13.
	 */
	public static class BlockCustomFlower extends SugarCaneBlock {
		public BlockCustomFlower() {
			// Built with zero hardness and resistance, two state predicates that return true for
			// every state, and a per-state function that yields 9 for every state.
			super(Block.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a().func_200947_a(SoundType.field_185850_c).func_200948_a(0f, 0f)
					.func_235852_d_((bs, br, bp) -> true).func_235856_e_((bs, br, bp) -> true).func_235838_a_(s -> 9));
			setRegistryName("soulflower2");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Uses whatever the loot table returns. Only when that list is empty does the block
			// fall back to dropping one of itself, so a loot table that drops nothing still yields
			// the block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			// Reported to Forge as a plains plant for any plant-type checks that read it.
			return PlantType.PLAINS;
		}

		@Override
		public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
			// When the block no longer passes its state check at this position, it is destroyed
			// with drops instead of growing.
			if (!state.func_196955_c(world, pos)) {
				world.func_175655_b(pos, true);
			} else {
				if (world.func_175623_d(pos.func_177984_a())) {
					// count how tall the stack below this block already is
					int i;
					// i ends one higher than the number of matching blocks directly below, so with
					// 2 below, i is 3.
					for (i = 1; world.func_180495_p(pos.func_177979_c(i)).func_177230_c() == this; ++i) {
					}
					// Growth stops when i reaches 13, that is, when 12 matching blocks sit below,
					// which caps the column at 13 blocks.
					if (i < 13) {
						int j = state.func_177229_b(field_176355_a);
						// The stored growth value rises by one on each tick. At 15 a new block is
						// placed above and the value resets to 0, so a segment appears every
						// sixteenth tick that reaches this point.
						if (j == 15) {
							world.func_175656_a(pos.func_177984_a(), this.func_176223_P());
							world.func_180501_a(pos, state.func_206870_a(field_176355_a, 0), 4);
						} else {
							world.func_180501_a(pos, state.func_206870_a(field_176355_a, j + 1), 4);
						}
					}
				}
			}
		}

		@Override
		public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
			// The parent behaviour runs first. The procedure is then handed a map whose only entry
			// is the colliding entity under the key "entity".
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
