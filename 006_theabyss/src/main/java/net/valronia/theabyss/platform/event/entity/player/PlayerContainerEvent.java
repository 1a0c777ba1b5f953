/*
 * Nests one event, Open, which records only the class_1657 involved; the outer abstract class
 * groups it under one type.
 */
package net.valronia.theabyss.platform.event.entity.player;

import net.minecraft.class_1657;
import net.valronia.theabyss.platform.event.Event;

public abstract class PlayerContainerEvent extends Event {
	public static class Open extends PlayerContainerEvent {
		private final class_1657 entity;

		public Open(class_1657 entity) {
			this.entity = entity;
		}

		public class_1657 getEntity() {
			return this.entity;
		}
	}
}
