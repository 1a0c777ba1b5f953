// Stand-in for Minecraft's EntityRenderer (class_897): only what this mod calls.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;
    private final class_327 textRenderer;
    protected float field_4672 = 1.0F;

    /** Shadow radius. */
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.method_32166();
        this.textRenderer = context.method_32171();
    }

    public abstract class_2960 method_3931(T entity);

    /**
     * Always true; vanilla culls against the frustum.
     */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        return true;
    }

    public class_243 method_23169(T entity, float tickDelta) {
        return class_243.field_1353;
    }

    /** Drawing does nothing in the stand-in. */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    protected boolean method_3921(T entity) {
        return false;
    }

    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
    }

    /**
     * This and the sky light below give 15; vanilla reads the level's light at pos.
     */
    protected int method_24087(T entity, class_2338 pos) {
        return 15;
    }

    protected int method_27950(T entity, class_2338 pos) {
        return 15;
    }

    public class_898 method_3940() {
        return field_4676;
    }

    public class_327 method_3932() {
        return textRenderer;
    }

    /** Shadow radius for this entity. */
    protected float method_55831(T entity) {
        return this.field_4673;
    }
}
