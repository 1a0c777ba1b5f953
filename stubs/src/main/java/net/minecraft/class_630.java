// Stand-in for Minecraft's ModelPart (class_630): a tree of named parts with a pose; drawing does nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public final class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public float field_37938 = 1.0F;
    public float field_37939 = 1.0F;
    public float field_37940 = 1.0F;
    public boolean field_3665 = true;
    public boolean field_38456;
    private final List<class_628> cuboids;
    private final Map<String, class_630> children;
    private class_5603 defaultTransform = class_5603.field_27701;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public boolean method_41919(String name) {
        return children.containsKey(name);
    }

    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(class_630::method_32088));
    }

    public class_5603 method_32084() {
        return class_5603.method_32091(field_3657, field_3656, field_3655, field_3654, field_3675, field_3674);
    }

    public class_5603 method_41921() {
        return defaultTransform;
    }

    public void method_41920(class_5603 transform) {
        this.defaultTransform = transform;
    }

    public void method_41923() {
        method_32085(defaultTransform);
    }

    public void method_32085(class_5603 t) {
        field_3657 = t.field_27702;
        field_3656 = t.field_27703;
        field_3655 = t.field_27704;
        field_3654 = t.field_27705;
        field_3675 = t.field_27706;
        field_3674 = t.field_27707;
        field_37938 = 1.0F;
        field_37939 = 1.0F;
        field_37940 = 1.0F;
    }

    public void method_17138(class_630 other) {
        field_37938 = other.field_37938;
        field_37939 = other.field_37939;
        field_37940 = other.field_37940;
        field_3654 = other.field_3654;
        field_3675 = other.field_3675;
        field_3674 = other.field_3674;
        field_3657 = other.field_3657;
        field_3656 = other.field_3656;
        field_3655 = other.field_3655;
    }

    public void method_2851(float x, float y, float z) {
        field_3657 = x;
        field_3656 = y;
        field_3655 = z;
    }

    public void method_33425(float pitch, float yaw, float roll) {
        field_3654 = pitch;
        field_3675 = yaw;
        field_3674 = roll;
    }

    /**
     * Moves and scales only; Minecraft's version also rotates by roll, yaw and pitch (ZYX order)
     * between those two steps, so a part's rotation has no effect on drawing here.
     */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_37938 != 1.0F || field_37939 != 1.0F || field_37940 != 1.0F) {
            matrices.method_22905(field_37938, field_37939, field_37940);
        }
    }

    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        method_22699(matrices, vertices, light, overlay, -1);
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        // A skipped part ends the whole call here, children included, while Minecraft skips only
        // that part's own boxes and still draws its children.
        if (!field_3665 || field_38456) return;
        matrices.method_22903();
        method_22703(matrices);
        class_4587.class_4665 pose = matrices.method_23760();
        for (class_628 box : cuboids) box.write(pose, vertices, light, overlay, color);
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, color);
        matrices.method_22909();
    }

    public boolean method_32087() {
        return cuboids.isEmpty();
    }

    public List<class_628> cuboids() {
        return new ArrayList<>(cuboids);
    }

    /** One box of a part. */
    public static final class class_628 {
        public final float field_3645;
        public final float field_3644;
        public final float field_3643;
        public final float field_3648;
        public final float field_3647;
        public final float field_3646;

        /** Writes the box's six faces, four vertices each, in model units (1/16 block). */
        void write(class_4587.class_4665 pose, class_4588 vertices, int light, int overlay, int color) {
            float[] x = {field_3645 / 16.0F, field_3648 / 16.0F};
            float[] y = {field_3644 / 16.0F, field_3647 / 16.0F};
            float[] z = {field_3643 / 16.0F, field_3646 / 16.0F};
            for (int axis = 0; axis < 3; axis++) {
                for (int side = 0; side < 2; side++) {
                    for (int corner = 0; corner < 4; corner++) {
                        int a = corner == 1 || corner == 2 ? 1 : 0;
                        int b = corner >= 2 ? 1 : 0;
                        float px = axis == 0 ? x[side] : x[a];
                        float py = axis == 1 ? y[side] : (axis == 0 ? y[a] : y[b]);
                        float pz = axis == 2 ? z[side] : z[b];
                        org.joml.Vector3f v = pose.method_23761().transformPosition(px, py, pz, new org.joml.Vector3f());
                        // UVs are always zero and the face normals are not turned by the pose,
                        // unlike Minecraft's cubes, which carry texture coordinates and transform
                        // their normals.
                        vertices.method_23919(v.x(), v.y(), v.z(), color, 0.0F, 0.0F, overlay, light,
                                axis == 0 ? (side == 0 ? -1 : 1) : 0, axis == 1 ? (side == 0 ? -1 : 1) : 0, axis == 2 ? (side == 0 ? -1 : 1) : 0);
                    }
                }
            }
        }

        public class_628(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            this.field_3645 = minX;
            this.field_3644 = minY;
            this.field_3643 = minZ;
            this.field_3648 = maxX;
            this.field_3647 = maxY;
            this.field_3646 = maxZ;
        }
    }
}
