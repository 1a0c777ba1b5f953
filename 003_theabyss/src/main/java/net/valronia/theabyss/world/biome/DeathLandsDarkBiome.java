/*
 * Builds the dark death-lands biome when Forge fires the biome registry event and registers it as
 * "theabyss:deathlandsdark". The constructor puts a handler on the mod event bus. That handler
 * gathers ambience, an AbyssSandBlock surface, default features, three structures, two vegetal
 * features and two creature spawners into builders, then stores the built biome in the static
 * field. Trees use AbyssOakBlock logs and AbyssGreenLeavesBlock foliage and are finished by three
 * nested decorators whose types register themselves from static blocks. It follows
 * DeathDimensionBiome apart from blocks, several numbers, rain type, category and registry names.
 */
package net.valronia.theabyss.world.biome;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.state.BooleanProperty;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.IWorldWriter;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeAmbience;
import net.minecraft.world.biome.BiomeGenerationSettings;
import net.minecraft.world.biome.DefaultBiomeFeatures;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.blockstateprovider.SimpleBlockStateProvider;
import net.minecraft.world.gen.feature.BaseTreeFeatureConfig;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.FeatureSpread;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.gen.feature.TwoLayerFeature;
import net.minecraft.world.gen.feature.structure.StructureFeatures;
import net.minecraft.world.gen.foliageplacer.BlobFoliagePlacer;
import net.minecraft.world.gen.placement.AtSurfaceWithExtraConfig;
import net.minecraft.world.gen.placement.NoiseDependant;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.gen.surfacebuilders.ConfiguredSurfaceBuilder;
import net.minecraft.world.gen.surfacebuilders.SurfaceBuilder;
import net.minecraft.world.gen.surfacebuilders.SurfaceBuilderConfig;
import net.minecraft.world.gen.treedecorator.CocoaTreeDecorator;
import net.minecraft.world.gen.treedecorator.LeaveVineTreeDecorator;
import net.minecraft.world.gen.treedecorator.TreeDecoratorType;
import net.minecraft.world.gen.treedecorator.TrunkVineTreeDecorator;
import net.minecraft.world.gen.trunkplacer.StraightTrunkPlacer;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.block.AbyssGreenLeavesBlock;
import net.valronia.theabyss.block.AbyssOakBlock;
import net.valronia.theabyss.block.AbyssSandBlock;

/**
 * All work happens in the registry handler; init at common setup does nothing.
 */
@TheabyssModElements.ModElement.Tag
public class DeathLandsDarkBiome extends TheabyssModElements.ModElement {
	/**
	 * Stays null until the handler builds the biome, and that null state is the only thing that
	 * lets the handler run its body.
	 */
	public static Biome biome;

	public DeathLandsDarkBiome(TheabyssModElements instance) {
		super(instance, 308);
		// Registering on the mod bus in the constructor puts the handler in place before Forge
		// posts RegistryEvent.Register there.
		FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
	}

