/*
 * Places the template theabyss:shroomhead02 in 20 mod biomes and in two dimensions. The control
 * flow is the same as in the first head tree: the handler accepts listed biomes, and the feature
 * checks the dimension and rolls a 6% chance. It then tests the top block of one column for sand
 * or dirt before placing. Here the template origin is only one block below the tested ground
 * block.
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
public class ShroomHeadTree02Structure extends TheabyssModElements.ModElement {
	/**
	 * The number given to super is passed through unchanged; registering this object on the Forge
	 * bus lets the subscribed method below receive biome events.
	 */
	public ShroomHeadTree02Structure(TheabyssModElements instance) {
		super(instance, 568);
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Each loading biome reaches this handler once; the name list decides whether the feature is
	 * attached.
	 */
	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		boolean biomeCriteria = false;
		// Any one of the 20 names sets the flag; none of the checks clears it again.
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
		// For any other biome the handler ends here, leaving its generation settings untouched.
		if (!biomeCriteria)
			return;
		// The feature keeps no state of its own; its result depends only on the world, the random
		// source and the position passed in.
		Feature<NoFeatureConfig> feature = new Feature<NoFeatureConfig>(NoFeatureConfig.field_236558_a_) {
			@Override
			public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos,
					NoFeatureConfig config) {
				// Clearing the low four bits gives the chunk's corner block: z = 31 gives 16, and
				// z = -17 gives -32.
				int ci = pos.func_177958_n() >> 4 << 4;
				int ck = pos.func_177952_p() >> 4 << 4;
				// Only the two dimension keys compared below allow placement.
				RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
				boolean dimensionCriteria = false;
				if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_,
						new ResourceLocation("theabyss:theabyssdim")))
					dimensionCriteria = true;
				if (dimensionType == World.field_234918_g_)
					dimensionCriteria = true;
				// In any other dimension the call returns false without drawing from the random
				// source.
				if (!dimensionCriteria)
					return false;
				// The draw covers 1..1000000, and values up to 60000 pass, so placement is tried
				// on 6% of calls.
				if (random.nextInt(1000000) + 1 <= 60000) {
					// Because nextInt(1) is always 0, there is one attempt per successful roll.
					final int count = random.nextInt(1) + 1;
					for (int sct = 0; sct < count; sct++) {
						// Offsets of 0..15 from the corner keep the column within this chunk.
						int i = ci + random.nextInt(16);
						int k = ck + random.nextInt(16);
						// This heightmap includes every non-air block, so leaves or plants on the
						// surface can be the block tested.
						int j = world.func_201676_a(Heightmap.Type.WORLD_SURFACE_WG, i, k);
						// After this step j names the topmost block, which is what the ground test
						// inspects.
						--j;
						{
							BlockState _bs = world.func_180495_p(new BlockPos(i, j, k));
							boolean blockAtY = false;
							// Either block passes in any of its states, because the test compares
							// blocks and not full states.
							if (_bs.func_177230_c() == AbyssSandBlock.block.func_176223_P().func_177230_c())
								blockAtY = true;
							if (_bs.func_177230_c() == AbyssDirtBlock.block.func_176223_P().func_177230_c())
								blockAtY = true;
							// Skipping the only attempt makes the call return true with no
							// structure placed.
							if (!blockAtY)
								continue;
						}
						// The rotation is drawn only once the ground test passes; it comes from
						// indices 0..2 and the mirror from 0..1.
						Rotation rotation = Rotation.values()[random.nextInt(3)];
						Mirror mirror = Mirror.values()[random.nextInt(2)];
						{
							// The offset is one block down: with a heightmap value of 70, the
							// ground test is at 69 and the template is placed at 68.
							BlockPos spawnTo = new BlockPos(i + 0, j - 1, k + 0);
							spawnTo.func_177958_n();
							spawnTo.func_177956_o();
							spawnTo.func_177952_p();
							Template template = world.func_201672_e().func_184163_y()
									.func_200220_a(new ResourceLocation("theabyss", "shroomhead02"));
							// A template that cannot be found makes the call return false.
							if (template == null)
								return false;
							// The placement settings get the same random object, so they read on
							// from where the rolls above stopped.
							template.func_237144_a_(world, spawnTo, new PlacementSettings().func_186220_a(rotation)
									.func_189950_a(random).func_186214_a(mirror)
									.func_215222_a(BlockIgnoreStructureProcessor.field_215204_a).func_186218_a(null)
									.func_186222_a(false), random);
						}
					}
				}
				// True is returned whether or not anything was placed, once the dimension test
				// passed and the template was found.
				return true;
			}
		};
		// The supplier builds the configured feature on demand and adds it to the biome's
		// surface-structure stage.
		event.getGeneration().getFeatures(GenerationStage.Decoration.SURFACE_STRUCTURES).add(() -> feature
				.func_225566_b_(IFeatureConfig.field_202429_e)
				.func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e)));
	}
}
