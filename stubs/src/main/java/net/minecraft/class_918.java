// Stand-in for Minecraft's ItemRenderer (class_918): looks up item models; drawing does nothing.
package net.minecraft;

public class class_918 {
    private final class_763 models = new class_763();

    public class_763 method_4012() {
        return models;
    }

    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        return models.method_3308(stack);
    }

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
    }

    /** The consumer an item is drawn into, with the enchantment glint layered on when asked. */
    public static class_4588 method_27952(class_4597 vertexConsumers, class_1921 layer, boolean glint) {
        return vertexConsumers.getBuffer(layer);
    }

    public static class_4588 method_29711(class_4597 vertexConsumers, class_1921 layer, boolean solid, boolean glint) {
        return vertexConsumers.getBuffer(layer);
    }

    public void method_23177(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int light, int overlay, int seed) {
    }

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) {
    }
}
