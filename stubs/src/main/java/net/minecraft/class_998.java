// Stand-in for Minecraft's ElytraFeatureRenderer / WingsLayer (class_998): only what this mod calls.
package net.minecraft;

public class class_998<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    public class_998(class_3883<T, M> context, class_5599 loader) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
    }
}
