// Stand-in for Minecraft's FlyingItemEntityRenderer / ThrownItemRenderer (class_953): draws the entity's item facing
// the camera (drawing does nothing in the stand-in).
package net.minecraft;

public class class_953<T extends class_1297 & class_3856> extends class_897<T> {
    private final class_918 itemRenderer;
    private final float scale;

    public class_953(class_5617.class_5618 context) {
        this(context, 1.0F, false);
    }

    public class_953(class_5617.class_5618 context, float scale, boolean lit) {
        super(context);
        this.itemRenderer = context.method_32168();
        this.scale = scale;
    }

    @Override
    public class_2960 method_3931(T entity) {
        return class_1059.field_5275;
    }
}
