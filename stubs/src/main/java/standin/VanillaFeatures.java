// Part of the stand-in host (no library): the vanilla feature types that the mod's data names (minecraft:tree,
// minecraft:vegetation_patch, minecraft:simple_block), in plain form, registered in the feature registry.
// Block state providers are read as simple_state_provider ({"type", "state"}); each type reads the settings it uses.
package standin;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_4643;
import net.minecraft.class_5281;
import net.minecraft.class_5821;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class VanillaFeatures {
    /** A simple_state_provider: the one state it gives. */
    public static final Codec<class_2680> STATE_PROVIDER = class_2680.field_24734.fieldOf("state").codec();
    /** A block tag written "#namespace:path". */
    private static final Codec<class_6862<net.minecraft.class_2248>> BLOCK_TAG = Codec.STRING.comapFlatMap(
            text -> text.startsWith("#") ? com.mojang.serialization.DataResult.success(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654(text.substring(1))))
                    : com.mojang.serialization.DataResult.error(() -> "Not a tag: " + text),
            tag -> "#" + tag.comp_327());

    private VanillaFeatures() {
    }

    /** Registers the types once, before the data that names them is read. */
    public static synchronized void register() {
        if (class_7923.field_41144.method_10250(class_2960.method_60656("tree"))) return;
        class_2378.method_10230(class_7923.field_41144, class_2960.method_60656("tree"), new Tree());
        class_2378.method_10230(class_7923.field_41144, class_2960.method_60656("vegetation_patch"), new VegetationPatch());
        class_2378.method_10230(class_7923.field_41144, class_2960.method_60656("simple_block"), new SimpleBlock());
    }

    private static boolean free(class_5281 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        return state.method_26215() || state.method_45474();
    }

    /** A trunk of the trunk placer's height, with a round crown of foliage on its top; nothing when the trunk has no room. */
    static final class Tree extends class_3031<class_4643> {
        Tree() {
            super(class_4643.theabyss$CODEC);
        }

        @Override
        public boolean method_13151(class_5821<class_4643> context) {
            class_4643 config = context.method_33656();
            class_5281 level = context.method_33652();
            class_2338 origin = context.method_33655();
            int height = config.field_24136.method_26993(context.method_33654());
            for (int y = 0; y <= height; y++)
                if (!free(level, origin.method_10086(y))) return false;
            for (int y = 0; y < height; y++)
                level.method_8652(origin.method_10086(y), config.theabyss$trunk, 3);
            for (int y = height - 2; y <= height; y++)
                for (int x = -2; x <= 2; x++)
                    for (int z = -2; z <= 2; z++) {
                        class_2338 pos = origin.method_10069(x, y, z);
                        if (Math.abs(x) + Math.abs(z) <= (y == height ? 1 : 3) && free(level, pos))
                            level.method_8652(pos, config.theabyss$foliage, 3);
                    }
            return true;
        }
    }

    /** vegetation_patch settings (floor patches only). */
    record PatchConfig(class_6862<net.minecraft.class_2248> replaceable, class_2680 ground, class_6880<class_6796> vegetation, int depth,
            int verticalRange, float vegetationChance, int xzRadius, float extraEdgeColumnChance) implements class_3037 {
        static final Codec<PatchConfig> CODEC = RecordCodecBuilder.create(i -> i.group(
                BLOCK_TAG.fieldOf("replaceable").forGetter(PatchConfig::replaceable),
                STATE_PROVIDER.fieldOf("ground_state").forGetter(PatchConfig::ground),
                class_6796.field_35730.fieldOf("vegetation_feature").forGetter(PatchConfig::vegetation),
                Codec.INT.fieldOf("depth").forGetter(PatchConfig::depth),
                Codec.INT.fieldOf("vertical_range").forGetter(PatchConfig::verticalRange),
                Codec.FLOAT.fieldOf("vegetation_chance").forGetter(PatchConfig::vegetationChance),
                Codec.INT.fieldOf("xz_radius").forGetter(PatchConfig::xzRadius),
                Codec.FLOAT.fieldOf("extra_edge_column_chance").forGetter(PatchConfig::extraEdgeColumnChance)
        ).apply(i, PatchConfig::new));
    }

    /**
     * Around the origin, each column's floor (found within the vertical range) that is replaceable becomes the
     * ground state (depth blocks deep), and the vegetation grows on it by chance. Corner columns are left out and
     * edge columns kept only by their chance.
     */
    static final class VegetationPatch extends class_3031<PatchConfig> {
        VegetationPatch() {
            super(PatchConfig.CODEC);
        }

        @Override
        public boolean method_13151(class_5821<PatchConfig> context) {
            PatchConfig config = context.method_33656();
            class_5281 level = context.method_33652();
            var random = context.method_33654();
            int r = config.xzRadius() + 1;
            boolean placed = false;
            for (int x = -r; x <= r; x++)
                for (int z = -r; z <= r; z++) {
                    boolean xEdge = Math.abs(x) == r, zEdge = Math.abs(z) == r;
                    if (xEdge && zEdge || (xEdge || zEdge) && random.method_43057() > config.extraEdgeColumnChance()) continue;
                    class_2338 pos = context.method_33655().method_10069(x, 0, z);
                    for (int i = 0; i < config.verticalRange() && level.method_22347(pos); i++) pos = pos.method_10074();
                    for (int i = 0; i < config.verticalRange() && !level.method_22347(pos); i++) pos = pos.method_10084();
                    if (!level.method_22347(pos) || !level.method_8320(pos.method_10074()).method_26164(config.replaceable())) continue;
                    for (int d = 1; d <= config.depth() && level.method_8320(pos.method_10087(d)).method_26164(config.replaceable()); d++)
                        level.method_8652(pos.method_10087(d), config.ground(), 2);
                    placed = true;
                    if (random.method_43057() < config.vegetationChance())
                        config.vegetation().comp_349().method_39644(level, context.method_33653(), random, pos);
                }
            return placed;
        }
    }

    /** simple_block settings: the state to place. */
    record SimpleConfig(class_2680 toPlace) implements class_3037 {
        static final Codec<SimpleConfig> CODEC = STATE_PROVIDER.fieldOf("to_place").codec().xmap(SimpleConfig::new, SimpleConfig::toPlace);
    }

    /** Places its state at the origin when that is free and the state can stay there. */
    static final class SimpleBlock extends class_3031<SimpleConfig> {
        SimpleBlock() {
            super(SimpleConfig.CODEC);
        }

        @Override
        public boolean method_13151(class_5821<SimpleConfig> context) {
            class_2680 state = context.method_33656().toPlace();
            class_2338 pos = context.method_33655();
            if (!free(context.method_33652(), pos) || !state.method_26184(context.method_33652(), pos)) return false;
            return context.method_33652().method_8652(pos, state, 2);
        }
    }
}
