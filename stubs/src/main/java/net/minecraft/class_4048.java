// Stand-in for Minecraft's EntityDimensions (class_4048): only what this mod calls.
package net.minecraft;

/** Width, height and eye height of an entity. */
public record class_4048(float comp_2185, float comp_2186, float comp_2187, boolean comp_2188) {
    /** scalable */
    public static class_4048 method_18384(float width, float height) {
        return new class_4048(width, height, height * 0.85F, false);
    }

    /** fixed */
    public static class_4048 method_18385(float width, float height) {
        return new class_4048(width, height, height * 0.85F, true);
    }

    /** width */
    public float width() {
        return this.comp_2185;
    }

    /** height */
    public float height() {
        return this.comp_2186;
    }

    /** eyeHeight */
    public float eyeHeight() {
        return this.comp_2187;
    }

    /** withEyeHeight */
    public class_4048 method_55685(float eyeHeight) {
        return new class_4048(this.comp_2185, this.comp_2186, eyeHeight, this.comp_2188);
    }

    /** scale */
    public class_4048 method_18383(float factor) {
        return this.comp_2188 || factor == 1.0F ? this : new class_4048(this.comp_2185 * factor, this.comp_2186 * factor, this.comp_2187 * factor, false);
    }

    /** makeBoundingBox at a position (feet centre) */
    public class_238 method_30757(class_243 pos) {
        return this.method_30231(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** makeBoundingBox(x, y, z) */
    public class_238 method_30231(double x, double y, double z) {
        float half = this.comp_2185 / 2.0F;
        return new class_238(x - half, y, z - half, x + half, y + this.comp_2186, z + half);
    }
    /** withAttachments(builder): the stand-in keeps the size only; attachment points are not modelled. */
    public class_4048 method_55684(class_9066.class_9067 attachments) {
        return this;
    }
}
