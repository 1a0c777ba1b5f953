/*
 * Holds the data-driven settings of a structure feature and the map codec that reads and writes
 * them.
 */
package net.valronia.theabyss.world.features.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2382;
import net.minecraft.class_2960;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7924;
import net.valronia.theabyss.world.features.HangingPlants;

public record StructureFeatureConfiguration(
        class_2960 structure,
        boolean randomRotation,
        boolean randomMirror,
        class_6885<class_2248> ignoredBlocks,
        class_2382 offset,
        boolean centered,
        boolean requireSpace,
        Optional<HangingPlants> hanging
) {
    /**
     * Only structure and ignored_blocks are required. random_rotation and random_mirror fall back
     * to false through orElse, while centered and require_space default to false when absent.
     * offset is read through a codec that caps each component at a magnitude of 48 and defaults to
     * the zero vector. ignored_blocks decodes as a holder set from the block registry. A missing
     * hanging entry yields an empty Optional, and StructureFeature then skips decoration.
     */
    public static final MapCodec<StructureFeatureConfiguration> CODEC = RecordCodecBuilder.mapCodec(builder -> builder.group(
            class_2960.field_25139.fieldOf("structure").forGetter(StructureFeatureConfiguration::structure),
            Codec.BOOL.fieldOf("random_rotation").orElse(false).forGetter(StructureFeatureConfiguration::randomRotation),
            Codec.BOOL.fieldOf("random_mirror").orElse(false).forGetter(StructureFeatureConfiguration::randomMirror),
            class_6895.method_40340(class_7924.field_41254).fieldOf("ignored_blocks").forGetter(StructureFeatureConfiguration::ignoredBlocks),
            class_2382.method_39677(48).optionalFieldOf("offset", class_2382.field_11176).forGetter(StructureFeatureConfiguration::offset),
            Codec.BOOL.optionalFieldOf("centered", false).forGetter(StructureFeatureConfiguration::centered),
            Codec.BOOL.optionalFieldOf("require_space", false).forGetter(StructureFeatureConfiguration::requireSpace),
            HangingPlants.CODEC.optionalFieldOf("hanging").forGetter(StructureFeatureConfiguration::hanging)
    ).apply(builder, StructureFeatureConfiguration::new));
}
