// Stand-in for Minecraft's VertexConsumer (class_4588): only what this mod calls.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    class_4588 method_22913(float u, float v);

    class_4588 method_60796(int u, int v);

    class_4588 method_22921(int u, int v);

    class_4588 method_22914(float x, float y, float z);

    default void method_23919(float x, float y, float z, int color, float u, float v, int overlay, int light, float nx, float ny, float nz) {
        method_22912(x, y, z);
        method_39415(color);
        method_22913(u, v);
        method_22922(overlay);
        method_60803(light);
        method_22914(nx, ny, nz);
    }

    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return method_1336((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    default class_4588 method_39415(int argb) {
        return method_1336(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24);
    }

    default class_4588 method_60803(int uv) {
        return method_22921(uv & 65535, uv >> 16 & 65535);
    }

    default class_4588 method_22922(int uv) {
        return method_60796(uv & 65535, uv >> 16 & 65535);
    }

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f v = matrix.transformPosition(x, y, z, new Vector3f());
        return method_22912(v.x(), v.y(), v.z());
    }

    default class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
        return method_22918(pose.method_23761(), x, y, z);
    }

    default class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {
        Vector3f v = pose.method_23762().transform(new Vector3f(x, y, z));
        return method_22914(v.x(), v.y(), v.z());
    }

    default class_4588 method_61032(Vector3f v) {
        return method_22912(v.x(), v.y(), v.z());
    }

    /**
     * Empty in this stub, so a baked quad adds no vertices; Minecraft's version writes the quad's
     * vertices with the given colour, light and overlay.
     */
    default void method_22919(class_4587.class_4665 pose, class_777 quad, float red, float green, float blue, float alpha, int light, int overlay) {
    }
}
