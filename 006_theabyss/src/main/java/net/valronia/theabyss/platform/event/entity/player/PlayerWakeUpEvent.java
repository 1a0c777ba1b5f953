/*
 * Wraps a single class_1657 in an event with no further data and no way to change it.
 */
package net.valronia.theabyss.platform.event.entity.player;

import net.minecraft.class_1657;
import net.valronia.theabyss.platform.event.Event;

public class PlayerWakeUpEvent extends Event {
	private final class_1657 entity;

	public PlayerWakeUpEvent(class_1657 entity) {
		this.entity = entity;
	}

	public class_1657 getEntity() {
		return this.entity;
	}
}
