// Stand-in for Minecraft's Framebuffer / RenderTarget (class_276): sizes and ids in fields; no GL.
package net.minecraft;

/**
 * No GL work: the bind, clear, copy and delete methods do nothing, and attachment ids come from a
 * counter, not GL.
 */
public abstract class class_276 implements net.neoforged.neoforge.client.extensions.IRenderTargetExtension {
    private static int nextId = 1;
    public int field_1482;
    public int field_1481;
    public int field_1480;
    public int field_1477;
    public final boolean field_1478;
    private final int colorAttachment = nextId++;
    private final int depthAttachment = nextId++;

    public class_276(boolean useDepth) {
        this.field_1478 = useDepth;
    }

    public void method_1234(int width, int height, boolean getError) {
        this.field_1482 = width;
        this.field_1481 = height;
        this.field_1480 = width;
        this.field_1477 = height;
    }

    public void method_1235(boolean setViewport) {
    }

    public void method_1240() {
    }

    public void method_1230(boolean getError) {
    }

    public void method_1238() {
    }

    public void method_1236(float r, float g, float b, float a) {
    }

    public void method_29329(class_276 other) {
    }

    public int method_30277() {
        return colorAttachment;
    }

    public int method_30278() {
        return depthAttachment;
    }
}
