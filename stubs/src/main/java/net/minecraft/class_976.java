// Stand-in for Minecraft's HeadFeatureRenderer / CustomHeadLayer (class_976): only what this mod calls.
package net.minecraft;

public class class_976<T extends class_1309, M extends class_583<T> & class_3882> extends class_3887<T, M> {
    public class_976(class_3883<T, M> context, class_5599 loader, class_759 heldItemRenderer) {
        this(context, loader, 1.0F, 1.0F, 1.0F, heldItemRenderer);
    }

    public class_976(class_3883<T, M> context, class_5599 loader, float scaleX, float scaleY, float scaleZ, class_759 heldItemRenderer) {
        super(context);
    }

    /**
     * Draws nothing, unlike Minecraft's layer, which renders the head-slot item or skull.
     */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
    }
}
