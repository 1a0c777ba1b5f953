// Stand-in for Minecraft's MoveControl (class_1335): only what this mod calls.
package net.minecraft;

/**
 * Steers a mob toward a wanted position: turns its yaw by at most 90 degrees a tick and pushes it
 * forward at the wanted speed times its movement-speed attribute (the stand-in sets the horizontal
 * motion directly instead of going through travel()).
 */
public class class_1335 {
    /** mob */
    protected final class_1308 field_6371;
    /** wantedX */
    protected double field_6370;
    /** wantedY */
    protected double field_6369;
    /** wantedZ */
    protected double field_6367;
    /** speedModifier */
    protected double field_6372;
    /** strafeForwards */
    protected float field_6368;
    /** strafeRight */
    protected float field_6373;
    /** operation */
    protected class_1336 field_6374 = class_1336.field_6377;

    public class_1335(class_1308 mob) {
        this.field_6371 = mob;
    }

    /** hasWanted */
    public boolean method_6241() {
        return this.field_6374 == class_1336.field_6378;
    }

    /** getSpeedModifier */
    public double method_6242() {
        return this.field_6372;
    }

    /** getWantedX */
    public double method_6236() {
        return this.field_6370;
    }

    /** getWantedY */
    public double method_6235() {
        return this.field_6369;
    }

    /** getWantedZ */
    public double method_6237() {
        return this.field_6367;
    }

    /** setWantedPosition */
    public void method_6239(double x, double y, double z, double speed) {
        this.field_6370 = x;
        this.field_6369 = y;
        this.field_6367 = z;
        this.field_6372 = speed;
        if (this.field_6374 != class_1336.field_6379) {
            this.field_6374 = class_1336.field_6378;
        }
    }

    /** strafe */
    public void method_6243(float forward, float right) {
        this.field_6374 = class_1336.field_6376;
        this.field_6368 = forward;
        this.field_6373 = right;
        this.field_6372 = 0.25;
    }

    protected float groundSpeed() {
        return (float) (this.field_6372 * this.field_6371.method_45325(class_5134.field_23719));
    }

    /** tick */
    public void method_6240() {
        if (this.field_6374 == class_1336.field_6376) {
            float speed = this.groundSpeed();
            float yawRad = this.field_6371.method_36454() * ((float) Math.PI / 180F);
            double sin = Math.sin(yawRad);
            double cos = Math.cos(yawRad);
            // Minecraft scales forward and right so their combined length stays within the speed,
            // and drops a direction that leads onto unwalkable ground. Here each input just
            // multiplies the speed.
            double vx = -sin * this.field_6368 * speed + cos * this.field_6373 * speed;
            double vz = cos * this.field_6368 * speed + sin * this.field_6373 * speed;
            this.field_6371.method_6125(speed);
            this.field_6371.method_18800(vx, this.field_6371.method_18798().field_1351, vz);
            this.field_6374 = class_1336.field_6377;
        } else if (this.field_6374 == class_1336.field_6378) {
            this.field_6374 = class_1336.field_6377;
            double dx = this.field_6370 - this.field_6371.method_23317();
            double dz = this.field_6367 - this.field_6371.method_23321();
            double dy = this.field_6369 - this.field_6371.method_23318();
            double horizontal = dx * dx + dz * dz;
            if (horizontal + dy * dy < 2.5E-7) {
                this.field_6371.method_5930(0.0F);
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * 180.0F / (float) Math.PI) - 90.0F;
            this.field_6371.method_36456(this.method_6238(this.field_6371.method_36454(), yaw, 90.0F));
            float speed = this.groundSpeed();
            this.field_6371.method_6125(speed);
            double length = Math.sqrt(horizontal);
            double step = Math.min(speed, length);
            if (length > 1.0E-4) {
                this.field_6371.method_18800(dx / length * step, this.field_6371.method_18798().field_1351, dz / length * step);
            }
            // Minecraft compares dy with the mob's own step height rather than a fixed 0.6. It
            // also jumps when the target block's collision shape rises above the mob; this stub
            // does neither.
            if (dy > 0.6 && horizontal < Math.max(1.0F, this.field_6371.method_17681())) {
                this.field_6371.method_5993().method_6233();
                this.field_6374 = class_1336.field_6379;
            }
        } else if (this.field_6374 == class_1336.field_6379) {
            this.field_6371.method_6125(this.groundSpeed());
            if (this.field_6371.method_24828()) {
                this.field_6374 = class_1336.field_6377;
            }
        } else {
            this.field_6371.method_5930(0.0F);
        }
    }

    /** rotlerp: turns from one yaw toward another by at most maxStep degrees. */
    protected float method_6238(float from, float to, float maxStep) {
        return rotlerp(from, to, maxStep);
    }

    static float rotlerp(float from, float to, float maxStep) {
        float delta = class_3532.method_15393(to - from);
        if (delta > maxStep) {
            delta = maxStep;
        }
        if (delta < -maxStep) {
            delta = -maxStep;
        }
        return from + delta;
    }

    /** MoveControl.Operation */
    public static enum class_1336 {
        /** WAIT */
        field_6377,
        /** MOVE_TO */
        field_6378,
        /** STRAFE */
        field_6376,
        /** JUMPING */
        field_6379
    }
}
