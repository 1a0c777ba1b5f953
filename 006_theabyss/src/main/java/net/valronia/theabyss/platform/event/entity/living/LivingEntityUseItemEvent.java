package net.valronia.theabyss.platform.event.entity.living;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Item-use events of a living entity. */
public abstract class LivingEntityUseItemEvent extends Event {
	private final class_1309 entity;

	protected LivingEntityUseItemEvent(class_1309 entity) {
		this.entity = entity;
	}

	public class_1309 getEntity() {
		return this.entity;
	}

	/** Fired when the entity starts using an item; canceling stops the use. */
	public static class Start extends LivingEntityUseItemEvent implements ICancellableEvent {
		public Start(class_1309 entity) {
			super(entity);
		}
	}

	/** Fired when the entity finishes using an item. */
	public static class Finish extends LivingEntityUseItemEvent {
		private final class_1799 item;

		public Finish(class_1309 entity, class_1799 item) {
			super(entity);
			this.item = item;
		}

		public class_1799 getItem() {
			return this.item;
		}
	}
}
