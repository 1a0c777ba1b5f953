/*
 * Holds the loader-supplied implementation for creating entity parts and raising the animal-taming
 * event, set once through install and read through get, which throws until install has run. The
 * instance is kept in a volatile field of the nested Instance class, so an install on one thread
 * is seen by the others.
 */
package net.valronia.theabyss.platform.services;

import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1657;

import org.jspecify.annotations.Nullable;

/**
 * Loader-supplied entity behaviour — the part factory that needs the loader, and the
 * animal-taming event.
 */
public interface EntityHooks {

    static EntityHooks get() {
        EntityHooks hooks = Instance.hooks;
        if (hooks == null) throw new IllegalStateException("The Abyss entity hooks were not installed by the loader");
        return hooks;
    }

    /**
     * Installs the hooks. Called by the mod's loader integration.
     */
    static void install(final EntityHooks hooks) {
        Instance.hooks = hooks;
    }

    /**
     * Creates a part of the given entity at the given dimensions.
     */
    class_1297 createPart(class_1297 parent, float width, float height);

    /**
     * Raises the animal-taming event for the given animal and player.
     */
    boolean onAnimalTame(class_1429 animal, class_1657 player);

    final class Instance {

        private static volatile @Nullable EntityHooks hooks;

        private Instance() {}
    }
}
