/*
 * Plants the theabyss:treen01 template on sand or dirt surfaces during world generation. A Forge
 * biome-loading handler matches fifteen theabyss biome names and adds an anonymous Feature to each
 * match's surface-structures stage. The feature runs only in theabyss:theabyssdim or in the one
 * other vanilla world key it tests. It rolls a 4.5% chance, picks a random column of the chunk and
 * checks the top block under the world-surface heightmap. If that block is AbyssSandBlock or
 * AbyssDirtBlock, the template is placed one block below it, with a random rotation and mirror.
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
import net.valronia.theabyss.block.AbyssDirtBlock;
import net.valronia.theabyss.block.AbyssSandBlock;

@TheabyssModElements.ModElement.Tag
public class MiniTree01Structure extends TheabyssModElements.ModElement {
	/**
	 * The element registers itself on the Forge event bus so that addFeatureToBiomes is called for
	 * BiomeLoadingEvent. The 655 is handed to the base element as it stands.
	 */
	public MiniTree01Structure(TheabyssModElements instance) {
		super(instance, 655);
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Any one of the fifteen names sets the flag, and every other name, including a null one,
	 * returns before a feature is made. Each matching biome gets a separate Feature instance.
	 */
	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		boolean biomeCriteria = false;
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
		if (new ResourceLocation("theabyss:liromdeltabiome").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		Feature<NoFeatureConfig> feature = new Feature<NoFeatureConfig>(NoFeatureConfig.field_236558_a_) {
			// Returns true for either accepted dimension whether or not a tree is placed. It
			// returns false for any other dimension, or when the template is missing.
			@Override
			public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos,
					NoFeatureConfig config) {
				// align to the chunk origin
				int i = pos.func_177958_n() >> 4 << 4;
				// Masking to a multiple of 16 keeps the random x and z in the chunk; for example,
				// pos x = 100 gives i = 96 and x in 96..111.
				int k = pos.func_177952_p() >> 4 << 4;
				int x = 0;
				int y = 0;
				int z = 0;
				int count = 0;
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_,
						new ResourceLocation("theabyss:theabyssdim"))) {
					dimensionCriteria = true;
				}
				// Either key sets dimensionCriteria, so generation runs in both worlds, and all
				// other worlds return before any random draw.
				if (dimensionType == World.field_234918_g_) {
					dimensionCriteria = true;
				}
				if (!dimensionCriteria)
					return false;
				// 45000 of the values 1..1000000 pass, so a call places with a 4.5% chance.
				if (random.nextInt(1000000) + 1 <= 45000) {
					// nextInt(1) always returns 0, so exactly one column is tried.
					count = random.nextInt(1) + 1;
					for (int a1 = 0; a1 < count; a1++) {
						x = i + random.nextInt(16);
						z = k + random.nextInt(16);
						y = world.func_201676_a(Heightmap.Type.WORLD_SURFACE_WG, x, z);
						// Here the world-surface heightmap is used, and subtracting one gives the
						// top block itself; for example, a height of 70 tests y 69.
						y = y - 1;
						BlockState blockAt = world.func_180495_p(new BlockPos(x, y, z));
						boolean blockCriteria = false;
						// The two tests only ever set the flag to true, so either block type
						// qualifies, in any of its states. Other surfaces are skipped quietly.
						if (blockAt.func_177230_c() == AbyssSandBlock.block.func_176223_P().func_177230_c())
							blockCriteria = true;
						if (blockAt.func_177230_c() == AbyssDirtBlock.block.func_176223_P().func_177230_c())
							blockCriteria = true;
						if (blockCriteria) {
							Rotation rotation = Rotation.values()[random.nextInt(3)];
							Mirror mirror = Mirror.values()[random.nextInt(2)];
							// Here the origin is one below the tested block: with a height of 70,
							// the block at y 69 is tested and the template starts at y 68.
							BlockPos spawnTo = new BlockPos(x + 0, y - 1, z + 0);
							spawnTo.func_177958_n();
							spawnTo.func_177956_o();
							spawnTo.func_177952_p();
							Template template = world.func_201672_e().func_184163_y()
									.func_200220_a(new ResourceLocation("theabyss", "treen01"));
							// A missing treen01 template stops the call with false after rotation
							// and mirror have already been drawn.
							if (template == null)
								return false;
							// The shared random feeds both the settings and the placement, so the
							// template's random choices follow on from the feature's draws.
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
		// The supplier wraps the one captured Feature with an empty config and a placement, and it
		// registers it under SURFACE_STRUCTURES for this biome.
		event.getGeneration().getFeatures(GenerationStage.Decoration.SURFACE_STRUCTURES)
				.add(() -> feature.func_225566_b_(IFeatureConfig.field_202429_e)
						.func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e)));
	}
}
