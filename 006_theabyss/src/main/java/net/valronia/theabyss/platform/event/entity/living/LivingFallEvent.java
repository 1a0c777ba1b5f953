/*
 * Wraps a single class_1309 in a cancellable event that carries no data beyond that entity.
 */
package net.valronia.theabyss.platform.event.entity.living;

import net.minecraft.class_1309;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

public class LivingFallEvent extends Event implements ICancellableEvent {
	private final class_1309 entity;

	public LivingFallEvent(class_1309 entity) {
		this.entity = entity;
	}

	public class_1309 getEntity() {
		return this.entity;
	}
}
