// Stand-in for Minecraft's LeapAtTargetGoal (class_1359): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;

/** Leaps at a target 2 to 4 blocks away when standing on the ground. */
public class class_1359 extends class_1352 {
    private final class_1308 mob;
    private final float yd;
    private class_1309 target;

    public class_1359(class_1308 mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18407, class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        this.target = this.mob.method_5968();
        // Unlike Minecraft, this stub does not also refuse to leap while the mob carries a rider.
        if (this.target == null || !this.mob.method_24828()) {
            return false;
        }
        double d = this.mob.method_5858(this.target);
        return d >= 4.0 && d <= 16.0 && this.mob.method_59922().method_43048(method_38848(5)) == 0;
    }

    @Override
    public boolean method_6266() {
        return !this.mob.method_24828();
    }

    @Override
    public void method_6269() {
        class_243 motion = this.mob.method_18798();
        class_243 dir = new class_243(this.target.method_23317() - this.mob.method_23317(), 0.0, this.target.method_23321() - this.mob.method_23321());
        if (dir.method_1027() > 1.0E-7) {
            dir = dir.method_1029().method_1021(0.4).method_1019(motion.method_1021(0.2));
        }
        this.mob.method_18800(dir.field_1352, this.yd, dir.field_1350);
    }
}
