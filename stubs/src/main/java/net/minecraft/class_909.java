// Stand-in for Minecraft's BipedEntityRenderer / HumanoidMobRenderer (class_909): only what this mod calls.
package net.minecraft;

public abstract class class_909<T extends class_1308, M extends class_572<T>> extends class_927<T, M> {
    public class_909(class_5617.class_5618 ctx, M model, float shadowRadius) {
        this(ctx, model, shadowRadius, 1.0F, 1.0F, 1.0F);
    }

    public class_909(class_5617.class_5618 ctx, M model, float shadowRadius, float scaleX, float scaleY, float scaleZ) {
        super(ctx, model, shadowRadius);
        // Only two layers are added; Minecraft's also adds an elytra layer.
        this.method_4046(new class_976<>(this, ctx.method_32170(), scaleX, scaleY, scaleZ, ctx.method_43338()));
        this.method_4046(new class_989<>(this, ctx.method_43338()));
    }
}
