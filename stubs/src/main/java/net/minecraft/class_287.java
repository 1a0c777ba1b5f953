// Stand-in for Minecraft's BufferBuilder (class_287): counts the vertices written; draws nothing.
package net.minecraft;

public class class_287 implements class_4588 {
    private final class_293.class_5596 mode;
    private final class_293 format;
    private int vertexCount;
    private boolean built;

    /**
     * The allocator is ignored and no attribute bytes are written, unlike the game's builder; only
     * vertices are counted.
     */
    public class_287(class_9799 allocator, class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        this.format = format;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        if (built) throw new IllegalStateException("Not building!");
        vertexCount++;
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    @Override
    public class_4588 method_60796(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        return this;
    }

    public class_9801 method_60794() {
        if (built) throw new IllegalStateException("Not building!");
        built = true;
        return vertexCount == 0 ? null : new class_9801(mode, format, vertexCount);
    }

    public class_9801 method_60800() {
        class_9801 mesh = method_60794();
        if (mesh == null) throw new IllegalStateException("BufferBuilder was empty");
        return mesh;
    }
}
