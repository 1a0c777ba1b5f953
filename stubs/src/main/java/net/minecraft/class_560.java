// Stand-in for Minecraft's CowEntityModel / CowModel (class_560): a head, a body and four legs.
package net.minecraft;

public class class_560<T extends class_1297> extends class_5597<T> {
    private final class_630 root;

    public class_560(class_630 root) {
        this.root = root;
    }

    /**
     * Leaves out the horns and udder of Minecraft's cow mesh.
     */
    public static class_5607 method_32010() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4.0F, -4.0F, -6.0F, 8.0F, 8.0F, 6.0F, class_5605.field_27715), class_5603.method_32090(0.0F, 4.0F, -8.0F));
        root.method_32117("body", class_5606.method_32108().method_32101(18, 4).method_32098(-6.0F, -10.0F, -7.0F, 12.0F, 18.0F, 10.0F, class_5605.field_27715), class_5603.method_32091(0.0F, 5.0F, 2.0F, (float) Math.PI / 2F, 0.0F, 0.0F));
        for (int i = 0; i < 4; i++) {
            float x = i % 2 == 0 ? -4.0F : 4.0F;
            float z = i < 2 ? 7.0F : -5.0F;
            root.method_32117("leg" + i, class_5606.method_32108().method_32101(0, 16).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, class_5605.field_27715), class_5603.method_32090(x, 12.0F, z));
        }
        return class_5607.method_32110(data, 64, 32);
    }

    @Override
    public class_630 method_32008() {
        return root;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        class_630 head = root.method_32086("head");
        head.field_3675 = headYaw * ((float) Math.PI / 180F);
        head.field_3654 = headPitch * ((float) Math.PI / 180F);
        for (int i = 0; i < 4; i++) {
            float phase = (i == 0 || i == 3) ? 0.0F : (float) Math.PI;
            root.method_32086("leg" + i).field_3654 = (float) Math.cos(limbAngle * 0.6662F + phase) * 1.4F * limbDistance;
        }
    }
}
