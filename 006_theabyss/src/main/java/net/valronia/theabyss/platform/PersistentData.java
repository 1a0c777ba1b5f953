/*
 * Static shortcut to the installed Platform's persistentData, so it throws IllegalStateException
 * if no loader has called Platform.install yet.
 */
package net.valronia.theabyss.platform;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

/**
 * Access to an entity's persistent NBT data.
 */
public final class PersistentData {

    private PersistentData() {}

    /**
     * Returns the entity's persistent data compound.
     */
    public static class_2487 get(class_1297 entity) {
        return Platform.get().persistentData(entity);
    }
}
