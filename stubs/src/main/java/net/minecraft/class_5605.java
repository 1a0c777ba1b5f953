// Stand-in for Minecraft's Dilation / CubeDeformation (class_5605): only what this mod calls.
package net.minecraft;

public class class_5605 {
    public static final class_5605 field_27715 = new class_5605(0.0F);
    final float radiusX;
    final float radiusY;
    final float radiusZ;

    public class_5605(float x, float y, float z) {
        this.radiusX = x;
        this.radiusY = y;
        this.radiusZ = z;
    }

    public class_5605(float radius) {
        this(radius, radius, radius);
    }

    public class_5605 method_32094(float radius) {
        return new class_5605(radiusX + radius, radiusY + radius, radiusZ + radius);
    }

    public class_5605 method_35809(float x, float y, float z) {
        return new class_5605(radiusX + x, radiusY + y, radiusZ + z);
    }
}
