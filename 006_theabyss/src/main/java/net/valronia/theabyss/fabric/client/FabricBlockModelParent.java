/*
 * Declares an accessor that returns a block model's parent model, which may be null.
 */
package net.valronia.theabyss.fabric.client;

import net.minecraft.class_793;

import org.jspecify.annotations.Nullable;

/** Access to a block model's parent. */
public interface FabricBlockModelParent {
    @Nullable
    class_793 theabyss$parent();
}
