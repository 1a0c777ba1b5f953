// Stand-in for Minecraft's MobEntityRenderer / MobRenderer (class_927): only what this mod calls.
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    public class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    @Override
    protected boolean method_4055(T entity) {
        return super.method_4055(entity);
    }

    @Override
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        // Minecraft's also renders a mob whose leash holder is visible.
        return super.method_3933(entity, frustum, x, y, z);
    }
}
