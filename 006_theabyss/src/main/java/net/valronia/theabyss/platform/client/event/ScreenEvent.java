/*
 * Holds the screen common to all screen events. Render adds the graphics context, the mouse
 * position and the partial tick. Post, its only concrete subclass here, is the event for after the
 * screen has been drawn.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_332;
import net.minecraft.class_437;
import net.valronia.theabyss.platform.event.Event;

/** Screen events. */
public abstract class ScreenEvent extends Event {
	private final class_437 screen;

	protected ScreenEvent(class_437 screen) {
		this.screen = screen;
	}

	public class_437 getScreen() { return screen; }

	/** Screen drawing. */
	public abstract static class Render extends ScreenEvent {
		private final class_332 guiGraphics;
		/**
		 * The mouse coordinates are stored as the ints the caller passes in; nothing here converts
		 * or scales them.
		 */
		private final int mouseX;
		private final int mouseY;
		private final float partialTick;

		protected Render(class_437 screen, class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
			super(screen);
			this.guiGraphics = guiGraphics;
			this.mouseX = mouseX;
			this.mouseY = mouseY;
			this.partialTick = partialTick;
		}

		public class_332 getGuiGraphics() { return guiGraphics; }
		public int getMouseX() { return mouseX; }
		public int getMouseY() { return mouseY; }
		public float getPartialTick() { return partialTick; }

		/** After the screen has been drawn. */
		public static class Post extends Render {
			public Post(class_437 screen, class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
				super(screen, guiGraphics, mouseX, mouseY, partialTick);
			}
		}
	}
}
