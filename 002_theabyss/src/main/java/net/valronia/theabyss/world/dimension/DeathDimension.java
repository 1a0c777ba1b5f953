/*
 * Registers a custom dimension named theabyss:death and supplies its world generation. The element
 * hooks itself onto two event buses. The ModDimension registry event adds a CustomModDimension,
 * RegisterDimensionsEvent then creates or looks up the matching DimensionType, and common setup
 * fills dimensionBiomes with the single theabyss:deathdimension biome. CustomDimension builds one
 * BiomeProviderCustom and wraps it in ChunkProviderModded, whose terrain uses AntiBlockBlock and
 * BackToLiveBlock states. BiomeProviderCustom's layer stack asks BiomeLayerCustom for biome ids
 * from dimensionBiomes, so init must have run before any chunk generator is requested.
 */
package net.valronia.theabyss.world.dimension;

import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BiFunction;
import java.util.function.LongFunction;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.dimension.Dimension;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.IExtendedNoiseRandom;
import net.minecraft.world.gen.INoiseRandom;
import net.minecraft.world.gen.LazyAreaLayerContext;
import net.minecraft.world.gen.OverworldChunkGenerator;
import net.minecraft.world.gen.OverworldGenSettings;
import net.minecraft.world.gen.area.IAreaFactory;
import net.minecraft.world.gen.area.LazyArea;
import net.minecraft.world.gen.carver.CaveWorldCarver;
import net.minecraft.world.gen.feature.ProbabilityConfig;
import net.minecraft.world.gen.layer.IslandLayer;
import net.minecraft.world.gen.layer.Layer;
import net.minecraft.world.gen.layer.ZoomLayer;
import net.minecraft.world.gen.layer.traits.IC0Transformer;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ModDimension;
import net.minecraftforge.common.extensions.IForgeDimension;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.RegisterDimensionsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.block.AntiBlockBlock;
import net.valronia.theabyss.block.BackToLiveBlock;

@TheabyssModElements.ModElement.Tag
public class DeathDimension extends TheabyssModElements.ModElement {
	/**
	 * Filled by the object holder once the ModDimension registered as theabyss:death exists, and
	 * null before that; onRegisterDimensionsEvent passes it to the dimension manager as it stands
	 * at that moment.
	 */
	@ObjectHolder("theabyss:death")
	public static final ModDimension dimension = null;
	/**
	 * Reassigned on every RegisterDimensionsEvent from a lookup by name, so it follows whichever
	 * type is registered under theabyss:death at that point.
	 */
	public static DimensionType type = null;
	/**
	 * Read by BiomeProviderCustom's constructor and by BiomeLayerCustom, and null until init runs.
	 */
	private static Biome[] dimensionBiomes;

