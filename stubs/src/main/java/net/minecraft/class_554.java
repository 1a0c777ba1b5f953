// Stand-in for Minecraft's BoatEntityModel / BoatModel (class_554): hull, paddles and the water patch.
package net.minecraft;

public class class_554 extends class_5597<class_1690> {
    private final class_630 root;
    private final class_630 waterPatch;

    public class_554(class_630 root) {
        this.root = root;
        this.waterPatch = root.method_41919("water_patch") ? root.method_32086("water_patch") : root;
    }

    /**
     * Builds only bottom, paddles and water patch; Minecraft's boat also has front, back and side
     * planks.
     */
    public static class_5607 method_31985() {
        class_5609 data = new class_5609();
        class_5610 parts = data.method_32111();
        parts.method_32117("bottom", class_5606.method_32108().method_32101(0, 0).method_32097(-14.0F, -9.0F, -3.0F, 28.0F, 16.0F, 3.0F), class_5603.method_32091(0.0F, 3.0F, 1.0F, (float) Math.PI / 2F, 0.0F, 0.0F));
        parts.method_32117("left_paddle", class_5606.method_32108().method_32101(62, 0).method_32097(-1.0F, 0.0F, -5.0F, 2.0F, 2.0F, 18.0F), class_5603.method_32090(3.0F, -5.0F, 9.0F));
        parts.method_32117("right_paddle", class_5606.method_32108().method_32101(62, 20).method_32097(-1.0F, 0.0F, -5.0F, 2.0F, 2.0F, 18.0F), class_5603.method_32090(3.0F, -5.0F, -9.0F));
        parts.method_32117("water_patch", class_5606.method_32108().method_32101(0, 0).method_32097(-14.0F, -9.0F, -3.0F, 28.0F, 16.0F, 3.0F), class_5603.method_32091(0.0F, -3.0F, 1.0F, (float) Math.PI / 2F, 0.0F, 0.0F));
        return class_5607.method_32110(data, 128, 64);
    }

    public void method_22952(class_1690 boat, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        method_2819(boat, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    /**
     * Empty here, so paddles never move; Minecraft swings them by the boat's paddle phase.
     */
    @Override
    public void method_2819(class_1690 boat, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    public class_630 method_22954() {
        return waterPatch;
    }

    @Override
    public class_630 method_32008() {
        return root;
    }
}
