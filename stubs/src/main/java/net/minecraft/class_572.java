// Stand-in for Minecraft's BipedEntityModel / HumanoidModel (class_572): only what this mod calls.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_572<T extends class_1309> extends class_4592<T> implements class_3881, class_3882 {
    public final class_630 field_3398;
    public final class_630 field_3394;
    public final class_630 field_3391;
    public final class_630 field_3401;
    public final class_630 field_27433;
    public final class_630 field_3392;
    public final class_630 field_3397;
    public class_573 field_3399 = class_573.field_3409;
    public class_573 field_3395 = class_573.field_3409;
    public boolean field_3400;
    public float field_3396;

    public class_572(class_630 root) {
        this(root, class_1921::method_23578);
    }

    public class_572(class_630 root, Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, dilation), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, dilation.method_32094(0.5F)), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32098(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(-5.0F, 2.0F + pivotOffsetY, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32096().method_32098(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(5.0F, 2.0F + pivotOffsetY, 0.0F));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(-1.9F, 12.0F + pivotOffsetY, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32096().method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation), class_5603.method_32090(1.9F, 12.0F + pivotOffsetY, 0.0F));
        return data;
    }

    @Override
    protected Iterable<class_630> method_22946() {
        return List.of(field_3398);
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return List.of(field_3391, field_3401, field_27433, field_3392, field_3397, field_3394);
    }

    @Override
    public final void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    @Override
    public final void method_2816(T entity, float limbAngle, float limbDistance, float tickDelta) {
        method_17086(entity, limbAngle, limbDistance, tickDelta);
    }

    /**
     * Does nothing in this stub, so field_3396 is never updated; Minecraft's biped reads the
     * entity's swim lean into it here.
     */
    public void method_17086(T entity, float limbAngle, float limbDistance, float tickDelta) {
    }

    /**
     * Sets only head yaw and pitch from degrees and the arm and leg swing, then copies the head
     * onto the hat; Minecraft's biped also poses arms for held items, sneaking, riding, swimming
     * and attacking, so here field_3399, field_3395, field_3400 and field_3396 never change the
     * pose.
     */
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        field_3398.field_3675 = headYaw * ((float) Math.PI / 180F);
        field_3398.field_3654 = headPitch * ((float) Math.PI / 180F);
        field_3401.field_3654 = (float) Math.cos(limbAngle * 0.6662F + Math.PI) * 2.0F * limbDistance * 0.5F;
        field_27433.field_3654 = (float) Math.cos(limbAngle * 0.6662F) * 2.0F * limbDistance * 0.5F;
        field_3392.field_3654 = (float) Math.cos(limbAngle * 0.6662F) * 1.4F * limbDistance;
        field_3397.field_3654 = (float) Math.cos(limbAngle * 0.6662F + Math.PI) * 1.4F * limbDistance;
        field_3394.method_17138(field_3398);
    }

    public void method_2818(class_572<T> model) {
        super.method_17081(model);
        model.field_3399 = this.field_3399;
        model.field_3395 = this.field_3395;
        model.field_3400 = this.field_3400;
        model.field_3398.method_17138(this.field_3398);
        model.field_3394.method_17138(this.field_3394);
        model.field_3391.method_17138(this.field_3391);
        model.field_3401.method_17138(this.field_3401);
        model.field_27433.method_17138(this.field_27433);
        model.field_3392.method_17138(this.field_3392);
        model.field_3397.method_17138(this.field_3397);
    }

    public void method_2805(boolean visible) {
        field_3398.field_3665 = visible;
        field_3394.field_3665 = visible;
        field_3391.field_3665 = visible;
        field_3401.field_3665 = visible;
        field_27433.field_3665 = visible;
        field_3392.field_3665 = visible;
        field_3397.field_3665 = visible;
    }

    @Override
    public void method_2803(class_1306 arm, class_4587 matrices) {
        (arm == class_1306.field_6182 ? field_27433 : field_3401).method_22703(matrices);
    }

    @Override
    public class_630 method_2838() {
        return field_3398;
    }

    public enum class_573 {
        field_3409(false), field_3410(false), field_3406(false), field_3403(true), field_3407(false),
        field_3405(true), field_3408(true), field_27434(false), field_39071(false), field_42877(false);

        private final boolean twoHanded;

        class_573(boolean twoHanded) {
            this.twoHanded = twoHanded;
        }

        public boolean method_30156() {
            return twoHanded;
        }
    }
}
