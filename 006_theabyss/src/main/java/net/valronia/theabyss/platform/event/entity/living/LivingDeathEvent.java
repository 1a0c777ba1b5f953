/*
 * Pairs the dying living entity with the damage source, both fixed at construction. As an
 * ICancellableEvent it accepts setCanceled(true) without the inherited setter throwing.
 */
package net.valronia.theabyss.platform.event.entity.living;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Fired when a living entity dies; canceling keeps it alive. */
public class LivingDeathEvent extends Event implements ICancellableEvent {
	private final class_1309 entity;
	private final class_1282 source;

	public LivingDeathEvent(class_1309 entity, class_1282 source) {
		this.entity = entity;
		this.source = source;
	}

	public class_1309 getEntity() {
		return this.entity;
	}

	public class_1282 getSource() {
		return this.source;
	}
}
