// Stand-in for Minecraft's BlockRenderManager / BlockRenderDispatcher (class_776): drawing does nothing.
package net.minecraft;

public class class_776 {
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
    }
}
