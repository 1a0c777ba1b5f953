/*
 * Holds the loader-supplied implementation of server-side operations: payload channel checks,
 * crafting remainders, bone meal, menu type creation and menu opening with extra open data,
 * reading and writing a biome's modifiable values, and the swim speed and creative flight
 * attributes. Callers reach it through get, which throws IllegalStateException until install has
 * been called. biomeInfo and setModifiedBiomeInfo work as a pair: one reads a biome's values, the
 * other puts modified values back. The instance is kept in the volatile field of the nested
 * Instance class, so it is visible across threads.
 */
package net.valronia.theabyss.platform.services;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.class_1320;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_6880;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.valronia.theabyss.platform.common.world.ModifiableBiomeInfo;
import net.valronia.theabyss.platform.network.IContainerFactory;

import org.jspecify.annotations.Nullable;

/**
 * Loader-supplied server-side services.
 */
public interface ServerHooks {

    static ServerHooks get() {
        // Reading the field once keeps the check and the return on the same instance, even while
        // install runs on another thread.
        ServerHooks hooks = Instance.hooks;
        if (hooks == null) throw new IllegalStateException("The Abyss server hooks were not installed by the loader");
        return hooks;
    }

    /**
     * Installs the hooks. Called by the mod's loader integration.
     */
    static void install(final ServerHooks hooks) {
        // A second call replaces the first; installing null makes get throw again.
        Instance.hooks = hooks;
    }

    /**
     * Whether the client on the other end of the connection can receive the given payload.
     */
    boolean hasChannel(class_3244 connection, class_8710.class_9154<?> payloadType);

    /**
     * The crafting remainder of the stack.
     */
    class_1799 getCraftingRemainder(class_1799 stack);

    /**
     * Applies bone meal from the stack at the given position.
     */
    boolean applyBonemeal(class_1799 stack, class_1937 level, class_2338 pos, @Nullable class_1657 player);

    /**
     * Creates a menu type from the factory; when {@code withExtraData}, the factory receives the
     * extra open data.
     */
    <T extends class_1703> class_3917<T> createMenuType(IContainerFactory<T> factory, boolean withExtraData);

    /**
     * Opens the menu to the player, writing the extra open data via the writer.
     *
     * @return the container id, or empty when the menu was not opened
     */
    OptionalInt openMenu(class_3222 player, class_3908 menu, Consumer<class_9129> extraDataWriter);

    /**
     * Opens the menu to the player with the block position as its open data.
     */
    OptionalInt openMenu(class_3222 player, class_3908 menu, class_2338 openData);

    /**
     * The biome's modifiable values.
     */
    ModifiableBiomeInfo.BiomeInfo biomeInfo(class_1959 biome);

    /**
     * Installs the modified values into the biome.
     */
    void setModifiedBiomeInfo(class_1959 biome, ModifiableBiomeInfo.BiomeInfo biomeInfo);

    /**
     * The swim speed attribute.
     */
    class_6880<class_1320> swimSpeedAttribute();

    /**
     * The creative flight attribute.
     */
    class_6880<class_1320> creativeFlightAttribute();

    /**
     * An interface cannot hold a mutable field, so the instance sits in this class, which cannot
     * be created.
     */
    final class Instance {

        private static volatile @Nullable ServerHooks hooks;

        private Instance() {}
    }
}
