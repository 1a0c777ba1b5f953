/*
 * Builds one biome and registers it as theabyss:ud_dimension when the Forge biome registry event
 * fires, along with three tree decorators that its custom tree uses. The constructor puts a
 * handler on the mod event bus. That handler assembles the ambience colours, the surface builder,
 * the default feature groups, three structures, two vegetation features and two creature spawns,
 * then stores the built biome in the static field. Each decorator class registers its own
 * TreeDecoratorType in a static initializer, which Java runs no later than the handler's first
 * reference to that class. The decorator then returns that type so its singleton unit codec is the
 * one used.
 */
package net.valronia.theabyss.world.biome;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.BlockState;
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
import net.valronia.theabyss.block.AbyssDirtBlock;
import net.valronia.theabyss.block.MossyAbyssGravelBlock;
import net.valronia.theabyss.block.UDLVBlock;
import net.valronia.theabyss.block.UDOAKBlock;

@TheabyssModElements.ModElement.Tag
public class UDDimensionBiome extends TheabyssModElements.ModElement {
	/**
	 * Stays null until registerBiomes runs. Once set, it is also the guard that stops a second
	 * registry event from building and registering the biome again.
	 */
	public static Biome biome;

	public UDDimensionBiome(TheabyssModElements instance) {
		super(instance, 666);
		// The handler goes on the mod event bus because Forge fires the registry events there;
		// without this, registerBiomes never runs and biome stays null.
		FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
	}

	/**
	 * Nothing is done at common setup; all the work happens in the registry event.
	 */
	@Override
	public void init(FMLCommonSetupEvent event) {
	}

