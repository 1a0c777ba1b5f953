/*
 * Holds the level that ticked, and Post is its only concrete phase. Post is not cancellable, so
 * calling setCanceled(true) on it throws.
 */
package net.valronia.theabyss.platform.event.tick;

import net.minecraft.class_1937;
import net.valronia.theabyss.platform.event.Event;

/** Fired after a level has ticked. */
public abstract class LevelTickEvent extends Event {
	private final class_1937 level;

	protected LevelTickEvent(class_1937 level) {
		this.level = level;
	}

	public class_1937 getLevel() {
		return this.level;
	}

	public static class Post extends LevelTickEvent {
		public Post(class_1937 level) {
			super(level);
		}
	}
}
