/*
 * Holds the ticking entity for two phases that share one getter. Only Pre implements
 * ICancellableEvent, so setCanceled(true) succeeds on Pre and throws UnsupportedOperationException
 * on Post.
 */
package net.valronia.theabyss.platform.event.tick;

import net.minecraft.class_1297;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Fired around an entity's tick; canceling {@link Pre} skips the tick. */
public abstract class EntityTickEvent extends Event {
	private final class_1297 entity;

	protected EntityTickEvent(class_1297 entity) {
		this.entity = entity;
	}

	public class_1297 getEntity() {
		return this.entity;
	}

	/**
	 * The marker interface is all that makes this phase cancellable.
	 */
	public static class Pre extends EntityTickEvent implements ICancellableEvent {
		public Pre(class_1297 entity) {
			super(entity);
		}
	}

	public static class Post extends EntityTickEvent {
		public Post(class_1297 entity) {
			super(entity);
		}
	}
}
