/*
 * Reports an experience amount for a class_1309 and the class_1657 passed as attacker. The amount
 * is the one mutable field, read and rewritten through its getter and setter.
 */
package net.valronia.theabyss.platform.event.entity.living;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

public class LivingExperienceDropEvent extends Event implements ICancellableEvent {
	private final class_1657 attackingPlayer;
	/**
	 * An int with no bounds check: a negative or zero value passed to the constructor or setter is
	 * stored unchanged.
	 */
	private int droppedExperience;
	private final class_1309 entity;

	public LivingExperienceDropEvent(class_1657 attackingPlayer, int droppedExperience, class_1309 entity) {
		this.attackingPlayer = attackingPlayer;
		this.droppedExperience = droppedExperience;
		this.entity = entity;
	}

	public class_1657 getAttackingPlayer() {
		return this.attackingPlayer;
	}

	public int getDroppedExperience() {
		return this.droppedExperience;
	}

	public void setDroppedExperience(int value) {
		this.droppedExperience = value;
	}

	public class_1309 getEntity() {
		return this.entity;
	}
}
