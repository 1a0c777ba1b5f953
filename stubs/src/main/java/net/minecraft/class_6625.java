// Stand-in for Minecraft's StructurePieceSerializationContext (class_6625): only what this mod calls.
package net.minecraft;

/** What saving and loading a piece may read; the stand-in carries the registries. */
public record class_6625(class_5455 comp_186) {
}
