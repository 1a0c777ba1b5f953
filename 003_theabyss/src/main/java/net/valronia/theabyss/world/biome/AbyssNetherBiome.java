/*
 * Builds a custom biome and registers it with Forge during the biome registry event, along with
 * three tree decorator types used by its tree feature. The constructor hooks a handler onto the
 * mod event bus. When the biome registry fires, the handler builds ambience, surface, feature and
 * spawn settings, stores the result in the static biome field and registers it as
 * theabyss:abyssnether. Each nested decorator registers its own TreeDecoratorType from a static
 * initializer. That initializer runs the first time the handler touches the class while building
 * the tree feature, so the decorator types are registered before the biome.
 */
package net.valronia.theabyss.world.biome;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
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
import net.minecraft.world.gen.blockplacer.SimpleBlockPlacer;
import net.minecraft.world.gen.blockstateprovider.SimpleBlockStateProvider;
import net.minecraft.world.gen.feature.BaseTreeFeatureConfig;
import net.minecraft.world.gen.feature.BlockClusterFeatureConfig;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.FeatureSpread;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.gen.feature.SphereReplaceConfig;
import net.minecraft.world.gen.feature.TwoLayerFeature;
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
import net.valronia.theabyss.block.AbyssMagicLeavesBlock;
import net.valronia.theabyss.block.AbyssSandBlock;
import net.valronia.theabyss.block.SoulOakBlock;

@TheabyssModElements.ModElement.Tag
public class AbyssNetherBiome extends TheabyssModElements.ModElement {
	/**
	 * Stays null until the registry handler runs; once set, it makes any later registry event skip
	 * building and registering a second biome.
	 */
	public static Biome biome;

	public AbyssNetherBiome(TheabyssModElements instance) {
		super(instance, 261);
		// A new handler is registered for each instance of this element, so the null check in the
		// handler is what keeps one biome per run.
		FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
	}

