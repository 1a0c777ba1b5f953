/*
 * Defines one biome and registers it under the name theabyss:abyssnetherdessert. The constructor
 * attaches a handler to the mod event bus. When the Biome registry event fires, the handler builds
 * the ambience, the generation settings and the spawn list, keeps the finished biome in the static
 * field and registers it. Three nested tree decorator classes each register their own
 * TreeDecoratorType from a static initializer. That initializer runs the first time the handler
 * touches the class while it builds the tree feature.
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
import net.minecraft.world.gen.feature.BlockClusterFeatureConfig;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.FeatureSpread;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.gen.feature.SphereReplaceConfig;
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
import net.valronia.theabyss.block.AbyssMagicLeavesBlock;
import net.valronia.theabyss.block.AbyssSandBlock;
import net.valronia.theabyss.block.SoulOakBlock;

@TheabyssModElements.ModElement.Tag
public class AbyssNetherDessertBiome extends TheabyssModElements.ModElement {
	/**
	 * Stays null until the first registry event builds the biome; other code can read it
	 * afterwards, but not before registration has run.
	 */
	public static Biome biome;
	/**
	 * The number passed to super is handed to the mod element base class unchanged. Registering
	 * the handler here is what makes registerBiomes run at all.
	 */
	public AbyssNetherDessertBiome(TheabyssModElements instance) {
		super(instance, 343);
		FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
	}
	private static class BiomeRegisterHandler {
		@SubscribeEvent
		public void registerBiomes(RegistryEvent.Register<Biome> event) {
			// The null check means the biome is built and registered only once, even if the
			// registry event reaches this handler again.
			if (biome == null) {
				BiomeAmbience effects = new BiomeAmbience.Builder().func_235239_a_(-16777216).func_235246_b_(-13421773)
						.func_235248_c_(-13421773).func_242539_d(-16777216).func_242540_e(-16751002).func_242541_f(-16751002).func_235238_a_();
				// The surface config gets the same abyss sand state in all three slots, so every
				// surface layer of the biome is that sand.
				BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder()
						.func_242517_a(SurfaceBuilder.field_215396_G.func_242929_a(new SurfaceBuilderConfig(AbyssSandBlock.block.func_176223_P(),
								AbyssSandBlock.block.func_176223_P(), AbyssSandBlock.block.func_176223_P())));
				// The four shared default feature groups are added before the custom features
				// below, so they come first in each stage they use.
				DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243746_h(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243742_f(biomeGenerationSettings);
				// Adds three vanilla structure starts to the biome; each is named only by its
				// field, so check which structures they are before changing them.
				biomeGenerationSettings.func_242516_a(StructureFeatures.field_244145_k);
				biomeGenerationSettings.func_242516_a(StructureFeatures.field_244136_b);
				biomeGenerationSettings.func_242516_a(StructureFeatures.field_244135_a);
				// Soul oak trunk with magic leaves. The straight trunk placer gives a height of 8
				// plus up to 2 more, so 8 to 10 blocks. The blob foliage has radius 2, offset 0
				// and height 3. The surface placement asks for 40 per chunk, with a 0.1 chance of
				// 1 extra. Touching the decorator classes here triggers their static registration.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
						Feature.field_236291_c_.func_225566_b_((new BaseTreeFeatureConfig.Builder(new SimpleBlockStateProvider(SoulOakBlock.block.func_176223_P()),
								new SimpleBlockStateProvider(AbyssMagicLeavesBlock.block.func_176223_P()), new BlobFoliagePlacer(FeatureSpread.func_242252_a(2),
								FeatureSpread.func_242252_a(0), 3), new StraightTrunkPlacer(8, 2, 0), new TwoLayerFeature(1, 0, 1)))
								.func_236703_a_((ImmutableList.of(CustomLeaveVineTreeDecorator.instance, CustomTrunkVineTreeDecorator.instance,
										new CustomCocoaTreeDecorator()))).func_225568_b_())
								.func_227228_a_(Features.Placements.field_244001_l).func_227228_a_(Placement.field_242902_f.func_227446_a_(new AtSurfaceWithExtraConfig(40, 0.1F, 1))));
				// Shared plant cluster, placed by noise: 5 attempts where the noise is below -0.8
				// and 40 where it is above.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
						Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a).func_227228_a_(Features.Placements.field_244002_m)
								.func_227228_a_(Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8D, 5, 40))));
				// This cluster and the next one differ only in the vanilla block they place. Each
				// is configured with 4 and two extra flag calls, and neither has a placement step
				// of its own.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
						Feature.field_227248_z_
								.func_225566_b_((new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(Blocks.field_150338_P.func_176223_P()),
										net.minecraft.world.gen.blockplacer.SimpleBlockPlacer.field_236447_c_)).func_227315_a_(4).func_227317_b_().func_227322_d_()));
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
						Feature.field_227248_z_
								.func_225566_b_((new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(Blocks.field_150337_Q.func_176223_P()),
										net.minecraft.world.gen.blockplacer.SimpleBlockPlacer.field_236447_c_)).func_227315_a_(4).func_227317_b_().func_227322_d_()));
				// Disk of a vanilla block with radius 2 plus up to 3 (so 2 to 5) and half-height
				// 2. It only replaces abyss sand, which is listed twice in the target list, and it
				// is repeated 5 times.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
						Feature.field_202285_ae.func_225566_b_(new SphereReplaceConfig(Blocks.field_150351_n.func_176223_P(),
								FeatureSpread.func_242253_a(2, 3), 2, ImmutableList.of(AbyssSandBlock.block.func_176223_P(), AbyssSandBlock.block.func_176223_P())))
								.func_227228_a_(Features.Placements.field_244003_n).func_242731_b(5));
				// Starts the spawn list from the builder's preset, then adds the creatures below.
				MobSpawnInfo.Builder mobSpawnInfo = new MobSpawnInfo.Builder().func_242571_a();
				// Each of the six creature entries has weight 15 and a group size of 1 to 15. With
				// equal weights, each one is picked for about a sixth of creature spawns.
				mobSpawnInfo.func_242575_a(EntityClassification.CREATURE, new MobSpawnInfo.Spawners(EntityType.field_200791_e, 15, 1, 15));
				mobSpawnInfo.func_242575_a(EntityClassification.CREATURE, new MobSpawnInfo.Spawners(EntityType.field_200803_q, 15, 1, 15));
				mobSpawnInfo.func_242575_a(EntityClassification.CREATURE, new MobSpawnInfo.Spawners(EntityType.field_200804_r, 15, 1, 15));
				mobSpawnInfo.func_242575_a(EntityClassification.CREATURE, new MobSpawnInfo.Spawners(EntityType.field_200742_ah, 15, 1, 15));
				mobSpawnInfo.func_242575_a(EntityClassification.CREATURE, new MobSpawnInfo.Spawners(EntityType.field_200722_aA, 15, 1, 15));
				mobSpawnInfo.func_242575_a(EntityClassification.CREATURE, new MobSpawnInfo.Spawners(EntityType.field_200811_y, 15, 1, 15));
				// NETHER category with rain enabled. The four float settings and the colour ints
				// above are passed straight to the library builders. The finished biome is stored
				// before registration, so the null check blocks any rebuild.
				biome = new Biome.Builder().func_205415_a(Biome.RainType.RAIN).func_205419_a(Biome.Category.NETHER).func_205421_a(0.7f).func_205420_b(0.35f)
						.func_205414_c(0.69f).func_205417_d(0.5f).func_235097_a_(effects).func_242458_a(mobSpawnInfo.func_242577_b())
						.func_242457_a(biomeGenerationSettings.func_242508_a()).func_242455_a();
				event.getRegistry().register(biome.setRegistryName("theabyss:abyssnetherdessert"));
			}
		}
	}
	/**
	 * Vine decorator for leaves. Its one instance is shared by the codec and by the tree config.
	 */
	private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
		public static final CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();
		/**
		 * The unit codec has no fields, so decoding always returns the shared instance rather than
		 * a new object.
		 */
		public static Codec<LeaveVineTreeDecorator> codec = Codec.unit(() -> {
			return instance;
		});
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		static {
			// Registration happens when the class initializes, which is during the biome registry
			// event because the handler first reads instance there.
			tdt.setRegistryName("abyssnetherdessert_lvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
		/**
		 * Returns the type registered above, which links this decorator to the codec when the tree
		 * config is serialized.
		 */
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		/**
		 * Places the state from Blocks.field_150395_bd at pos through the base helper, which also
		 * gets the position set and the bounding box.
		 */
		protected void func_227424_a_(IWorldWriter world, BlockPos pos, BooleanProperty booleanValue, Set<BlockPos> blockPositionSet,
				MutableBoundingBox mutableBoundingBox) {
			func_227423_a_(world, pos, Blocks.field_150395_bd.func_176223_P(), blockPositionSet, mutableBoundingBox);
		}
	}

	private static class CustomTrunkVineTreeDecorator extends TrunkVineTreeDecorator {
		public static final CustomTrunkVineTreeDecorator instance = new CustomTrunkVineTreeDecorator();
		public static Codec<CustomTrunkVineTreeDecorator> codec = Codec.unit(() -> {
			return instance;
		});
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		static {
			tdt.setRegistryName("abyssnetherdessert_tvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		@Override
		protected void func_227424_a_(IWorldWriter world, BlockPos pos, BooleanProperty booleanValue, Set<BlockPos> blockPositionSet,
				MutableBoundingBox mutableBoundingBox) {
			func_227423_a_(world, pos, Blocks.field_150395_bd.func_176223_P(), blockPositionSet, mutableBoundingBox);
		}
	}
	/**
	 * Built with its own constructor in the handler. The static instance, codec and type still
	 * initialize on that first use.
	 */
	private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
		public static final CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();
		public static Codec<CustomCocoaTreeDecorator> codec = Codec.unit(() -> {
			return instance;
		});
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		static {
			tdt.setRegistryName("abyssnetherdessert_ctd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
		/**
		 * 0.2 is the base class probability; the override below makes its own roll with the same
		 * value.
		 */
		public CustomCocoaTreeDecorator() {
			super(0.2f);
		}

		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		// Places leaf blocks next to the lower trunk instead of cocoa pods
		public void func_225576_a_(ISeedReader worldIn, Random rand, List<BlockPos> heights, List<BlockPos> leavesPosList, Set<BlockPos> logPositions,
				MutableBoundingBox bounds) {
			// Continues only when the roll is below 0.2, so about one tree in five gets leaves.
			if (!(rand.nextFloat() >= 0.2f)) {
				// Takes the Y of the first trunk position as the base. An empty list throws
				// IndexOutOfBoundsException here.
				int i = heights.get(0).func_177956_o();
				// Keeps trunk blocks at most 2 above the base; for example, with a base Y of 64,
				// logs at Y 64, 65 and 66 pass.
				heights.stream().filter((trunkPos) -> {
					return trunkPos.func_177956_o() - i <= 2;
				}).forEach((logPos) -> {
					// Each of the four horizontal sides gets its own 25% roll, so a log gets from
					// 0 to 4 leaves.
					for (Direction direction : Direction.Plane.HORIZONTAL) {
						if (rand.nextFloat() <= 0.25f) {
							// The offset uses the opposite direction's X and Z steps. Because all
							// four sides are looped over, every side can still be chosen.
							Direction direction1 = direction.func_176734_d();
							BlockPos blockpos = logPos.func_177982_a(direction1.func_82601_c(), 0, direction1.func_82599_e());
							// Leaves go only where the Feature test passes for that position, so
							// blocks that fail it are left alone.
							if (Feature.func_236297_b_(worldIn, blockpos)) {
								BlockState blockstate = AbyssMagicLeavesBlock.block.func_176223_P();
								this.func_227423_a_(worldIn, blockpos, blockstate, logPositions, bounds);
							}
						}
					}
				});
			}
		}
	}
}
