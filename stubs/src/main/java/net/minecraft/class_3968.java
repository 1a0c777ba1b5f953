// Stand-in for Minecraft's AbstractZombieModel (class_3968): only what this mod calls.
package net.minecraft;

public abstract class class_3968<T extends class_1588> extends class_572<T> {
    protected class_3968(class_630 root) {
        super(root);
    }

    public abstract boolean method_17790(T entity);

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        // Both arms are set to a fixed -1.5 only when aggressive, unlike the game, which always
        // raises both arms (further when aggressive) and adds attack swing and idle bob.
        if (method_17790(entity)) {
            field_3401.field_3654 = -1.5F;
            field_27433.field_3654 = -1.5F;
        }
    }
}
