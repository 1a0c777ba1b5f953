/*
 * Lets listeners add a GuiLayer under a new id, placed relative to an existing layer id: above
 * aboveLayer with registerAbove, or below belowLayer with registerBelow.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_2960;
import net.valronia.theabyss.platform.client.gui.GuiLayer;
import net.valronia.theabyss.platform.event.Event;

/**
 * Allows {@link GuiLayer}s to be registered above or below other GUI layers.
 */
public abstract class RegisterGuiLayersEvent extends Event {

    public abstract void registerAbove(
            class_2960 aboveLayer, class_2960 id, GuiLayer layer);

    public abstract void registerBelow(
            class_2960 belowLayer, class_2960 id, GuiLayer layer);
}
