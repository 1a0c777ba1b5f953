// Stand-in for Minecraft's GlUniform / Uniform (class_284): holds the values set on it.
package net.minecraft;

public class class_284 {
    private final String name;
    private float[] values = new float[0];

    public class_284(String name) {
        this.name = name;
    }

    public String method_35661() {
        return name;
    }

    public void method_1251(float value) {
        values = new float[] {value};
    }

    public void method_1255(float x, float y) {
        values = new float[] {x, y};
    }

    public void method_1254(float x, float y, float z, float w) {
        values = new float[] {x, y, z, w};
    }

    /**
     * Kept as a float here, whereas the game writes int values to a separate int buffer.
     */
    public void method_35649(int value) {
        values = new float[] {value};
    }

    public void method_1249(float x, float y, float z) {
        values = new float[] {x, y, z};
    }

    public void method_35651(int x, int y, int z) {
        values = new float[] {x, y, z};
    }

    public float[] values() {
        return values.clone();
    }
}
