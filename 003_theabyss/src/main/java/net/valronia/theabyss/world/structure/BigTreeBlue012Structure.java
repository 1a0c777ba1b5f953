/*
 * Adds a surface-structure feature to a fixed set of mod biomes as each biome loads, and that
 * feature may paste the template theabyss:treeoflife01 into a chunk during generation.
 * addFeatureToBiomes checks the biome name against twenty resource locations, then builds an
 * anonymous Feature and appends it to the SURFACE_STRUCTURES stage. When the feature runs, it
 * first checks the world's dimension key and then rolls a 10% chance. On success it picks a column
 * in the chunk, requires abyss sand or abyss dirt on top, and places the template with a random
 * rotation and mirror three blocks below that block.
 */
package net.valronia.theabyss.world.structure;

import java.util.Random;

import net.minecraft.block.BlockState;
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
import net.valronia.theabyss.block.AbyssDirtBlock;
import net.valronia.theabyss.block.AbyssSandBlock;

@TheabyssModElements.ModElement.Tag
public class BigTreeBlue012Structure extends TheabyssModElements.ModElement {

	public BigTreeBlue012Structure(TheabyssModElements instance) {
		super(instance, 624);
		// The handler goes on the Forge game bus because BiomeLoadingEvent is posted there; the
		// feature only reaches a biome through this handler.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Any single match sets the flag and later matches change nothing, so the order of these
		// checks does not matter.
		boolean biomeCriteria = false;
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
		if (new ResourceLocation("theabyss:bossuselessbiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:lirombiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:exombiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdeathnether").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:poisonbiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:liromdeltabiome").equals(event.getName()))
			biomeCriteria = true;
		// Biomes not named above return before any feature is created, so their generation stays
		// unchanged.
		if (!biomeCriteria)
			return;
		// A fresh anonymous feature is created for each matching biome, and these features share
		// no state.
		Feature<NoFeatureConfig> feature = new Feature<NoFeatureConfig>(NoFeatureConfig.field_236558_a_) {
			@Override
			public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, NoFeatureConfig config) {
				// Rounds each coordinate down to the chunk's origin: x = 37 gives 32, and x = -5
				// gives -16 because the shift is arithmetic.
				int ci = pos.func_177958_n() >> 4 << 4;
				int ck = pos.func_177952_p() >> 4 << 4;
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				// Only the key for theabyss:theabyssdim and World.field_234918_g_ pass. In any
				// other dimension the feature returns false and places nothing.
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (dimensionType == World.field_234918_g_)
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				// nextInt(1000000) + 1 ranges from 1 to 1000000 and the bound evaluates to 100000,
				// so 100000 outcomes pass, a 10% chance per call.
				if (random.nextInt(1000000) + 1 <= (int) (100000 / 1f)) {
					// nextInt(1) is always 0, so count is always 1 and the loop body runs once.
					int count = random.nextInt(1) + 1;
					for (int a = 0; a < count; a++) {
						// nextInt(16) gives 0 to 15, which keeps i and k within the chunk's 16
						// columns.
						int i = ci + random.nextInt(15 - 0 + 1);
						int k = ck + random.nextInt(15 - 0 + 1);
						int j = world.func_201676_a(Heightmap.Type.WORLD_SURFACE_WG, i, k);
						// Subtracting one steps down from the heightmap value to the topmost block
						// of the column, the block tested just below.
						j = j - 1;
						BlockState _bs = world.func_180495_p(new BlockPos(i, j, k));
						boolean blockCriteria = false;
						if (_bs.func_177230_c() == AbyssSandBlock.block.func_176223_P().func_177230_c())
							blockCriteria = true;
						if (_bs.func_177230_c() == AbyssDirtBlock.block.func_176223_P().func_177230_c())
							blockCriteria = true;
						// Columns topped by anything other than abyss sand or abyss dirt are
						// skipped without placing anything.
						if (!blockCriteria)
							continue;
						Rotation rotation = Rotation.values()[random.nextInt(3)];
						Mirror mirror = Mirror.values()[random.nextInt(2)];
						{
							// The template origin sits three blocks below the surface block, which
							// sinks its base into the ground.
							BlockPos spawnTo = new BlockPos(i + 0, j - 3, k + 0);
							spawnTo.func_177958_n();
							spawnTo.func_177956_o();
							spawnTo.func_177952_p();
							Template template = world.func_201672_e().func_184163_y().func_200220_a(new ResourceLocation("theabyss", "treeoflife01"));
							// If the template cannot be found, the whole feature call returns
							// false.
							if (template == null)
								return false;
							// Placement uses the random rotation and mirror drawn above and
							// BlockIgnoreStructureProcessor.field_215204_a, and the same Random is
							// passed through to the placement.
							template.func_237144_a_(world, spawnTo, new PlacementSettings().func_186220_a(rotation).func_189950_a(random).func_186214_a(mirror)
									.func_215222_a(BlockIgnoreStructureProcessor.field_215204_a).func_186218_a(null).func_186222_a(false), random);
						}
					}
				}
				// The feature returns true even when the chance roll or the block check placed
				// nothing.
				return true;
			}
		};
		// The feature is added with Placement.field_215022_h and the empty placement config, so
		// how often it runs per chunk comes from that placement.
		event.getGeneration().getFeatures(GenerationStage.Decoration.SURFACE_STRUCTURES)
				.add(() -> feature.func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e)));
	}
}
