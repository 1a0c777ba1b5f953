/*
 * Pairs the HUD graphics context with the partial tick for events fired before and after the whole
 * HUD is drawn. Both fields are final and shared by Pre and Post.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Fired around drawing the whole HUD. */
public abstract class RenderGuiEvent extends Event {
	private final class_332 guiGraphics;
	private final class_9779 partialTick;

	protected RenderGuiEvent(class_332 guiGraphics, class_9779 partialTick) {
		this.guiGraphics = guiGraphics;
		this.partialTick = partialTick;
	}

	public class_332 getGuiGraphics() { return guiGraphics; }
	public class_9779 getPartialTick() { return partialTick; }

	/** Before the HUD; canceling skips it. */
	public static class Pre extends RenderGuiEvent implements ICancellableEvent {
		public Pre(class_332 guiGraphics, class_9779 partialTick) {
			super(guiGraphics, partialTick);
		}
	}

	/** After the HUD. */
	public static class Post extends RenderGuiEvent {
		public Post(class_332 guiGraphics, class_9779 partialTick) {
			super(guiGraphics, partialTick);
		}
	}
}
