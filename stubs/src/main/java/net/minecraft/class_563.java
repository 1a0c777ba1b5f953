// Stand-in for Minecraft's ElytraEntityModel / ElytraModel (class_563): only what this mod calls.
package net.minecraft;

import java.util.List;

public class class_563<T extends class_1309> extends class_4592<T> {
    private final class_630 root;

    public class_563(class_630 root) {
        this.root = root;
    }

    @Override
    protected Iterable<class_630> method_22946() {
        return List.of();
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return List.of(root);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }
    /** setAngles(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch): the stand-in keeps no pose. */
    public void method_17079(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }
}
