/*
 * Single-method draw callback taking a class_332 and a class_9779, so it can be written as a
 * lambda.
 */
package net.valronia.theabyss.platform.client.gui;

import net.minecraft.class_332;
import net.minecraft.class_9779;

/** Functional stand-in for a layered HUD draw callback. */
@FunctionalInterface
public interface GuiLayer {
  void render(class_332 graphics, class_9779 deltaTracker);
}
