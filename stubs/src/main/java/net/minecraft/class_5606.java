// Stand-in for Minecraft's ModelPartBuilder / CubeListBuilder (class_5606): collects boxes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    final List<float[]> cuboids = new ArrayList<>();
    private int u;
    private int v;
    private boolean mirror;

    public static class_5606 method_32108() {
        return new class_5606();
    }

    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public class_5606 method_32096() {
        return method_32106(true);
    }

    public class_5606 method_32106(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public class_5606 method_32097(float x, float y, float z, float sx, float sy, float sz) {
        return method_32098(x, y, z, sx, sy, sz, class_5605.field_27715);
    }

    public class_5606 method_32098(float x, float y, float z, float sx, float sy, float sz, class_5605 dilation) {
        cuboids.add(new float[] {x - dilation.radiusX, y - dilation.radiusY, z - dilation.radiusZ,
                x + sx + dilation.radiusX, y + sy + dilation.radiusY, z + sz + dilation.radiusZ, u, v, mirror ? 1 : 0});
        return this;
    }

    /**
     * Ignores the face set and adds a full six-sided box; Minecraft builds only the listed faces.
     */
    public class_5606 method_49304(float x, float y, float z, float sx, float sy, float sz, java.util.Set<class_2350> faces) {
        return method_32097(x, y, z, sx, sy, sz);
    }

    public class_5606 method_32099(String name, float x, float y, float z, int sx, int sy, int sz, class_5605 dilation, int u, int v) {
        method_32101(u, v);
        return method_32098(x, y, z, sx, sy, sz, dilation);
    }

    public class_5606 method_32100(float x, float y, float z, float sx, float sy, float sz, boolean mirror) {
        method_32106(mirror);
        return method_32097(x, y, z, sx, sy, sz);
    }
}
