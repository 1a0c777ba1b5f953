/*
 * Follows the same pre/post pattern as the whole-HUD event, but for one HUD layer identified by
 * its id. The id can be compared with the constants in VanillaGuiLayers.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Fired around drawing one HUD layer. */
public abstract class RenderGuiLayerEvent extends Event {
	private final class_332 guiGraphics;
	private final class_9779 partialTick;
	/**
	 * The layer id. Pre and Post each take it from their own caller; nothing in this class ties
	 * the two events together.
	 */
	private final class_2960 name;

	protected RenderGuiLayerEvent(class_332 guiGraphics, class_9779 partialTick, class_2960 name) {
		this.guiGraphics = guiGraphics;
		this.partialTick = partialTick;
		this.name = name;
	}

	public class_332 getGuiGraphics() { return guiGraphics; }
	public class_9779 getPartialTick() { return partialTick; }
	public class_2960 getName() { return name; }

	/** Before the layer; canceling skips it. */
	public static class Pre extends RenderGuiLayerEvent implements ICancellableEvent {
		public Pre(class_332 guiGraphics, class_9779 partialTick, class_2960 name) {
			super(guiGraphics, partialTick, name);
		}
	}

	/** After the layer. */
	public static class Post extends RenderGuiLayerEvent {
		public Post(class_332 guiGraphics, class_9779 partialTick, class_2960 name) {
			super(guiGraphics, partialTick, name);
		}
	}
}
