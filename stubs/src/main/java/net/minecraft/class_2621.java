// Stand-in for Minecraft's RandomizableContainerBlockEntity (class_2621): only what this mod calls.
package net.minecraft;

/** A container block entity that may be filled from a loot table; the stand-in has none. */
public abstract class class_2621 extends class_2624 {
    protected class_2621(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** Whether tag names a loot table (then the items are not read from it). */
    protected boolean method_54871(class_2487 tag) {
        return tag.method_10545("LootTable");
    }

    /** Whether a loot table was written (then the items are not). */
    protected boolean method_54872(class_2487 tag) {
        return false;
    }
    /** getLootTable: the stand-in has no loot tables. */
    public @org.jspecify.annotations.Nullable Object method_54869() { return null; }
    /** unpackLootTable: nothing to unpack. */
    public void method_54873(@org.jspecify.annotations.Nullable class_1657 player) { }
}
