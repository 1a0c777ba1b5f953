// Stand-in for Minecraft's ServerChunkCache / ServerChunkManager (class_3215): only what this mod calls.
package net.minecraft;

public class class_3215 extends class_2802 {
    private int viewDistance = 10;

    public class_3215(class_3218 level) {
        super(level);
    }

    /** applyViewDistance(distance) */
    public void method_14144(int distance) {
        this.viewDistance = distance;
    }

    /** Stand-in: the view distance last applied. */
    public int viewDistance() {
        return viewDistance;
    }

    /** getChunkGenerator: the stand-in levels generate nothing, so they have none. */
    public class_2794 method_12129() {
        return null;
    }
}
