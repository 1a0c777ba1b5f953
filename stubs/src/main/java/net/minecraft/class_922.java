// Stand-in for Minecraft's LivingEntityRenderer (class_922): runs model pose and layers; drawing does nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    public final boolean method_4046(class_3887<T, M> feature) {
        return field_4738.add(feature);
    }

    @Override
    public M method_4038() {
        return field_4737;
    }

    @Override
    public final void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        float age = method_4045(entity, tickDelta);
        method_4058(entity, matrices, age, yaw, tickDelta, 1.0F);
        matrices.method_22905(-1.0F, -1.0F, 1.0F);
        method_4042(entity, matrices, tickDelta);
        // Limb swing, head yaw and pitch are passed as zero; Minecraft computes them from the
        // entity's motion and look.
        field_4737.method_2816(entity, 0.0F, 0.0F, tickDelta);
        field_4737.method_2819(entity, 0.0F, 0.0F, age, 0.0F, 0.0F);
        class_1921 layer = method_24302(entity, method_4056(entity), false, false);
        if (layer != null) {
            field_4737.method_2828(matrices, vertexConsumers.getBuffer(layer), light, class_4608.field_21444, -1);
        }
        for (class_3887<T, M> feature : field_4738) {
            feature.method_4199(matrices, vertexConsumers, light, entity, 0.0F, 0.0F, tickDelta, age, 0.0F, 0.0F);
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    protected class_1921 method_24302(T entity, boolean showBody, boolean translucent, boolean showOutline) {
        class_2960 texture = method_3931(entity);
        if (translucent) return class_1921.method_29379(texture);
        if (showBody) return field_4737.method_23500(texture);
        return showOutline ? class_1921.method_23287(texture) : null;
    }

    public static int method_23622(class_1309 entity, float whiteOverlayProgress) {
        // Always the same overlay value; Minecraft's turns the entity red while it is hurt or
        // dying.
        return class_4608.field_21444;
    }

    protected boolean method_4056(T entity) {
        return true;
    }

    protected float method_4045(T entity, float tickDelta) {
        // Just tickDelta; Minecraft's adds the entity's age in ticks.
        return tickDelta;
    }

    protected float method_23185(T entity, float tickDelta) {
        return 0.0F;
    }

    protected float method_4039(T entity) {
        return 90.0F;
    }

    protected boolean method_25450(T entity) {
        return false;
    }

    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        // Only the body turn; Minecraft's also tilts dying, sleeping and spinning entities.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
    }

    protected void method_4042(T entity, class_4587 matrices, float amount) {
    }

    @Override
    protected boolean method_3921(T entity) {
        return method_4055(entity);
    }

    protected boolean method_4055(T entity) {
        return false;
    }

    @Override
    protected final float method_55831(T entity) {
        return method_55833(entity);
    }

    protected float method_55833(T entity) {
        return super.method_55831(entity);
    }
}
