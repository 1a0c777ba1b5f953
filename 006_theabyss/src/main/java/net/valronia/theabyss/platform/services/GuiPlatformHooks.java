/*
 * Holds the loader-supplied implementation for creating key mappings with a conflict context and
 * modifier, reading the left HUD stack height and reserving right HUD height. install must run
 * before get, which otherwise throws IllegalStateException; the instance lives in a volatile field
 * of the nested Instance class, so it is visible on every thread.
 */
package net.valronia.theabyss.platform.services;

import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.valronia.theabyss.platform.client.settings.KeyConflictContext;
import net.valronia.theabyss.platform.client.settings.KeyModifier;

import org.jspecify.annotations.Nullable;

/**
 * Loader-supplied screen and HUD surface.
 */
public interface GuiPlatformHooks {

    static GuiPlatformHooks get() {
        // Read once into a local, so the null check and the return use the same instance.
        GuiPlatformHooks hooks = Instance.hooks;
        if (hooks == null) throw new IllegalStateException("The Abyss GUI hooks were not installed by the loader");
        return hooks;
    }

    /**
     * Installs the hooks. Called by the mod's loader integration.
     */
    static void install(final GuiPlatformHooks hooks) {
        Instance.hooks = hooks;
    }

    /**
     * Creates a key mapping with the given conflict context and default modifier.
     */
    class_304 keyMapping(String description, KeyConflictContext conflictContext, KeyModifier keyModifier, class_3675.class_307 keyType, int keyCode, String category);

    /**
     * @return the current left-side HUD stack height, in pixels
     */
    int hudLeftHeight();

    /**
     * Reserves the given height of the right-side HUD stack, in pixels.
     */
    void reserveHudRight(int height);

    final class Instance {

        private static volatile @Nullable GuiPlatformHooks hooks;

        private Instance() {}
    }
}
