/*
 * Gives an entity an extra compound tag, with a nullable read, a non-null read and a setter.
 */
package net.valronia.theabyss.fabric.entity;

import net.minecraft.class_2487;

import org.jspecify.annotations.Nullable;

public interface FabricPersistentDataHolder {
    @Nullable
    class_2487 theabyss$persistentDataOrNull();

    class_2487 theabyss$persistentData();

    void theabyss$setPersistentData(class_2487 tag);
}
