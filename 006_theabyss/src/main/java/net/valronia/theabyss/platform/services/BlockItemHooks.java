/*
 * Holds the one loader-supplied implementation of the block and item operations the mod routes
 * through: crop growth, plant soil, farmland, dripstone drips, creative tabs and block entity
 * types. The loader integration must call install before any code calls get, or get throws
 * IllegalStateException. The instance lives in a volatile field of the nested Holder class, so an
 * install on one thread is seen by get on any other. Creative tab contents come as a TabContents
 * callback that writes each entry into a TabOutput.
 */
package net.valronia.theabyss.platform.services;

import java.util.function.BiFunction;

import net.minecraft.class_1297;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3611;
import net.minecraft.class_4538;
import net.valronia.theabyss.compat.TriState;

import org.jspecify.annotations.Nullable;

/**
 * Loader-supplied functionality for blocks and items.
 */
public interface BlockItemHooks {

    /**
     * Reads the field once into a local, so the null check and the returned value refer to the
     * same instance even if install runs in between.
     */
    static BlockItemHooks get() {
        BlockItemHooks hooks = Holder.instance;
        if (hooks == null) throw new IllegalStateException("The Abyss block and item hooks were not installed by the loader");
        return hooks;
    }

    /**
     * Installs the hooks. Called by the mod's loader integration.
     */
    static void install(final BlockItemHooks hooks) {
        // A later call replaces the earlier instance; installing null puts get back into the
        // throwing state.
        Holder.instance = hooks;
    }

    /**
     * Asks whether the crop at the given position may grow.
     */
    boolean canCropGrow(class_1937 level, class_2338 blockPos, class_2680 blockState, boolean defaultResult);

    /**
     * Notifies listeners that the crop has grown.
     */
    void fireCropGrowPost(class_1937 level, class_2338 blockPos, class_2680 blockState);

    /**
     * Asks whether the plant may be sustained by the soil at the given position.
     */
    TriState canSustainPlant(class_2680 blockState, class_1922 level, class_2338 blockPos, class_2350 direction, class_2680 plant);

    /**
     * Creates a creative tab builder with the given contents.
     */
    class_1761.class_7913 creativeTabBuilder(boolean shouldDisplay, TabContents contents);

    /**
     * Creates a block entity type over the given blocks.
     */
    <T extends class_2586> class_2591<T> blockEntityType(BiFunction<class_2338, class_2680, ? extends T> factory, class_2248... blocks);

    /**
     * Asks whether the farmland at the given position may be trampled.
     */
    boolean trampleFarmland(class_3218 level, class_2338 pos, class_2680 state, float distance, class_1297 entity);

    /**
     * Asks whether farmland at the given position should be considered near water.
     */
    boolean farmlandNearWater(class_4538 level, class_2338 pos);

    /**
     * Returns the chance that dripstone drips the given fluid.
     */
    float dripstoneDripChance(class_3611 fluid);

    /**
     * Returns the particle dripped by dripstone for a fluid.
     */
    @Nullable class_2394 dripstoneDripParticle(class_3611 fluid);

    /**
     * A callback adding a creative tab's contents.
     */
    @FunctionalInterface
    interface TabContents {
        /**
         * Receives the tab's parameters and adds the tab's entries through the output, calling one
         * of its accept overloads per entry.
         */
        void accept(class_1761.class_8128 parameters, TabOutput output);
    }

    /**
     * The output of a creative tab's contents callback.
     */
    interface TabOutput {
        void accept(class_1799 stack);

        void accept(class_1935 item);
    }

    /**
     * The instance is kept in this class because an interface field is implicitly static final and
     * could not be assigned by install; the private constructor keeps it from being created.
     */
    final class Holder {

        private static volatile @Nullable BlockItemHooks instance;

        private Holder() {}
    }
}
