/*
 * Holds the projectile and the hit result of its impact, both fixed at construction. Because it
 * implements ICancellableEvent, setCanceled(true) is allowed here, while events without that
 * marker throw UnsupportedOperationException.
 */
package net.valronia.theabyss.platform.event.entity;

import net.minecraft.class_1676;
import net.minecraft.class_239;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Fired when a projectile hits something; canceling stops the impact. */
public class ProjectileImpactEvent extends Event implements ICancellableEvent {
	private final class_1676 projectile;
	private final class_239 rayTraceResult;

	public ProjectileImpactEvent(class_1676 projectile, class_239 rayTraceResult) {
		this.projectile = projectile;
		this.rayTraceResult = rayTraceResult;
	}

	public class_1676 getProjectile() {
		return this.projectile;
	}

	public class_239 getRayTraceResult() {
		return this.rayTraceResult;
	}
}
