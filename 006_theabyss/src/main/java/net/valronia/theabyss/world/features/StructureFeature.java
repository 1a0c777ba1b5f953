/*
 * Places a saved structure template as a world-generation feature, with every setting taken from
 * the wrapped StructureFeatureConfiguration that CODEC maps to and from. place first fixes
 * rotation and mirror, loads the template by id from the server's structure template manager and
 * builds the placement settings. It then optionally moves the anchor so the template is centred on
 * the origin and optionally rejects a spot whose box is occupied. Finally it places the template
 * and passes every position of that box to the optional hanging decoration.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2338;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_3031;
import net.minecraft.class_3341;
import net.minecraft.class_3481;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3793;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.world.features.configurations.StructureFeatureConfiguration;

public record StructureFeature(StructureFeatureConfiguration config) implements AbyssFeature.Config {
    public static final MapCodec<StructureFeature> CODEC = StructureFeatureConfiguration.CODEC.xmap(StructureFeature::new, StructureFeature::config);

    @Override
    public MapCodec<StructureFeature> codec() {
        return CODEC;
    }

    public static final DeferredRegister<class_3031<?>> REGISTRY = DeferredRegister.create(class_7924.field_41267, "theabyss");
    public static final DeferredHolder<class_3031<?>, AbyssFeature<StructureFeature>> STRUCTURE_FEATURE = REGISTRY.register("structure_feature", () -> new AbyssFeature<>(CODEC));

    @Override
    public boolean place(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
        class_2470 rotation = this.config.randomRotation() ? class_2470.method_16548(random) : class_2470.field_11467;
        // The mirror is drawn from the first two mirror constants only, each with equal chance.
        class_2415 mirror = this.config.randomMirror() ? class_2415.values()[random.method_43048(2)] : class_2415.field_11302;

        // The offset is applied before centring, but when centred is set only its y component
        // survives.
        class_2338 placePos = origin.method_10081(this.config.offset());
        class_3485 structureManager = level.method_8410().method_8503().method_27727();
        class_3499 template = structureManager.method_15091(this.config.structure());

        // Ignored blocks become a block-ignore processor, so those template blocks are left out
        // when it is placed.
        class_3492 placeSettings = new class_3492()
                .method_15123(rotation)
                .method_15125(mirror)
                .method_15112(random)
                .method_15133(false)
                .method_16184(new class_3793(
                        this.config.ignoredBlocks().method_40239().map(class_6880::comp_349).toList()
                ));

        if (this.config.centered()) {
            class_3341 boundingBox = template.method_16187(placeSettings, class_2338.field_10980);
            // Centring measures the rotated and mirrored box at the zero position and subtracts
            // its centre from the origin in x and z. A box spanning x 0 to 8 has centre 4, so an
            // origin at x 100 gives an anchor at x 96.
            placePos = new class_2338(
                    origin.method_10263() - boundingBox.method_22874().method_10263(),
                    placePos.method_10264(),
                    origin.method_10260() - boundingBox.method_22874().method_10260()
            );
        }

        // This box uses the same settings and final anchor, so the space check and the hanging
        // decoration both cover exactly the area the template fills.
        class_3341 box = template.method_16187(placeSettings, placePos);

        if (this.config.requireSpace() && !this.hasSpace(level, box)) {
            return false;
        }

        template.method_15172(level, placePos, placePos, placeSettings, random, 4);
        this.config.hanging().ifPresent(h -> h.decorate(level, random, class_2338.method_10094(box.method_35415(), box.method_35416(), box.method_35417(), box.method_35418(), box.method_35419(), box.method_35420())));

        return true;
    }

    // The area counts as blocked if any position inside it holds a block of either tag.
    private boolean hasSpace(class_5281 level, class_3341 box) {
        // Every position of the box, edges included, is read in turn, so a 9 by 5 by 9 box costs
        // up to 405 lookups; the first tagged block ends the scan.
        for (class_2338 pos : class_2338.method_10094(box.method_35415(), box.method_35416(), box.method_35417(), box.method_35418(), box.method_35419(), box.method_35420())) {
            class_2680 state = level.method_8320(pos);
            if (state.method_26164(class_3481.field_15475) || state.method_26164(class_3481.field_15503)) {
                return false;
            }
        }

        return true;
    }
}
