/*
 * Holds an incoming damage amount along with the class_1309 entity and class_1282 source. Only the
 * amount can change after construction: setAmount overwrites it, so a handler halving 8.0 stores
 * 4.0, and getAmount then returns 4.0.
 */
package net.valronia.theabyss.platform.event.entity.living;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

public class LivingIncomingDamageEvent extends Event implements ICancellableEvent {
	private float amount;
	private final class_1309 entity;
	private final class_1282 source;

	public LivingIncomingDamageEvent(float amount, class_1309 entity, class_1282 source) {
		this.amount = amount;
		this.entity = entity;
		this.source = source;
	}

	public float getAmount() {
		return this.amount;
	}

	public void setAmount(float value) {
		this.amount = value;
	}

	public class_1309 getEntity() {
		return this.entity;
	}

	public class_1282 getSource() {
		return this.source;
	}
}