	private static class BiomeRegisterHandler {
		@SubscribeEvent
		public void registerBiomes(RegistryEvent.Register<Biome> event) {
			// Returning here keeps a repeated event from registering a second Biome object under
			// the same name.
			if (biome != null)
				return;
			BiomeAmbience effects = new BiomeAmbience.Builder().func_235239_a_(-16777216).func_235246_b_(-9669753).func_235248_c_(-7697782)
					.func_242539_d(-16777216).func_242540_e(-10465666).func_242541_f(-10526848).func_235238_a_();
			// The surface config takes three block states: abyss dirt first, then mossy abyss
			// gravel for both remaining slots. These block fields must already be set when this
			// event fires, or the chained call throws a NullPointerException.
			BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder()
					.func_242517_a(SurfaceBuilder.field_215396_G
							.func_242929_a(new SurfaceBuilderConfig(AbyssDirtBlock.block.func_176223_P(), MossyAbyssGravelBlock.block.func_176223_P(), MossyAbyssGravelBlock.block.func_176223_P())));
			// These four calls append fixed groups of vanilla features to the same builder, ahead
			// of the structures and custom features added below.
			DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
			DefaultBiomeFeatures.func_243746_h(biomeGenerationSettings);
			DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
			DefaultBiomeFeatures.func_243742_f(biomeGenerationSettings);
			biomeGenerationSettings.func_242516_a(StructureFeatures.field_244145_k);
			biomeGenerationSettings.func_242516_a(StructureFeatures.field_244136_b);
			biomeGenerationSettings.func_242516_a(StructureFeatures.field_244135_a);
			// The custom tree uses UDOAK logs and UDLV leaves, blob foliage (2, 0, 3), a straight
			// trunk (8, 2, 0) and all three decorators. AtSurfaceWithExtraConfig(4, 0.1F, 1) asks
			// for 4 trees per chunk with a 10% chance of 1 more, so either 4 or 5.
			biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
					Feature.field_236291_c_.func_225566_b_(new BaseTreeFeatureConfig.Builder(new SimpleBlockStateProvider(UDOAKBlock.block.func_176223_P()),
							new SimpleBlockStateProvider(UDLVBlock.block.func_176223_P()), new BlobFoliagePlacer(FeatureSpread.func_242252_a(2), FeatureSpread.func_242252_a(0), 3), new StraightTrunkPlacer(8, 2, 0),
							new TwoLayerFeature(1, 0, 1)).func_236703_a_(ImmutableList.of(CustomLeaveVineTreeDecorator.instance, CustomTrunkVineTreeDecorator.instance, new CustomCocoaTreeDecorator()))
							.func_225568_b_()).func_227228_a_(Features.Placements.field_244001_l)
							.func_227228_a_(Placement.field_242902_f.func_227446_a_(new AtSurfaceWithExtraConfig(4, 0.1F, 1))));
			// The second vegetation feature is counted by noise: NoiseDependant(-0.8D, 5, 8) gives
			// 5 placements where the noise is below -0.8 and 8 where it is above.
			biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
					Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a).func_227228_a_(Features.Placements.field_244002_m)
							.func_227228_a_(Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8D, 5, 8))));
			MobSpawnInfo.Builder mobSpawnInfo = new MobSpawnInfo.Builder().func_242571_a();
			// Both creature spawns use weight 15 and groups of 1 to 15.
			mobSpawnInfo.func_242575_a(EntityClassification.CREATURE, new MobSpawnInfo.Spawners(EntityType.field_200791_e, 15, 1, 15));
			mobSpawnInfo.func_242575_a(EntityClassification.CREATURE, new MobSpawnInfo.Spawners(EntityType.field_200803_q, 15, 1, 15));
			// The biome has no rain and category MESA, with the four float literals passed through
			// unchanged. The built spawn and generation settings are attached last, just before
			// the final build call.
			biome = new Biome.Builder().func_205415_a(Biome.RainType.NONE).func_205419_a(Biome.Category.MESA).func_205421_a(0.66f).func_205420_b(0.4f).func_205414_c(0.69f).func_205417_d(0f)
					.func_235097_a_(effects).func_242458_a(mobSpawnInfo.func_242577_b()).func_242457_a(biomeGenerationSettings.func_242508_a()).func_242455_a();
			event.getRegistry().register(biome.setRegistryName("theabyss:ud_dimension"));
		}
	}

	/**
	 * Keeping a single instance means the unit codec always decodes to this exact object.
	 */
	private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
		public static final CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();
		public static Codec<LeaveVineTreeDecorator> codec = Codec.unit(() -> instance);
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		static {
			// The static block runs once per class initialization, so the type is registered a
			// single time and already exists when func_230380_a_ returns it.
			tdt.setRegistryName("ud_dimension_lvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}
		/**
		 * Ignores the BooleanProperty it receives and places the default state of
		 * Blocks.field_150395_bd at bp, recording it through sbc and mbb.
		 */
		protected void func_227424_a_(IWorldWriter ww, BlockPos bp, BooleanProperty bpr, Set<BlockPos> sbc, MutableBoundingBox mbb) {
			func_227423_a_(ww, bp, Blocks.field_150395_bd.func_176223_P(), sbc, mbb);
		}
	}
	/**
	 * Follows the same pattern as the leaf vine decorator, under its own type name
	 * ud_dimension_tvtd and with an identical placement override.
	 */
	private static class CustomTrunkVineTreeDecorator extends TrunkVineTreeDecorator {
		public static final CustomTrunkVineTreeDecorator instance = new CustomTrunkVineTreeDecorator();
		public static Codec<CustomTrunkVineTreeDecorator> codec = Codec.unit(() -> instance);
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		static {
			tdt.setRegistryName("ud_dimension_tvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}
		protected void func_227424_a_(IWorldWriter ww, BlockPos bp, BooleanProperty bpr, Set<BlockPos> sbc, MutableBoundingBox mbb) {
			func_227423_a_(ww, bp, Blocks.field_150395_bd.func_176223_P(), sbc, mbb);
		}
	}
	private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
		public static final CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();
		public static Codec<CustomCocoaTreeDecorator> codec = Codec.unit(() -> instance);
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		static {
			tdt.setRegistryName("ud_dimension_ctd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
		public CustomCocoaTreeDecorator() {
			// Passes 0.2 to the parent, but the override below makes its own 0.2F roll instead of
			// reading this value.
			super(0.2f);
		}
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}
		// Places leaf blocks instead of cocoa beside the lowest trunk logs
		public void func_225576_a_(ISeedReader world, Random random, List<BlockPos> logPositions, List<BlockPos> leafPositions, Set<BlockPos> changedPositions, MutableBoundingBox boundingBox) {
			// One roll per tree, so 20% of trees get any of these leaves at all.
			if (random.nextFloat() < 0.2F) {
				// i is the y of the first log in the list and is the reference height for the
				// filter below.
				int i = logPositions.get(0).func_177956_o();
				// Keeps only the logs no more than two above i. With i = 64, logs at y 64, 65 and
				// 66 pass and a log at 67 is dropped.
				logPositions.stream().filter((pos) -> pos.func_177956_o() - i <= 2).forEach((logPos) -> {
					for (Direction direction : Direction.Plane.HORIZONTAL) {
						// Each of the four horizontal sides gets its own 25% roll, so a qualifying
						// log gets on average one attempt.
						if (random.nextFloat() <= 0.25F) {
							Direction direction1 = direction.func_176734_d();
							// The target position is built from the log position plus direction1's
							// x and z components, with no change in y.
							BlockPos blockpos = logPos.func_177982_a(direction1.func_82601_c(), 0, direction1.func_82599_e());
							// A side is skipped unless Feature.func_236297_b_ accepts the target
							// position.
							if (Feature.func_236297_b_(world, blockpos)) {
								BlockState blockstate = UDLVBlock.block.func_176223_P();
								// changedPositions and boundingBox are passed along so the new
								// leaf is tracked like any other decorator placement.
								func_227423_a_(world, blockpos, blockstate, changedPositions, boundingBox);
							}
						}
					}
				});
			}
		}
	}
}
