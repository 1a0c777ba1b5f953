// Stand-in for Minecraft's StructureType (class_7151): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A kind of structure and how it is read. */
@FunctionalInterface
public interface class_7151<S extends class_3195> {
    MapCodec<S> codec();
}
