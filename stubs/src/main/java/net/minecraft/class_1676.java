// Stand-in for Minecraft's Projectile (class_1676): only what this mod calls.
package net.minecraft;

import java.util.UUID;
import org.jspecify.annotations.Nullable;

/** An entity that is shot: it has an owner, a launch, and hit callbacks. */
public abstract class class_1676 extends class_1297 {
    private @Nullable UUID ownerUUID;
    private @Nullable class_1297 cachedOwner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 level) {
        super(type, level);
    }

    /** setOwner */
    public void method_7432(@Nullable class_1297 owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.method_5667();
    }

    /** getOwner */
    public @Nullable class_1297 method_24921() {
        if (this.cachedOwner != null && !this.cachedOwner.method_31481()) {
            return this.cachedOwner;
        }
        if (this.ownerUUID != null && this.method_37908() != null) {
            for (class_1297 e : this.method_37908().entities()) {
                if (this.ownerUUID.equals(e.method_5667())) {
                    this.cachedOwner = e;
                    return e;
                }
            }
        }
        return null;
    }

    /** shoot: launches along (x, y, z) at the velocity, spread by inaccuracy. */
    public void method_7485(double x, double y, double z, float velocity, float inaccuracy) {
        class_243 dir = new class_243(x, y, z).method_1029();
        class_5819 random = this.method_59922();
        dir = dir.method_1031(random.method_43385(0.0, 0.0172275 * inaccuracy), random.method_43385(0.0, 0.0172275 * inaccuracy),
                random.method_43385(0.0, 0.0172275 * inaccuracy)).method_1021(velocity);
        this.method_18799(dir);
        double horizontal = dir.method_37267();
        this.method_36456((float) (Math.atan2(dir.field_1352, dir.field_1350) * 180.0F / (float) Math.PI));
        this.method_36457((float) (Math.atan2(dir.field_1351, horizontal) * 180.0F / (float) Math.PI));
    }

    /** shootFromRotation */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float velocity, float inaccuracy) {
        float rad = (float) Math.PI / 180F;
        double x = -Math.sin(yaw * rad) * Math.cos(pitch * rad);
        double y = -Math.sin((pitch + roll) * rad);
        double z = Math.cos(yaw * rad) * Math.cos(pitch * rad);
        this.method_7485(x, y, z, velocity, inaccuracy);
    }

    /** canHitEntity: not spectators, not the owner's vehicle or riders, only pickable entities. */
    protected boolean method_26958(class_1297 target) {
        if (!target.method_5863() || target.method_7325()) {
            return false;
        }
        class_1297 owner = this.method_24921();
        return owner == null || !owner.method_5794(target);
    }

    /** onHit: dispatches to the entity or block callback. */
    protected void method_7488(class_239 hit) {
        if (hit.method_17783() == class_239.class_240.field_1331) {
            this.method_7454((class_3966) hit);
        } else if (hit.method_17783() == class_239.class_240.field_1332) {
            this.method_24920((class_3965) hit);
        }
    }

    /** onHitEntity */
    protected void method_7454(class_3966 hit) {
    }

    /** onHitBlock */
    protected void method_24920(class_3965 hit) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
        if (this.ownerUUID != null) {
            tag.method_25927("Owner", this.ownerUUID);
        }
    }

    @Override
    protected void method_5749(class_2487 tag) {
        if (tag.method_25928("Owner")) {
            this.ownerUUID = tag.method_25926("Owner");
            this.cachedOwner = null;
        }
    }
    /** deflect(deflection, deflector, owner, fromAttack): turns the projectile aside and, given an owner, hands it over. */
    public boolean method_59859(class_9109 deflection, class_1297 deflector, class_1297 owner, boolean fromAttack) {
        deflection.method_56116(this, deflector, this.method_59922());
        if (owner != null) this.method_7432(owner);
        return true;
    }
}