	private static class BiomeRegisterHandler {
		@SubscribeEvent
		public void registerBiomes(RegistryEvent.Register<Biome> event) {
			if (biome == null) {
				BiomeAmbience effects = new BiomeAmbience.Builder().func_235239_a_(-16777216).func_235246_b_(-10066330).func_235248_c_(-13421773)
						.func_242539_d(-16777216).func_242540_e(-16751002).func_242541_f(-16751002).func_235238_a_();
				// The surface config takes AbyssSandBlock's default state as its first block and
				// the same vanilla block state for the other two.
				BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder().func_242517_a(
						SurfaceBuilder.field_215396_G.func_242929_a(
								new SurfaceBuilderConfig(AbyssSandBlock.block.func_176223_P(), Blocks.field_150348_b.func_176223_P(), Blocks.field_150348_b.func_176223_P())));
				// Vanilla default feature groups are appended before the custom features below, so
				// within a stage they come first in the settings.
				DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243746_h(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243742_f(biomeGenerationSettings);
				// The tree feature uses SoulOakBlock for the trunk and AbyssMagicLeavesBlock for
				// the leaves, and a straight trunk with base 8 and random part 2 gives heights
				// from 8 to 10. The decorator list shares the vine singletons but builds a new
				// cocoa decorator. Referencing these classes here triggers their static
				// registration. AtSurfaceWithExtraConfig(20, 0.1F, 1) tries 20 placements with a
				// 10% chance of one more.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,

						Feature.field_236291_c_.func_225566_b_(new BaseTreeFeatureConfig.Builder(new SimpleBlockStateProvider(SoulOakBlock.block.func_176223_P()),
								new SimpleBlockStateProvider(AbyssMagicLeavesBlock.block.func_176223_P()),
								new BlobFoliagePlacer(FeatureSpread.func_242252_a(2), FeatureSpread.func_242252_a(0), 3),
								new StraightTrunkPlacer(8, 2, 0), new TwoLayerFeature(1, 0, 1))
								.func_236703_a_(ImmutableList
										.of(CustomLeaveVineTreeDecorator.instance, CustomTrunkVineTreeDecorator.instance, new CustomCocoaTreeDecorator()))
								.func_225568_b_()).func_227228_a_(Features.Placements.field_244001_l)
								.func_227228_a_(Placement.field_242902_f.func_227446_a_(new AtSurfaceWithExtraConfig(20, 0.1F, 1))));
				// NoiseDependant(-0.8, 5, 89) switches the count on noise: positions with noise
				// below -0.8 get 5 patches, the rest get 89.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,

						Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a).func_227228_a_(Features.Placements.field_244002_m)
								.func_227228_a_(Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8, 5, 89))));
				// This and the next feature differ only in the vanilla block placed; both use a
				// simple placer and the same builder chain.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,

						Feature.field_227248_z_.func_225566_b_(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(Blocks.field_150338_P.func_176223_P()),
								SimpleBlockPlacer.field_236447_c_).func_227315_a_(2).func_227317_b_().func_227322_d_()));
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,

						Feature.field_227248_z_.func_225566_b_(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(Blocks.field_150337_Q.func_176223_P()),
								SimpleBlockPlacer.field_236447_c_).func_227315_a_(2).func_227317_b_().func_227322_d_()));
				// Only the listed targets, AbyssSandBlock and the vanilla block also used in the
				// surface config, are replaced by the sphere's block.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,

						Feature.field_202285_ae.func_225566_b_(new SphereReplaceConfig(Blocks.field_150351_n.func_176223_P(), FeatureSpread.func_242253_a(2, 3), 2,
								ImmutableList.of(AbyssSandBlock.block.func_176223_P(), Blocks.field_150348_b.func_176223_P())))

								.func_227228_a_(Features.Placements.field_244003_n).func_242731_b(3));
				// No spawns are added to this builder in this file.
				MobSpawnInfo.Builder mobSpawnInfo = new MobSpawnInfo.Builder().func_242571_a();
				biome = new Biome.Builder().func_205415_a(Biome.RainType.RAIN).func_205419_a(Biome.Category.NETHER).func_205421_a(0.7f).func_205420_b(0.35f).func_205414_c(0.49f)
						.func_205417_d(0.2f).func_235097_a_(effects).func_242458_a(mobSpawnInfo.func_242577_b()).func_242457_a(biomeGenerationSettings.func_242508_a())
						.func_242455_a();
				// setRegistryName returns the same biome object, so the static field and the
				// registry entry are one instance.
				event.getRegistry().register(biome.setRegistryName("theabyss:abyssnether"));
			}
		}
	}

	/**
	 * Nothing happens at common setup; all registration work is done in the registry event
	 * handler.
	 */
	@Override
	public void init(FMLCommonSetupEvent event) {
	}

	/**
	 * Leaf vine decorator whose placement hook always writes one fixed vanilla block state and
	 * ignores the BooleanProperty argument.
	 */
	private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {

		public static final CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();

		/**
		 * The unit codec always decodes to the shared instance, so a decoded tree gets this exact
		 * decorator back.
		 */
		public static Codec<LeaveVineTreeDecorator> codec = Codec.unit(() -> CustomLeaveVineTreeDecorator.instance);

		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);

		static {
			// Registration runs once, on first use of the class; the three decorators use distinct
			// names so their types don't collide in the registry.
			tdt.setRegistryName("abyssnether_lvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}

		/**
		 * Returning the custom type makes serialization use this class's codec rather than the
		 * parent's.
		 */
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		protected void func_227424_a_(IWorldWriter worldIn, BlockPos pos, BooleanProperty property, Set<BlockPos> positions, MutableBoundingBox boundingBox) {
			func_227423_a_(worldIn, pos, Blocks.field_150395_bd.func_176223_P(), positions, boundingBox);
		}

	}

	/**
	 * Trunk counterpart of the leaf vine decorator, with the same fixed block and the same
	 * registration pattern.
	 */
	private static class CustomTrunkVineTreeDecorator extends TrunkVineTreeDecorator {

		public static final CustomTrunkVineTreeDecorator instance = new CustomTrunkVineTreeDecorator();

		public static Codec<CustomTrunkVineTreeDecorator> codec = Codec.unit(() -> CustomTrunkVineTreeDecorator.instance);

		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);

		static {
			tdt.setRegistryName("abyssnether_tvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}

		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		protected void func_227424_a_(IWorldWriter worldIn, BlockPos pos, BooleanProperty property, Set<BlockPos> positions, MutableBoundingBox boundingBox) {
			// As in the leaf variant, the property argument is unused and the same fixed block
			// state is placed.
			func_227423_a_(worldIn, pos, Blocks.field_150395_bd.func_176223_P(), positions, boundingBox);
		}

	}

	/**
	 * Subclass that keeps the parent's type slot but swaps the placed block; its codec decodes to
	 * the static instance, not to the new object built in the tree config.
	 */
	private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {

		public static final CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();

		public static Codec<CustomCocoaTreeDecorator> codec = Codec.unit(() -> CustomCocoaTreeDecorator.instance);

		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);

		static {
			tdt.setRegistryName("abyssnether_ctd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}

		public CustomCocoaTreeDecorator() {
			// 0.2 goes to the parent, but the override below hard-codes its own 0.2 test instead
			// of reading this value.
			super(0.2f);
		}

		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		// Places magic leaves instead of cocoa beside the lower trunk blocks
		public void func_225576_a_(ISeedReader worldIn, Random rng, List<BlockPos> callBack, List<BlockPos> eos, Set<BlockPos> changedPositions, MutableBoundingBox boundingBox) {
			// Runs the body only when the draw is below 0.2, so about one tree in five is
			// decorated.
			if (!(rng.nextFloat() >= 0.2F)) {
				// The first log position is the reference; an empty list would make get(0) throw
				// IndexOutOfBoundsException.
				int i = callBack.get(0).func_177956_o();
				callBack.stream().filter((logPos) -> {
					// Example: with a reference value of 64, logs at 64, 65 and 66 pass, and so
					// would any value below 64, since only the upper difference is bounded.
					return logPos.func_177956_o() - i <= 2;
				}).forEach((logPos) -> {
					for (Direction direction : Direction.Plane.HORIZONTAL) {
						// Each horizontal side is tried on its own with a 25% chance, so one log
						// can get zero to four leaf blocks.
						if (rng.nextFloat() <= 0.25F) {
							Direction direction1 = direction.func_176734_d();
							// The offset takes only the first and last components of direction1,
							// so the new position stays on the log's middle coordinate.
							BlockPos blockpos = logPos.func_177982_a(direction1.func_82601_c(), 0, direction1.func_82599_e());
							// A leaf block is written only when this check on the target position
							// passes; func_227423_a_ also records the position in changedPositions
							// within the bounding box.
							if (Feature.func_236297_b_(worldIn, blockpos)) {
								BlockState blockstate = AbyssMagicLeavesBlock.block.func_176223_P();
								func_227423_a_(worldIn, blockpos, blockstate, changedPositions, boundingBox);
							}
						}
					}

				});
			}
		}

	}
}
