/*
 * Bundles a class_1309 with the class_1309 it is about to target. Both references are final, so
 * listeners can read the pair, but nothing here changes the target.
 */
package net.valronia.theabyss.platform.event.entity.living;

import net.minecraft.class_1309;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

public class LivingChangeTargetEvent extends Event implements ICancellableEvent {
	private final class_1309 entity;
	private final class_1309 newAboutToBeSetTarget;

	public LivingChangeTargetEvent(class_1309 entity, class_1309 newAboutToBeSetTarget) {
		this.entity = entity;
		this.newAboutToBeSetTarget = newAboutToBeSetTarget;
	}

	public class_1309 getEntity() {
		return this.entity;
	}

	public class_1309 getNewAboutToBeSetTarget() {
		return this.newAboutToBeSetTarget;
	}
}
