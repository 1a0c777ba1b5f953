/*
 * Passes the data for drawing one boss bar to listeners. They can cancel the draw, or change the
 * increment, which is the only mutable field on the event. The graphics context, partial tick,
 * boss event and x/y position are fixed at construction.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_332;
import net.minecraft.class_345;
import net.minecraft.class_9779;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Events that let the HUD overlays be customised. */
public abstract class CustomizeGuiOverlayEvent extends Event {
	/** Fired for each boss bar drawn; canceling skips the vanilla bar. */
	public static class BossEventProgress extends CustomizeGuiOverlayEvent implements ICancellableEvent {
		private final class_332 guiGraphics;
		private final class_9779 partialTick;
		private final class_345 bossEvent;
		private final int x;
		private final int y;
		/**
		 * Not final: setIncrement replaces the value given to the constructor, and getIncrement
		 * returns whatever the last listener set.
		 */
		private int increment;

		public BossEventProgress(class_332 guiGraphics, class_9779 partialTick, class_345 bossEvent, int x, int y, int increment) {
			this.guiGraphics = guiGraphics;
			this.partialTick = partialTick;
			this.bossEvent = bossEvent;
			this.x = x;
			this.y = y;
			this.increment = increment;
		}

		public class_332 getGuiGraphics() { return guiGraphics; }
		public class_9779 getPartialTick() { return partialTick; }
		public class_345 getBossEvent() { return bossEvent; }
		public int getX() { return x; }
		public int getY() { return y; }
		public int getIncrement() { return increment; }
		public void setIncrement(int increment) { this.increment = increment; }
	}
}
