// Stand-in for Minecraft's AbstractTexture (class_1044): a texture id; nothing is uploaded.
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
    private static int nextId = 1000;
    protected int field_5204 = -1;

    public int method_4624() {
        if (field_5204 == -1) field_5204 = nextId++;
        return field_5204;
    }

    public void method_4625(class_3300 manager) {
    }

    @Override
    public void close() {
    }
}
