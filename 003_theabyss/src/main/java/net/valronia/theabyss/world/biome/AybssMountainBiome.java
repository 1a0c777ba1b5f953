/*
 * Defines a stone and obsidian biome and registers it under the name theabyss:aybssmountain, built
 * the same way as the nether desert biome. A handler on the mod event bus builds the ambience,
 * surface, features and an empty spawn list once, during the Biome registry event. The three
 * nested tree decorators follow the same pattern, each registering a TreeDecoratorType in a static
 * initializer. Since nothing shown here reads them, that registration runs only if some other code
 * initializes those classes.
 */
package net.valronia.theabyss.world.biome;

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
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.gen.feature.structure.StructureFeatures;
import net.minecraft.world.gen.placement.NoiseDependant;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.gen.surfacebuilders.SurfaceBuilder;
import net.minecraft.world.gen.surfacebuilders.SurfaceBuilderConfig;
import net.minecraft.world.gen.treedecorator.CocoaTreeDecorator;
import net.minecraft.world.gen.treedecorator.LeaveVineTreeDecorator;
import net.minecraft.world.gen.treedecorator.TreeDecoratorType;
import net.minecraft.world.gen.treedecorator.TrunkVineTreeDecorator;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.block.AbyssGreenLeavesBlock;
import net.valronia.theabyss.block.DeathlyObsidianBlock;
import net.valronia.theabyss.block.StoneAbyssBlockBlock;

