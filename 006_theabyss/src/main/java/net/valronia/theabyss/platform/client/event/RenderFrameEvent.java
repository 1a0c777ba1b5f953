/*
 * Gives listeners the frame's partial-tick object. Pre, the only concrete subclass here, fires
 * before the frame is drawn and is not cancellable.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_9779;
import net.valronia.theabyss.platform.event.Event;

/** Fired around each rendered frame. */
public abstract class RenderFrameEvent extends Event {
	private final class_9779 partialTick;

	protected RenderFrameEvent(class_9779 partialTick) {
		this.partialTick = partialTick;
	}

	public class_9779 getPartialTick() { return partialTick; }

	/** Before the frame is drawn. */
	public static class Pre extends RenderFrameEvent {
		public Pre(class_9779 partialTick) {
			super(partialTick);
		}
	}
}
