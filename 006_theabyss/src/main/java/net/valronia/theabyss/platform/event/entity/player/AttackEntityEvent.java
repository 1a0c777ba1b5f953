/*
 * Holds the attacking player and the attacked entity, both fixed at construction. Note that
 * getEntity returns the player, not the target. Implementing ICancellableEvent lets listeners call
 * setCanceled(true).
 */
package net.valronia.theabyss.platform.event.entity.player;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Fired when a player attacks an entity; canceling stops the attack. */
public class AttackEntityEvent extends Event implements ICancellableEvent {
	private final class_1657 player;
	private final class_1297 target;

	public AttackEntityEvent(class_1657 player, class_1297 target) {
		this.player = player;
		this.target = target;
	}

	public class_1657 getEntity() {
		return this.player;
	}

	public class_1297 getTarget() {
		return this.target;
	}
}
