// Stand-in for Minecraft's StructurePieceType (class_3773): only what this mod calls.
package net.minecraft;

/** A kind of structure piece and how it is loaded from its saved tag. */
@FunctionalInterface
public interface class_3773 {
    class_3443 load(class_6625 context, class_2487 tag);
}