@TheabyssModElements.ModElement.Tag
public class AybssMountainBiome extends TheabyssModElements.ModElement {
	/**
	 * Set once by the handler. It is null until the Biome registry event has run.
	 */
	public static Biome biome;
	public AybssMountainBiome(TheabyssModElements instance) {
		super(instance, 309);
		// Without this registration the handler never receives the Biome registry event and the
		// biome is never built.
		FMLJavaModLoadingContext.get().getModEventBus().register(new BiomeRegisterHandler());
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
	}
	private static class BiomeRegisterHandler {
		@SubscribeEvent
		public void registerBiomes(RegistryEvent.Register<Biome> event) {
			// Guards against building and registering twice.
			if (biome == null) {
				BiomeAmbience effects = new BiomeAmbience.Builder().func_235239_a_(-16777216).func_235246_b_(-13421773)
						.func_235248_c_(-10066330).func_242539_d(-16777216).func_242540_e(-16777216).func_242541_f(-16777216).func_235238_a_();
				// The top surface is the abyss stone block, while the second and third slots of
				// the config both use deathly obsidian.
				BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder()
						.func_242517_a(SurfaceBuilder.field_215396_G.func_242929_a(new SurfaceBuilderConfig(StoneAbyssBlockBlock.block.func_176223_P(),
								DeathlyObsidianBlock.block.func_176223_P(), DeathlyObsidianBlock.block.func_176223_P())));
				DefaultBiomeFeatures.func_243738_d(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243746_h(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243750_j(biomeGenerationSettings);
				DefaultBiomeFeatures.func_243742_f(biomeGenerationSettings);
				biomeGenerationSettings.func_242516_a(StructureFeatures.field_244145_k);
				biomeGenerationSettings.func_242516_a(StructureFeatures.field_244136_b);
				biomeGenerationSettings.func_242516_a(StructureFeatures.field_244135_a);
				// The only custom feature is the shared plant cluster, placed by noise: 5 attempts
				// below -0.8 and 20 above. That is half the high-noise count used by the desert
				// biome.
				biomeGenerationSettings.func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION,
						Feature.field_227248_z_.func_225566_b_(Features.Configs.field_243977_a).func_227228_a_(Features.Placements.field_244002_m)
								.func_227228_a_(Placement.field_242900_d.func_227446_a_(new NoiseDependant(-0.8D, 5, 20))));
				// No spawners are added after the preset, so this biome's spawn list holds only
				// what the builder starts with.
				MobSpawnInfo.Builder mobSpawnInfo = new MobSpawnInfo.Builder().func_242571_a();
				// Category NONE with rain. The float values and ambience colours go straight into
				// the library builder. The biome is assigned before registration so the null check
				// stops any second build.
				biome = new Biome.Builder().func_205415_a(Biome.RainType.RAIN).func_205419_a(Biome.Category.NONE).func_205421_a(0.27f).func_205420_b(0.52f)
						.func_205414_c(0.5f).func_205417_d(0.5f).func_235097_a_(effects).func_242458_a(mobSpawnInfo.func_242577_b())
						.func_242457_a(biomeGenerationSettings.func_242508_a()).func_242455_a();
				event.getRegistry().register(biome.setRegistryName("theabyss:aybssmountain"));
			}
		}
	}
	/**
	 * Shares one instance through its unit codec, so decoding gives back the same object.
	 */
	private static class CustomLeaveVineTreeDecorator extends LeaveVineTreeDecorator {
		public static final CustomLeaveVineTreeDecorator instance = new CustomLeaveVineTreeDecorator();
		public static Codec<LeaveVineTreeDecorator> codec = Codec.unit(() -> {
			return instance;
		});
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		static {
			// The type name carries this biome's prefix, which keeps it from clashing with the
			// desert biome's decorator types in the shared registry.
			tdt.setRegistryName("aybssmountain_lvtd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		/**
		 * Puts the state from Blocks.field_150395_bd at the given position through the base
		 * helper, which also gets the tracking set and the bounds.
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
			tdt.setRegistryName("aybssmountain_tvtd");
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
	 * Same leaf-placing logic as the desert biome's version, except that it places green abyss
	 * leaves.
	 */
	private static class CustomCocoaTreeDecorator extends CocoaTreeDecorator {
		public static final CustomCocoaTreeDecorator instance = new CustomCocoaTreeDecorator();
		public static Codec<CustomCocoaTreeDecorator> codec = Codec.unit(() -> {
			return instance;
		});
		public static TreeDecoratorType tdt = new TreeDecoratorType(codec);
		static {
			tdt.setRegistryName("aybssmountain_ctd");
			ForgeRegistries.TREE_DECORATOR_TYPES.register(tdt);
		}
		public CustomCocoaTreeDecorator() {
			super(0.2f);
		}

		protected TreeDecoratorType<?> func_230380_a_() {
			return tdt;
		}

		// Places leaf blocks next to the lower trunk instead of cocoa pods
		public void func_225576_a_(ISeedReader worldIn, Random rand, List<BlockPos> heights, List<BlockPos> leavesPosList, Set<BlockPos> logPositions,
				MutableBoundingBox bounds) {
			// Only rolls below 0.2 go on, so roughly 20% of calls place anything.
			if (!(rand.nextFloat() >= 0.2f)) {
				int i = heights.get(0).func_177956_o();
				heights.stream().filter((trunkPos) -> {
					// Measured from the first listed trunk Y: with a base of 70, logs at 70 to 72
					// are used. An empty list throws at the get(0) call above.
					return trunkPos.func_177956_o() - i <= 2;
				}).forEach((logPos) -> {
					for (Direction direction : Direction.Plane.HORIZONTAL) {
						// Each side is tried on its own at 25%. The opposite direction's X and Z
						// steps give the spot beside the log.
						if (rand.nextFloat() <= 0.25f) {
							Direction direction1 = direction.func_176734_d();
							BlockPos blockpos = logPos.func_177982_a(direction1.func_82601_c(), 0, direction1.func_82599_e());
							// Skips positions where the Feature test fails, so existing blocks
							// there are kept.
							if (Feature.func_236297_b_(worldIn, blockpos)) {
								BlockState blockstate = AbyssGreenLeavesBlock.block.func_176223_P();
								this.func_227423_a_(worldIn, blockpos, blockstate, logPositions, bounds);
							}
						}
					}
				});
			}
		}
	}
}
