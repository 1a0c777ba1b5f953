/*
 * Carries a heal amount and the class_1309 receiving it. The float amount is mutable through
 * setAmount, so a handler can scale it, zero it or leave it unchanged.
 */
package net.valronia.theabyss.platform.event.entity.living;

import net.minecraft.class_1309;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

public class LivingHealEvent extends Event implements ICancellableEvent {
	private float amount;
	private final class_1309 entity;

	public LivingHealEvent(float amount, class_1309 entity) {
		this.amount = amount;
		this.entity = entity;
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
}
