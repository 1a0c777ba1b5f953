// Stand-in for Minecraft's ClientboundSetChunkCacheRadiusPacket (class_4273): only what this mod calls.
package net.minecraft;

public class class_4273 implements class_2596<class_2602> {
    private final int radius;

    public class_4273(int radius) {
        this.radius = radius;
    }

    public int method_20206() { return radius; }
}
