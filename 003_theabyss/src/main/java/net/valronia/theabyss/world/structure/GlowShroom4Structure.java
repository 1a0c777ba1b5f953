/*
 * Generates the theabyss:glowshroom4 template during world generation, limited to a listed set of
 * theabyss biomes and the theabyss:theabyssdim dimension. A Forge biome-loading handler filters
 * biomes by name and adds an anonymous Feature to each matching biome's surface-structures stage.
 * On each call the feature checks the dimension and then rolls a 7.5% chance. It then tests the
 * block under the heightmap in one random column of the chunk, and if that block is the required
 * type, it places the template there with a random rotation and mirror.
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
import net.minecraft.world.gen.feature.ConfiguredFeature;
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

@TheabyssModElements.ModElement.Tag
public class GlowShroom4Structure extends TheabyssModElements.ModElement {
	/**
	 * The constructor subscribes this element to the Forge event bus, and that is the only route
	 * by which addFeatureToBiomes gets called. The 525 goes to the base element unchanged.
	 */
	public GlowShroom4Structure(TheabyssModElements instance) {
		super(instance, 525);
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * The seventeen name checks only ever set the flag to true, so their order does not matter. A
	 * biome outside the list, or with a null name, returns early and gets no feature.
	 */
	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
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
		if (new ResourceLocation("theabyss:lirombiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:exombiome").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:abyssdeathnether").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		Feature<NoFeatureConfig> feature = new Feature<NoFeatureConfig>(NoFeatureConfig.field_236558_a_) {
			// Gives true once the dimension matches, whether or not anything is built. It gives
			// false only for a foreign dimension or an unresolvable template.
			@Override
			public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos,
					NoFeatureConfig config) {
				// align to the chunk origin
				int i = pos.func_177958_n() >> 4 << 4;
				// For example, pos z = 37 gives 37 >> 4 = 2, then k = 32, so the random z below
				// lies in 32..47, within the same chunk as pos.
				int k = pos.func_177952_p() >> 4 << 4;
				int x = 0;
				int y = 0;
				int z = 0;
				int count = 0;
				// The dimension is checked before any random draw, so other dimensions leave the
				// random sequence untouched.
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_,
						new ResourceLocation("theabyss:theabyssdim"))) {
					dimensionCriteria = true;
				}
				if (!dimensionCriteria)
					return false;
				// Out of the million values in 1..1000000, 75000 pass, which gives a 7.5% chance
				// per call.
				if (random.nextInt(1000000) + 1 <= 75000) {
					// Because nextInt(1) returns only 0, count is fixed at 1.
					count = random.nextInt(1) + 1;
					for (int a1 = 0; a1 < count; a1++) {
						x = i + random.nextInt(16);
						z = k + random.nextInt(16);
						y = world.func_201676_a(Heightmap.Type.OCEAN_FLOOR_WG, x, z);
						// Stepping one below the ocean-floor heightmap value targets the topmost
						// counted block; for example, a height of 80 tests the block at y 79.
						y = y - 1;
						BlockState blockAt = world.func_180495_p(new BlockPos(x, y, z));
						boolean blockCriteria = false;
						// The comparison is made on block type rather than state, so every state
						// of that block qualifies. A miss simply skips this column.
						if (blockAt.func_177230_c() == Blocks.field_196658_i.func_176223_P().func_177230_c())
							blockCriteria = true;
						if (blockCriteria) {
							Rotation rotation = Rotation.values()[random.nextInt(3)];
							Mirror mirror = Mirror.values()[random.nextInt(2)];
							BlockPos spawnTo = new BlockPos(x + 0, y + 0, z + 0);
							spawnTo.func_177958_n();
							spawnTo.func_177956_o();
							spawnTo.func_177952_p();
							Template template = world.func_201672_e().func_184163_y()
									.func_200220_a(new ResourceLocation("theabyss", "glowshroom4"));
							// If the glowshroom4 template is missing, the call ends here with
							// false.
							if (template == null)
								return false;
							// Placement starts at the tested block's own position. The settings
							// carry the drawn rotation, the drawn mirror, the shared random and a
							// BlockIgnoreStructureProcessor.
							template.func_237144_a_(world, spawnTo,
									new PlacementSettings().func_186220_a(rotation).func_189950_a(random)
											.func_186214_a(mirror)
											.func_215222_a(BlockIgnoreStructureProcessor.field_215204_a)
											.func_186218_a(null).func_186222_a(false),
									random);
						}
					}
				}
				return true;
			}
		};
		// The lambda runs whenever the supplier is asked for the configured feature. It always
		// wraps the single captured Feature with an empty config and a placement, and it adds it
		// to SURFACE_STRUCTURES.
		event.getGeneration().getFeatures(GenerationStage.Decoration.SURFACE_STRUCTURES)
				.add(() -> feature.func_225566_b_(IFeatureConfig.field_202429_e)
						.func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e)));
	}
}
