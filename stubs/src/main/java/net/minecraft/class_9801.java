// Stand-in for Minecraft's BuiltBuffer / MeshData (class_9801): the vertices a builder collected.
package net.minecraft;

public class class_9801 implements AutoCloseable {
    private final class_293.class_5596 mode;
    private final class_293 format;
    private final int vertexCount;

    public class_9801(class_293.class_5596 mode, class_293 format, int vertexCount) {
        this.mode = mode;
        this.format = format;
        this.vertexCount = vertexCount;
    }

    public int vertexCount() {
        return vertexCount;
    }

    public class_293.class_5596 mode() {
        return mode;
    }

    public class_293 format() {
        return format;
    }

    /**
     * Frees nothing here, whereas Minecraft's MeshData releases its vertex and index buffers.
     */
    @Override
    public void close() {
    }
}
