// Stand-in for Minecraft's LookControl (class_1333): only what this mod calls.
package net.minecraft;

/** Turns a mob's head (and pitch) toward a wanted point, by at most the given steps a tick. */
public class class_1333 {
    protected final class_1308 mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX, wantedY, wantedZ;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    /** setLookAt(Vec3) */
    public void method_19615(class_243 pos) {
        this.method_6230(pos.field_1352, pos.field_1351, pos.field_1350, this.mob.method_20240(), this.mob.method_5978());
    }

    /** setLookAt(Entity, yaw step, pitch step) */
    public void method_6226(class_1297 entity, float yMaxRotSpeed, float xMaxRotAngle) {
        this.method_6230(entity.method_23317(), entity.method_23320(), entity.method_23321(), yMaxRotSpeed, xMaxRotAngle);
    }

    /** setLookAt(x, y, z, yaw step, pitch step) */
    public void method_6230(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.lookAtCooldown = 2;
    }

    /** isLookingAtTarget */
    public boolean method_38970() {
        return this.lookAtCooldown > 0;
    }

    /** getWantedX */
    public double method_6225() {
        return this.wantedX;
    }

    /** getWantedY */
    public double method_6227() {
        return this.wantedY;
    }

    /** getWantedZ */
    public double method_6228() {
        return this.wantedZ;
    }

    /** tick */
    public void method_6231() {
        if (this.lookAtCooldown > 0) {
            this.lookAtCooldown--;
            double dx = this.wantedX - this.mob.method_23317();
            double dy = this.wantedY - this.mob.method_23320();
            double dz = this.wantedZ - this.mob.method_23321();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dx) > 1.0E-5 || Math.abs(dz) > 1.0E-5) {
                float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
                this.mob.field_6241 = class_1335.rotlerp(this.mob.field_6241, yaw, this.yMaxRotSpeed);
            }
            float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI);
            this.mob.method_36457(class_1335.rotlerp(this.mob.method_36455(), pitch, this.xMaxRotAngle));
        }
    }
}
