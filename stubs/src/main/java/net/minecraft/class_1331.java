// Stand-in for Minecraft's FlyingMoveControl (class_1331): only what this mod calls.
package net.minecraft;

/** Moves a flying mob straight toward the wanted position in three dimensions. */
public class class_1331 extends class_1335 {
    /**
     * maxTurn is stored but never read here. In Minecraft it caps each tick's pitch change, and
     * motion comes from setSpeed and vertical input rather than the direct velocity set below.
     */
    private final int maxTurn;
    private final boolean hoversInPlace;

    public class_1331(class_1308 mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void method_6240() {
        if (this.field_6374 == class_1335.class_1336.field_6378) {
            this.field_6374 = class_1335.class_1336.field_6377;
            this.field_6371.method_5875(true);
            double dx = this.field_6370 - this.field_6371.method_23317();
            double dy = this.field_6369 - this.field_6371.method_23318();
            double dz = this.field_6367 - this.field_6371.method_23321();
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (length < 1.0E-5) {
                this.field_6371.method_18800(0, 0, 0);
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * 180.0F / (float) Math.PI) - 90.0F;
            this.field_6371.method_36456(this.method_6238(this.field_6371.method_36454(), yaw, 90.0F));
            double attr = this.field_6371.method_24828() ? this.field_6371.method_45325(class_5134.field_23719)
                    : this.field_6371.method_45325(class_5134.field_23720);
            float speed = (float) (this.field_6372 * attr);
            this.field_6371.method_6125(speed);
            double step = Math.min(speed, length);
            this.field_6371.method_18800(dx / length * step, dy / length * step, dz / length * step);
        } else {
            if (!this.hoversInPlace) {
                this.field_6371.method_5875(false);
            }
            this.field_6371.method_5930(0.0F);
        }
    }
}
