/*
 * Holds at most one entity to skip when drawing. hide replaces it, isHidden compares by identity,
 * and it stays hidden until clear is called.
 */
package net.valronia.theabyss.platform.client;

import org.jspecify.annotations.Nullable;

/**
 * A single transient "do not render this entity" flag.
 */
public final class EntityRenderSuppression {

    /**
     * The entity currently suppressed from rendering, or {@code null}.
     */
    private static net.minecraft.@Nullable class_1297 hidden;

    private EntityRenderSuppression() {}

    /**
     * Stages {@code entity} so it is not drawn.
     */
    public static void hide(net.minecraft.class_1297 entity) {
        hidden = entity;
    }

    /**
     * Whether {@code entity} is currently staged as hidden.
     */
    public static boolean isHidden(net.minecraft.class_1297 entity) {
        // Reference comparison, so only the exact staged instance matches; nothing is matched
        // after clear.
        return hidden == entity;
    }

    /**
     * Clears the suppression flag.
     */
    public static void clear() {
        hidden = null;
    }
}
