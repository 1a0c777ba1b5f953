// Stand-in for NeoForge's ProjectileImpactEvent: posted when a projectile hits something; cancelling stops the hit.
package net.neoforged.neoforge.event.entity;

import net.minecraft.class_1676;
import net.minecraft.class_239;
import net.neoforged.bus.api.ICancellableEvent;

public class ProjectileImpactEvent extends EntityEvent implements ICancellableEvent {
    private final class_239 rayTraceResult;

    public ProjectileImpactEvent(class_1676 projectile, class_239 rayTraceResult) {
        super(projectile);
        this.rayTraceResult = rayTraceResult;
    }

    public class_239 getRayTraceResult() {
        return rayTraceResult;
    }

    public class_1676 getProjectile() {
        return (class_1676) getEntity();
    }
}
