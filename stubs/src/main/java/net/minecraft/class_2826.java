// Stand-in for Minecraft's LevelChunkSection / ChunkSection (class_2826): a 16-block cube of a chunk, read from the level.
package net.minecraft;

public class class_2826 {
    private final class_2841<class_2680> states;
    private final boolean empty;

    /** Snapshot of the level's blocks in the section whose lowest corner is the given block position. */
    public class_2826(class_1937 level, int minX, int minY, int minZ) {
        class_2680 air = class_2246.field_10124.method_9564();
        this.states = new class_2841<>(air);
        boolean any = false;
        for (int y = 0; y < 16; y++)
            for (int z = 0; z < 16; z++)
                for (int x = 0; x < 16; x++) {
                    class_2680 state = level.method_8320(new class_2338(minX + x, minY + y, minZ + z));
                    if (!state.method_26215()) {
                        states.method_12334(x, y, z, state);
                        any = true;
                    }
                }
        this.empty = !any;
    }

    /** isEmpty: only air. */
    public boolean method_38292() {
        return empty;
    }

    /** getBlockStateContainer */
    public class_2841<class_2680> method_12265() {
        return states;
    }

    /** getBlockState(x, y, z), inside the section */
    public class_2680 method_12254(int x, int y, int z) {
        return states.method_12321(x, y, z);
    }
}
