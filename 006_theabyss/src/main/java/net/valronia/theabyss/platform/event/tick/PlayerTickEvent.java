/*
 * Holds the player that ticked, which getEntity returns, and Post is its only concrete phase. Post
 * is not cancellable, so calling setCanceled(true) on it throws.
 */
package net.valronia.theabyss.platform.event.tick;

import net.minecraft.class_1657;
import net.valronia.theabyss.platform.event.Event;

/** Fired after a player has ticked. */
public abstract class PlayerTickEvent extends Event {
	private final class_1657 player;

	protected PlayerTickEvent(class_1657 player) {
		this.player = player;
	}

	public class_1657 getEntity() {
		return this.player;
	}

	public static class Post extends PlayerTickEvent {
		public Post(class_1657 player) {
			super(player);
		}
	}
}
