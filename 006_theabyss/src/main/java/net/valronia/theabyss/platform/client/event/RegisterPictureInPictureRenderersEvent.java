/*
 * Abstract event mapping a picture-in-picture render-state class to a supplier of renderers. The
 * shared type T ties each supplier's renderer to the state class it is registered for.
 */
package net.valronia.theabyss.platform.client.event;

import java.util.function.Supplier;

import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.valronia.theabyss.platform.event.Event;

public abstract class RegisterPictureInPictureRenderersEvent extends Event {
   public abstract <T extends PictureInPictureRenderState> void register(Class<T> renderStateClass, Supplier<PictureInPictureRenderer<T>> rendererFactory);
}
