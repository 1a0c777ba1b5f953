/*
 * Nests an abstract visibility event whose implementations must supply the entity and apply a
 * numeric visibility modifier.
 */
package net.valronia.theabyss.platform.event.entity.living;

import net.minecraft.class_1297;
import net.valronia.theabyss.platform.event.Event;

public abstract class LivingEvent extends Event {

	public static abstract class LivingVisibilityEvent extends LivingEvent {
		public abstract class_1297 getEntity();

		public abstract void modifyVisibility(double modifier);
	} 
}
