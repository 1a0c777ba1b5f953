// Stand-in for Minecraft's RandomizableContainer (class_8934): only what this mod calls.
package net.minecraft;

/** A container that fills itself from a loot table when first opened. */
public interface class_8934 extends class_1263 {
    /** setLootTable(key, seed): remembers the table; the stand-in keeps it until something reads it. */
    default void method_54867(class_5321<class_52> lootTable, long seed) {
    }

    /** setBlockEntityLootTable: gives the container at pos the loot table, with a seed from random. */
    static void method_54868(class_1922 level, class_5819 random, class_2338 pos, class_5321<class_52> lootTable) {
        if (level.method_8321(pos) instanceof class_8934 container)
            container.method_54867(lootTable, random.method_43055());
    }
}
