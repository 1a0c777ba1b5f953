// Stand-in for Minecraft's CreeperEntityModel / CreeperModel (class_562): only what this mod calls.
package net.minecraft;

public class class_562<T extends class_1297> extends class_5597<T> {
    private final class_630 root;

    public class_562(class_630 root) {
        this.root = root;
    }

    @Override
    public class_630 method_32008() {
        return root;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }
}
