// Stand-in for Minecraft's StuckStingersFeatureRenderer / BeeStingerLayer (class_4506): only what this mod calls.
package net.minecraft;

public class class_4506<T extends class_1309, M extends class_572<T>> extends class_3887<T, M> {
    public class_4506(class_922<T, M> renderer) {
        super(renderer);
    }

    /** Nothing is drawn by the stand-in. */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
    }
}
