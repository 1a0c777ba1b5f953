// Stand-in for Minecraft's BillboardParticle / SingleQuadParticle (class_3940): a camera-facing quad; drawing writes its
// four vertices to the consumer.
package net.minecraft;

import org.joml.Quaternionf;

/**
 * Drawing runs in three steps: the rotator sets the facing rotation and any nonzero roll is
 * interpolated onto it; the position is interpolated and made relative to the camera; then each
 * corner (±1, ±1) is rotated, scaled by the size and offset to that point. The size starts between
 * 0.1 and 0.2, and each scale call multiplies it.
 */
public abstract class class_3940 extends class_703 {
    protected float field_17867;

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
        this.field_17867 = 0.1F * (field_3840.method_43057() * 0.5F + 0.5F) * 2.0F;
    }

    protected class_3940(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
        this.field_17867 = 0.1F * (field_3840.method_43057() * 0.5F + 0.5F) * 2.0F;
    }

    public class_8981 method_55223() {
        return class_8981.field_47458;
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        Quaternionf rotation = new Quaternionf();
        method_55223().setRotation(rotation, camera, tickDelta);
        if (field_3839 != 0.0F) rotation.rotateZ(field_3857 + (field_3839 - field_3857) * tickDelta);
        method_60373(vertexConsumer, camera, rotation, tickDelta);
    }

    protected void method_60373(class_4588 vertexConsumer, class_4184 camera, Quaternionf rotation, float tickDelta) {
        class_243 cam = camera.method_19326();
        float x = (float) (field_3858 + (field_3874 - field_3858) * tickDelta - cam.field_1352);
        float y = (float) (field_3838 + (field_3854 - field_3838) * tickDelta - cam.field_1351);
        float z = (float) (field_3856 + (field_3871 - field_3856) * tickDelta - cam.field_1350);
        method_60374(vertexConsumer, rotation, x, y, z, tickDelta);
    }

    protected void method_60374(class_4588 vertexConsumer, Quaternionf rotation, float x, float y, float z, float tickDelta) {
        float size = method_18132(tickDelta);
        int light = method_3068(tickDelta);
        float[][] corners = {{1, -1}, {1, 1}, {-1, 1}, {-1, -1}};
        float[][] uv = {{method_18134(), method_18136()}, {method_18134(), method_18135()}, {method_18133(), method_18135()}, {method_18133(), method_18136()}};
        for (int i = 0; i < 4; i++) {
            org.joml.Vector3f v = new org.joml.Vector3f(corners[i][0], corners[i][1], 0.0F).rotate(rotation).mul(size).add(x, y, z);
            vertexConsumer.method_22912(v.x(), v.y(), v.z()).method_22913(uv[i][0], uv[i][1])
                    .method_22915(field_3861, field_3842, field_3859, field_3841).method_60803(light);
        }
    }

    public float method_18132(float tickDelta) {
        return field_17867;
    }

    @Override
    public class_703 method_3087(float scale) {
        this.field_17867 *= scale;
        return super.method_3087(scale);
    }

    protected abstract float method_18133();

    protected abstract float method_18134();

    protected abstract float method_18135();

    protected abstract float method_18136();

    /** How the quad turns to face the camera. */
    public interface class_8981 {
        class_8981 field_47458 = (rotation, camera, tickDelta) -> rotation.set(camera.method_23767());
        class_8981 field_47459 = (rotation, camera, tickDelta) -> rotation.set(0.0F, camera.method_23767().y, 0.0F, camera.method_23767().w);

        void setRotation(Quaternionf rotation, class_4184 camera, float tickDelta);
    }
}
