// Stand-in for Minecraft's FeatureRenderer / RenderLayer (class_3887): only what this mod calls.
package net.minecraft;

/**
 * Model and texture are fetched from the context on every call; the helper draws with the entity's
 * overlay at progress 0.
 */
public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
    private final class_3883<T, M> context;

    public class_3887(class_3883<T, M> context) {
        this.context = context;
    }

    public M method_17165() {
        return context.method_4038();
    }

    protected class_2960 method_23194(T entity) {
        return context.method_3931(entity);
    }

    public abstract void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch);

    protected static <T extends class_1309> void method_23199(class_583<T> model, class_2960 texture, class_4587 matrices, class_4597 vertexConsumers, int light, T entity, int color) {
        model.method_2828(matrices, vertexConsumers.getBuffer(class_1921.method_23578(texture)), light, class_922.method_23622(entity, 0.0F), color);
    }
}
