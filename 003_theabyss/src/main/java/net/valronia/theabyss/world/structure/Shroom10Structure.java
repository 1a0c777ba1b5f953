/*
 * Adds a mushroom structure to the world generation of a fixed set of mod biomes. When a biome
 * named in that set loads, the handler builds a feature and adds it to the biome's
 * surface-structure stage. When the feature runs, it checks the dimension and rolls a 10% chance.
 * It then picks one column in the chunk and checks the ground block there. If all of these pass,
 * it places the template theabyss:shroom2 with a random rotation and mirror.
 */
package net.valronia.theabyss.world.structure;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.Mirror;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.feature.template.BlockIgnoreStructureProcessor;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.gen.placement.IPlacementConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.block.AbyssSandBlock;
import net.valronia.theabyss.block.StoneAbyssBlockBlock;

@TheabyssModElements.ModElement.Tag
public class Shroom10Structure extends TheabyssModElements.ModElement {
	/**
	 * The number passed to super is kept as given. Registering on the Forge event bus is what lets
	 * addFeatureToBiomes receive BiomeLoadingEvent at all.
	 */
	public Shroom10Structure(TheabyssModElements instance) {
		super(instance, 488);
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Runs once per biome as biomes load, so any biome not listed here never gets the feature.
	 */
	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		boolean biomeCriteria = false;
		// Each test stands alone and may only set the flag to true; 17 names are accepted, and a
		// name that matches twice changes nothing.
		if (new ResourceLocation("theabyss:theabyssbiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomedim").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:theabyssbiomedim2").equals(event.getName()))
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
		if (new ResourceLocation("theabyss:abyssdeathlandblue").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdeathlandred").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdessert").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:deathlandsdark").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:aybssmountain").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssnetherdessert").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:lirombiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:exombiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdeathnether").equals(event.getName()))
			biomeCriteria = true;
		// Returning here means no feature object is built or added for an unlisted biome.
		if (!biomeCriteria)
			return;
		// The feature instance is captured by the supplier registered at the end; each accepted
		// biome gets its own instance.
		Feature<NoFeatureConfig> feature = new Feature<NoFeatureConfig>(NoFeatureConfig.field_236558_a_) {
			@Override
			public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos,
					NoFeatureConfig config) {
				// The shift right then left clears the low four bits, rounding down to the chunk's
				// origin: x = 37 gives 32, and x = -5 gives -16, because >> keeps the sign.
				int ci = pos.func_177958_n() >> 4 << 4;
				int ck = pos.func_177952_p() >> 4 << 4;
				// The biome test alone is not enough; the feature only places anything in the
				// three dimension keys compared below.
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_,
						new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_,
						new ResourceLocation("theabyss:theabyssunderground")))
					dimensionCriteria = true;
				if (dimensionType == World.field_234918_g_)
					dimensionCriteria = true;
				// Any other dimension ends the call with false before any random numbers are
				// drawn.
				if (!dimensionCriteria)
					return false;
				// nextInt(1000000) + 1 lies in 1..1000000, so the test passes for 100000 of those
				// values, a 10% chance per call.
				if (random.nextInt(1000000) + 1 <= 100000) {
					// nextInt(1) is always 0, so count is always 1 and the loop makes a single
					// attempt.
					final int count = random.nextInt(1) + 1;
					for (int sct = 0; sct < count; sct++) {
						// nextInt(16) gives 0..15, which keeps the column inside the 16×16 chunk
						// that starts at (ci, ck).
						int i = ci + random.nextInt(16);
						int k = ck + random.nextInt(16);
						// OCEAN_FLOOR_WG skips fluids, so under water the height is taken from the
						// floor, not the water surface.
						int j = world.func_201676_a(Heightmap.Type.OCEAN_FLOOR_WG, i, k);
						// The ground test and the placement both use this lowered y, one below the
						// heightmap value.
						--j;
						{
							BlockState _bs = world.func_180495_p(new BlockPos(i, j, k));
							boolean blockAtY = false;
							// Comparing getBlock results means any state of each accepted block
							// matches, not only its default state.
							if (_bs.func_177230_c() == Blocks.field_196658_i.func_176223_P().func_177230_c())
								blockAtY = true;
							if (_bs.func_177230_c() == AbyssSandBlock.block.func_176223_P().func_177230_c())
								blockAtY = true;
							if (_bs.func_177230_c() == StoneAbyssBlockBlock.block.func_176223_P().func_177230_c())
								blockAtY = true;
							// A failed ground test skips only this attempt; with one attempt the
							// method then falls through to return true without placing anything.
							if (!blockAtY)
								continue;
						}
						// Index 0..2 of Rotation.values() and index 0..1 of Mirror.values() are
						// picked, each from the same random source.
						Rotation rotation = Rotation.values()[random.nextInt(3)];
						Mirror mirror = Mirror.values()[random.nextInt(2)];
						{
							// The template's origin is the tested ground block itself, for example
							// (37, 63, 40) when the heightmap gave 64.
							BlockPos spawnTo = new BlockPos(i + 0, j + 0, k + 0);
							spawnTo.func_177958_n();
							spawnTo.func_177956_o();
							spawnTo.func_177952_p();
							Template template = world.func_201672_e().func_184163_y()
									.func_200220_a(new ResourceLocation("theabyss", "shroom2"));
							// A missing template ends the whole call with false.
							if (template == null)
								return false;
							// The placement settings take the same random object as the rolls
							// above, so the result depends on the random sequence the generator
							// hands in.
							template.func_237144_a_(world, spawnTo, new PlacementSettings().func_186220_a(rotation)
									.func_189950_a(random).func_186214_a(mirror)
									.func_215222_a(BlockIgnoreStructureProcessor.field_215204_a).func_186218_a(null)
									.func_186222_a(false), random);
						}
					}
				}
				// This is also returned when the chance roll or the ground test failed.
				return true;
			}
		};
		// The supplier defers building the configured feature until the biome's generation
		// settings ask for it.
		event.getGeneration().getFeatures(GenerationStage.Decoration.SURFACE_STRUCTURES).add(() -> feature
				.func_225566_b_(IFeatureConfig.field_202429_e)
				.func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e)));
	}
}
