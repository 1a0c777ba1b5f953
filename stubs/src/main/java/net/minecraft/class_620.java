// Stand-in for Minecraft's VillagerResemblingModel / VillagerModel (class_620): only what this mod calls.
package net.minecraft;

public class class_620<T extends class_1297> extends class_5597<T> implements class_3882 {
    private final class_630 root;

    public class_620(class_630 root) {
        this.root = root;
    }

    @Override
    public class_630 method_32008() {
        return root;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public class_630 method_2838() {
        // A missing head gives the root here; Minecraft's constructor throws instead.
        return root.method_41919("head") ? root.method_32086("head") : root;
    }
}
