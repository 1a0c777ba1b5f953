// Stand-in for Minecraft's ChunkSource / ChunkManager (class_2802): the chunks of a level; every chunk is loaded.
package net.minecraft;

public class class_2802 {
    protected final class_1937 level;

    public class_2802(class_1937 level) {
        this.level = level;
    }

    /** getWorldChunk(x, z, create) */
    public class_2818 method_12126(int x, int z, boolean create) {
        return level.method_8497(x, z);
    }
}
