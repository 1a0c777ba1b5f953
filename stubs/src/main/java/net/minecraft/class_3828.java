// Stand-in for Minecraft's StructureProcessorType (class_3828): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A kind of structure processor and how it is read. */
@FunctionalInterface
public interface class_3828<P extends class_3491> {
    MapCodec<P> codec();
}
