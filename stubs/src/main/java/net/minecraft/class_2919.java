// Stand-in for Minecraft's WorldgenRandom (class_2919): only what this mod calls.
package net.minecraft;

/** The random a structure or feature is generated with. */
public class class_2919 extends class_5819 {
    public class_2919(class_5819 source) {
        super(source.method_43055());
    }

    /** Seeds for the structure at a chunk: from the world seed and the chunk coordinates. */
    public void method_12663(long seed, int chunkX, int chunkZ) {
        method_43052(seed ^ (chunkX * 341873128712L + chunkZ * 132897987541L));
    }
}
