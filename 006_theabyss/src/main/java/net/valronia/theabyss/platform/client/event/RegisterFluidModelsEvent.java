/*
 * Lets listeners describe how fluids render, with a FluidModel bound either to one fluid or to a
 * still and flowing pair. Fluids are passed as suppliers, so callers do not have to resolve them
 * before registering.
 */
package net.valronia.theabyss.platform.client.event;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.valronia.theabyss.platform.event.Event;

import org.jspecify.annotations.Nullable;

/**
 * Registers the rendering description of fluids.
 */
public abstract class RegisterFluidModelsEvent extends Event {

    /**
     * The rendering data for a fluid: its still and flowing texture ids, an optional overlay
     * texture, the tint applied to them, and whether the fluid should be treated as translucent.
     */
    public record FluidModel(class_2960 stillTexture, class_2960 flowingTexture, @Nullable class_2960 overlayTexture,
                             int tint, boolean translucent) {}

    /**
     * Binds the model to the single fluid that the supplier provides.
     */
    public abstract void register(FluidModel model, Supplier<? extends class_3611> fluid);

    /**
     * Binds the same model to both the still fluid and the flowing fluid.
     */
    public abstract void register(FluidModel model, Supplier<? extends class_3611> still,
                                  Supplier<? extends class_3611> flowing);
}
