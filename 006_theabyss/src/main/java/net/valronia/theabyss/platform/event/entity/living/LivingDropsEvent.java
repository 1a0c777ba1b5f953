/*
 * Exposes a class_1309 together with a Collection of class_1542 drops. The collection is kept and
 * returned by reference, so adding to or removing from getDrops() changes the very collection the
 * constructor received.
 */
package net.valronia.theabyss.platform.event.entity.living;

import java.util.Collection;

import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

public class LivingDropsEvent extends Event implements ICancellableEvent {
	private final Collection<class_1542> drops;
	private final class_1309 entity;

	public LivingDropsEvent(Collection<class_1542> drops, class_1309 entity) {
		this.drops = drops;
		this.entity = entity;
	}

	public Collection<class_1542> getDrops() {
		return this.drops;
	}

	public class_1309 getEntity() {
		return this.entity;
	}
}