	public DeathDimension(TheabyssModElements instance) {
		super(instance, 533);
		// Both buses are needed: the ModDimension registry event is delivered on the mod bus,
		// while RegisterDimensionsEvent arrives through the Forge bus.
		MinecraftForge.EVENT_BUS.register(this);
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerDimension(RegistryEvent.Register<ModDimension> event) {
		event.getRegistry().register(new CustomModDimension().setRegistryName("death"));
	}

	@SubscribeEvent
	public void onRegisterDimensionsEvent(RegisterDimensionsEvent event) {
		// Registers only when no type by this name exists yet, so a repeated event does not
		// register the dimension twice; in both cases the lookup that follows supplies the type.
		if (DimensionType.func_193417_a(new ResourceLocation("theabyss:death")) == null) {
			DimensionManager.registerDimension(new ResourceLocation("theabyss:death"), dimension, null, false);
		}
		type = DimensionType.func_193417_a(new ResourceLocation("theabyss:death"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// A one-element array, so every cell of the biome layers resolves to this single biome.
		dimensionBiomes = new Biome[]{ForgeRegistries.BIOMES.getValue(new ResourceLocation("theabyss:deathdimension"))};
	}

	public static class CustomModDimension extends ModDimension {
		public BiFunction<World, DimensionType, ? extends Dimension> getFactory() {
			return CustomDimension::new;
		}
	}

	public static class CustomDimension extends Dimension {
		/**
		 * Created on the first chunk-generator request and then reused, so the layer stack and the
		 * carver check run once per dimension instance, even though each call returns a new
		 * ChunkProviderModded.
		 */
		private BiomeProviderCustom biomeProviderCustom = null;

		public CustomDimension(World world, DimensionType type) {
			super(world, type, 0f);
			field_76576_e = false;
		}

		/**
		 * The weather hooks are left empty, and lightning, rain, snow and ice are refused, so this
		 * dimension has no weather.
		 */
		@Override
		public void calculateInitialWeather() {
		}

		@Override
		public void updateWeather(Runnable defaultWeather) {
		}

		@Override
		public boolean canDoLightning(Chunk chunk) {
			return false;
		}

		@Override
		public boolean canDoRainSnowIce(Chunk chunk) {
			return false;
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public Vec3d func_76562_b(float cangle, float ticks) {
			// Returns black (0, 0, 0) for every angle and tick.
			return new Vec3d(0, 0, 0);
		}

		@Override
		public ChunkGenerator<?> func_186060_c() {
			if (biomeProviderCustom == null) {
				biomeProviderCustom = new BiomeProviderCustom(field_76579_a);
			}
			return new ChunkProviderModded(field_76579_a, biomeProviderCustom);
		}

		@Override
		public boolean func_76569_d() {
			return true;
		}

		@Override
		public boolean func_76567_e() {
			return false;
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public boolean func_76568_b(int x, int z) {
			return true;
		}

		public IForgeDimension.SleepResult canSleepAt(PlayerEntity player, BlockPos pos) {
			// Sleeping gives the exploding-bed result for every player and position.
			return IForgeDimension.SleepResult.BED_EXPLODES;
		}

		/**
		 * This lookup and the next one return null for every input.
		 */
		@Nullable
		@Override
		public BlockPos func_206920_a(ChunkPos chunkPos, boolean checkValid) {
			return null;
		}

		@Nullable
		@Override
		public BlockPos func_206921_a(int x, int z, boolean checkValid) {
			return null;
		}

		@Override
		public boolean func_177500_n() {
			return false;
		}

		@Override
		public float func_76563_a(long worldTime, float partialTicks) {
			// Turns world time into a repeating value. At worldTime 6000 the input is 0.25 - 0.25
			// = 0, the cosine term is 0.5 - 1/2 = 0, and the result is 0. At 18000 the input is
			// 0.5, the cosine term is 0.5 - 0/2 = 0.5, and the result is (1.0 + 0.5)/3 = 0.5.
			double dayFraction = MathHelper.func_181162_h(worldTime / 24000.0 - 0.25);
			double cosineCurve = 0.5 - Math.cos(dayFraction * Math.PI) / 2.0;
			return (float) (dayFraction * 2.0 + cosineCurve) / 3.0f;
		}
	}

	public static class ChunkProviderModded extends OverworldChunkGenerator {
		public ChunkProviderModded(IWorld world, BiomeProvider provider) {
			// The anonymous settings replace two block states of the overworld generator:
			// AntiBlockBlock's default state becomes the base terrain block, and BackToLiveBlock's
			// default state becomes the other filler state.
			super(world, provider, new OverworldGenSettings() {
				public BlockState func_205532_l() {
					return AntiBlockBlock.block.func_176223_P();
				}

				public BlockState func_205533_m() {
					return BackToLiveBlock.block.func_176223_P();
				}
			});
			field_222558_e.func_202423_a(5349);
		}

		/**
		 * Left empty, so the superclass work for this per-world step is not done in this
		 * dimension.
		 */
		@Override
		public void func_203222_a(ServerWorld worldIn, boolean spawnHostileMobs, boolean spawnPeacefulMobs) {
		}
	}

	public static class BiomeLayerCustom implements IC0Transformer {
		@Override
		public int func_202726_a(INoiseRandom context, int value) {
			// Takes an index below dimensionBiomes.length from the layer's random context and
			// returns that biome's numeric registry id. With the one-entry array every call yields
			// the same id, which requires init to have filled dimensionBiomes first.
			return Registry.field_212624_m.func_148757_b(dimensionBiomes[context.func_202696_a(dimensionBiomes.length)]);
		}
	}

	public static class BiomeProviderCustom extends BiomeProvider {
		private Layer genBiomes;
		/**
		 * Static, so the patch runs once per class for the whole run, even when more providers are
		 * built later. The biomes it patches are the registry's own objects.
		 */
		private static boolean biomesPatched = false;

		public BiomeProviderCustom(World world) {
			// Builds the set of possible biomes from dimensionBiomes, which init must already have
			// filled.
			super(new HashSet<>(Arrays.asList(dimensionBiomes)));
			genBiomes = getBiomeLayer(world.func_72905_C());

			// Adds a cave carver to each biome once, able to carve the dimension's stone and the biome's surface blocks
			if (!biomesPatched) {
				for (Biome biome : field_226837_c_) {
					biome.func_203609_a(GenerationStage.Carving.AIR, Biome.func_203606_a(new CaveWorldCarver(ProbabilityConfig::func_214645_a, 256) {
						{
							field_222718_j = ImmutableSet.of(AntiBlockBlock.block.func_176223_P().func_177230_c(), biome.func_205401_q().func_215452_a().func_204108_a().func_177230_c(), biome.func_205401_q().func_215452_a().func_204109_b().func_177230_c());
						}
					}, new ProbabilityConfig(0.14285715f)));
				}
				biomesPatched = true;
			}
		}

		@Override
		public Biome func_225526_b_(int x, int y, int z) {
			// The y coordinate is ignored, so biomes vary only with x and z.
			return genBiomes.func_215738_a(x, z);
		}

		private Layer getBiomeLayer(long seed) {
			// Every step shares the world seed and differs only by salt. Distinct salts give each
			// step its own random sequence, while the same seed always reproduces the same map.
			LongFunction<IExtendedNoiseRandom<LazyArea>> contextFactory = salt -> new LazyAreaLayerContext(25, seed, salt);
			IAreaFactory<LazyArea> parentLayer = IslandLayer.INSTANCE.func_202823_a(contextFactory.apply(1L));
			// The island layer lays down the base grid, which BiomeLayerCustom replaces cell by
			// cell with biome ids. The six zooms that follow each double the resolution, so one
			// base cell spans 2^6 = 64 of the x/z units given to the lookup above.
			IAreaFactory<LazyArea> biomeLayer = new BiomeLayerCustom().func_202713_a(contextFactory.apply(200L), parentLayer);
			biomeLayer = ZoomLayer.NORMAL.func_202713_a(contextFactory.apply(1000L), biomeLayer);
			biomeLayer = ZoomLayer.NORMAL.func_202713_a(contextFactory.apply(1001L), biomeLayer);
			biomeLayer = ZoomLayer.NORMAL.func_202713_a(contextFactory.apply(1002L), biomeLayer);
			biomeLayer = ZoomLayer.NORMAL.func_202713_a(contextFactory.apply(1003L), biomeLayer);
			biomeLayer = ZoomLayer.NORMAL.func_202713_a(contextFactory.apply(1004L), biomeLayer);
			biomeLayer = ZoomLayer.NORMAL.func_202713_a(contextFactory.apply(1005L), biomeLayer);

			return new Layer(biomeLayer);
		}
	}
}
