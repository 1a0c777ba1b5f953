// Stand-in for Minecraft's VertexBuffer (class_291): remembers the uploaded mesh; drawing does nothing.
package net.minecraft;

import org.joml.Matrix4f;

public class class_291 implements AutoCloseable {
    private static class_291 bound;
    private final class_8555 usage;
    private int vertexCount;
    private boolean closed;

    public class_291(class_8555 usage) {
        this.usage = usage;
    }

    public void method_1352(class_9801 mesh) {
        if (closed) return;
        vertexCount = mesh.vertexCount();
        mesh.close();
    }

    public void method_1353() {
        bound = this;
    }

    public static void method_1354() {
        bound = null;
    }

    /**
     * Draws nothing here, unlike the game's buffer, which renders the uploaded mesh with the given
     * program.
     */
    public void method_34427(Matrix4f viewMatrix, Matrix4f projectionMatrix, class_5944 program) {
    }

    public int vertexCount() {
        return vertexCount;
    }

    @Override
    public void close() {
        closed = true;
    }

    /** How often the buffer is refilled. */
    public enum class_8555 {
        field_44793, field_44794
    }
}
