// Stand-in for Minecraft's PlayerEntityModel / PlayerModel (class_591): only what this mod calls.
package net.minecraft;

import java.util.List;

public class class_591<T extends class_1309> extends class_572<T> {
    public final class_630 field_3484;
    public final class_630 field_3486;
    public final class_630 field_3482;
    public final class_630 field_3479;
    public final class_630 field_3483;
    private final boolean thinArms;

    public class_591(class_630 root, boolean thinArms) {
        super(root, class_1921::method_23580);
        this.thinArms = thinArms;
        this.field_3484 = root.method_32086("left_sleeve");
        this.field_3486 = root.method_32086("right_sleeve");
        this.field_3482 = root.method_32086("left_pants");
        this.field_3479 = root.method_32086("right_pants");
        this.field_3483 = root.method_32086("jacket");
    }

    public static class_5609 method_32039(class_5605 dilation, boolean slim) {
        class_5609 data = class_572.method_32011(dilation, 0.0F);
        class_5610 root = data.method_32111();
        // Slim only narrows the sleeves here; Minecraft's slim mesh also rebuilds both arms three
        // pixels wide, starts the right sleeve one pixel further in and lowers arms and sleeves to
        // 2.5, and it adds ear and cloak parts.
        float w = slim ? 3.0F : 4.0F;
        root.method_32117("left_sleeve", class_5606.method_32108().method_32101(48, 48).method_32098(-1.0F, -2.0F, -2.0F, w, 12.0F, 4.0F, dilation.method_32094(0.25F)), class_5603.method_32090(5.0F, 2.0F, 0.0F));
        root.method_32117("right_sleeve", class_5606.method_32108().method_32101(40, 32).method_32098(-3.0F, -2.0F, -2.0F, w, 12.0F, 4.0F, dilation.method_32094(0.25F)), class_5603.method_32090(-5.0F, 2.0F, 0.0F));
        root.method_32117("left_pants", class_5606.method_32108().method_32101(0, 48).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation.method_32094(0.25F)), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        root.method_32117("right_pants", class_5606.method_32108().method_32101(0, 32).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation.method_32094(0.25F)), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        root.method_32117("jacket", class_5606.method_32108().method_32101(16, 32).method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, dilation.method_32094(0.25F)), class_5603.field_27701);
        return data;
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return List.of(field_3391, field_3401, field_27433, field_3392, field_3397, field_3394, field_3484, field_3486, field_3482, field_3479, field_3483);
    }

    @Override
    public void method_2805(boolean visible) {
        super.method_2805(visible);
        field_3484.field_3665 = visible;
        field_3486.field_3665 = visible;
        field_3482.field_3665 = visible;
        field_3479.field_3665 = visible;
        field_3483.field_3665 = visible;
    }

    public boolean thinArms() {
        return thinArms;
    }
    /** renderCape(matrices, vertices, light, overlay): nothing is drawn by the stand-in. */
    public void method_2823(class_4587 matrices, class_4588 vertices, int light, int overlay) {
    }
}