	private static class BiomeRegisterHandler {
		/**
		 * AbyssSandBlock.block, AbyssOakBlock.block and AbyssGreenLeavesBlock.block are
		 * dereferenced here, so they must be set before this event arrives.
		 */
		@SubscribeEvent
		public void registerBiomes(RegistryEvent.Register<Biome> event) {
			// Prevents building or registering a second biome if the event is seen again.
			if (biome == null) {
				// Only the final call builds the ambience object, which is later handed to
				// func_235097_a_.
				BiomeAmbience effects = new BiomeAmbience.Builder().func_235239_a_(-16777216).func_235246_b_(-13421773)
						.func_235248_c_(-10066330).func_242539_d(-16777216).func_242540_e(-14474461)
						.func_242541_f(-14474461).func_235238_a_();
				// One AbyssSandBlock state is used for all three surface config slots.
				ConfiguredSurfaceBuilder<?> csb = SurfaceBuilder.field_215396_G
						.func_242929_a(new SurfaceBuilderConfig(AbyssSandBlock.block.func_176223_P(),
								AbyssSandBlock.block.func_176223_P(), AbyssSandBlock.block.func_176223_P()));
				BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder()
						.func_242517_a(csb);
				// These helper calls change the builder in place and must come before
				// func_242508_a near the end.
				DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243746_h(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243742_f(biomeGenerationSettings);
				biomeGenerationSettings.func_242516_a(StructureFeatures.field_244145_k);
				biomeGenerationSettings.func_242516_a(StructureFeatures.field_244136_b);
				biomeGenerationSettings.func_242516_a(StructureFeatures.field_244135_a);
				// Compared with the death dimension tree, the only numeric changes are 30 instead
				// of 8 as the first StraightTrunkPlacer argument and 1 instead of 4 as the first
				// AtSurfaceWithExtraConfig argument. Referencing the decorator instance and
				// creating the cocoa decorator here loads those classes and runs their
				// registration blocks.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
						Feature.field_236291_c_.func_225566_b_((new BaseTreeFeatureConfig.Builder(
								new SimpleBlockStateProvider(AbyssOakBlock.block.func_176223_P()),
								new SimpleBlockStateProvider(AbyssGreenLeavesBlock.block.func_176223_P()),
								new BlobFoliagePlacer(FeatureSpread.func_242252_a(2), FeatureSpread.func_242252_a(0), 3),
								new StraightTrunkPlacer(30, 2, 0), new TwoLayerFeature(1, 0, 1)))
										.func_236703_a_(
												ImmutableList.of(CustomLeaveVineTreeDecorator.instance,
														CustomTrunkVineTreeDecorator.instance,
														new CustomCocoaTreeDecorator()))
										.func_225568_b_())
						.func_227228_a_(Features.Placements.field_244001_l)
						.func_227228_a_(Placement.field_242902_f
								.func_227446_a_(new AtSurfaceWithExtraConfig(1, (float) 0.1, 1))));
				// Matches the death dimension's second vegetal feature except for the last
				// NoiseDependant argument, which is 30 instead of 8.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
						Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a)
								.func_227228_a_(Features.Placements.field_244002_m).func_227228_a_(
										Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8, 5, 30))));
				// Starts from func_242571_a on a fresh builder and adds two CREATURE entries that
				// share the numbers 15, 1 and 15.
				MobSpawnInfo.Builder mobSpawnInfo = new MobSpawnInfo.Builder().func_242571_a();
				mobSpawnInfo.func_242575_a(EntityClassification.CREATURE,
						new MobSpawnInfo.Spawners(EntityType.field_200791_e, 15, 1, 15));
				mobSpawnInfo.func_242575_a(EntityClassification.CREATURE,
						new MobSpawnInfo.Spawners(EntityType.field_200803_q, 15, 1, 15));
				// RAIN and SAVANNA replace NONE and MESA from the death dimension, and the fourth
				// float is 0.5 rather than 0.0. Spawn and generation settings are built only here.
				biome = (new Biome.Builder().func_205415_a(Biome.RainType.RAIN)
						.func_205419_a(Biome.Category.SAVANNA).func_205421_a((float) 0.61).func_205420_b((float) 0.41)
						.func_205414_c((float) 0.69).func_205417_d((float) 0.5).func_235097_a_(effects)
						.func_242458_a(mobSpawnInfo.func_242577_b())
						.func_242457_a(biomeGenerationSettings.func_242508_a()).func_242455_a());
				// Registered under the fully qualified theabyss:deathlandsdark name.
				event.getRegistry().register(biome.setRegistryName("theabyss:deathlandsdark"));
			}
		}
	}

	/**
	 * Never uses the BooleanProperty argument of func_227424_a_ and puts down the
	 * Blocks.field_150395_bd state every time.
	 */
	private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
		public static final CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();
		/**
		 * The unit codec hands back the single shared instance for every decode.
		 */
		public static Codec<LeaveVineTreeDecorator> codec = Codec.unit(() -> instance);
		public static TreeDecoratorType<LeaveVineTreeDecorator> tdt = new TreeDecoratorType(codec);
		static {
			// Executed once, when the class is first initialised; the deathlandsdark_ prefix keeps
			// the name distinct from the deathdimension_ decorator types.
			tdt.setRegistryName("deathlandsdark_lvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}

		/**
		 * Reports this class's own tdt, which was built from the codec above.
		 */
		@Override
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		@Override
		protected void func_227424_a_(IWorldWriter writer, BlockPos pos, BooleanProperty p_227424_3_,
				Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
			func_227423_a_(writer, pos, Blocks.field_150395_bd.func_176223_P(), changedBlocks, boundingBox);
		}
	}

	/**
	 * Trunk variant; like the leaf variant, its override leaves the BooleanProperty unused and
	 * places the Blocks.field_150395_bd state.
	 */
	private static class CustomTrunkVineTreeDecorator extends TrunkVineTreeDecorator {
		public static final CustomTrunkVineTreeDecorator instance = new CustomTrunkVineTreeDecorator();
		public static Codec<CustomTrunkVineTreeDecorator> codec = Codec.unit(() -> instance);
		public static TreeDecoratorType<CustomTrunkVineTreeDecorator> tdt = new TreeDecoratorType(codec);
		static {
			tdt.setRegistryName("deathlandsdark_tvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}

		@Override
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		@Override
		protected void func_227424_a_(IWorldWriter writer, BlockPos pos, BooleanProperty p_227424_3_,
				Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
			func_227423_a_(writer, pos, Blocks.field_150395_bd.func_176223_P(), changedBlocks, boundingBox);
		}
	}

	/**
	 * Puts AbyssGreenLeavesBlock, not cocoa, beside trunk logs close to the first log.
	 */
	private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
		/**
		 * Created at class load and returned by the codec; the tree feature itself uses a separate
		 * object made with new.
		 */
		public static final CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();
		public static Codec<CustomCocoaTreeDecorator> codec = Codec.unit(() -> instance);
		public static TreeDecoratorType<CustomCocoaTreeDecorator> tdt = new TreeDecoratorType(codec);
		static {
			tdt.setRegistryName("deathlandsdark_ctd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}

		/**
		 * The parent receives 0.2, while the method below applies its own 0.2F check.
		 */
		public CustomCocoaTreeDecorator() {
			super((float) 0.2);
		}

		@Override
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		/**
		 * logPositions must hold at least one entry, since get(0) throws otherwise; leafPositions
		 * is never read.
		 */
		@Override
		public void func_225576_a_(ISeedReader world, Random rand, List<BlockPos> logPositions,
				List<BlockPos> leafPositions, Set<BlockPos> changedBlocks, MutableBoundingBox boundingBox) {
			// A draw below 0.2 proceeds: 0.1 runs, while 0.25 returns without placing anything.
			if (!(rand.nextFloat() >= 0.2F)) {
				// Only logs whose func_177956_o value exceeds the first log's by at most 2 are
				// used. With a first log at 40, values up to 42 are kept and 43 is dropped.
				int i = logPositions.get(0).func_177956_o();
				logPositions.stream().filter(logPos -> {
					return logPos.func_177956_o() - i <= 2;
				}).forEach(pos -> {
					// Every horizontal side of each kept log gets its own 0.25 draw from the
					// shared rand, so about a quarter of sides are tried.
					for (Direction direction : Direction.Plane.HORIZONTAL) {
						if (rand.nextFloat() <= 0.25F) {
							// The target is shifted by the func_82601_c and func_82599_e values of
							// func_176734_d of the loop direction, with no change in the middle
							// coordinate.
							Direction direction1 = direction.func_176734_d();
							BlockPos blockpos = pos.func_177982_a(direction1.func_82601_c(), 0,
									direction1.func_82599_e());
							// Placement happens only if Feature.func_236297_b_ returns true for
							// the target, and changedBlocks and the bounding box are passed
							// through.
							if (Feature.func_236297_b_(world, blockpos)) {
								func_227423_a_(world, blockpos, AbyssGreenLeavesBlock.block.func_176223_P(),
										changedBlocks, boundingBox);
							}
						}
					}
				});
			}
		}
	}
}
