// Stand-in for Minecraft's RandomLookAroundGoal (class_1376): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;

/** Now and then looks in a random direction for a second or two. */
public class class_1376 extends class_1352 {
    private final class_1308 mob;
    private double relX;
    private double relZ;
    private int lookTime;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        return this.mob.method_59922().method_43057() < 0.02F;
    }

    @Override
    public boolean method_6266() {
        return this.lookTime >= 0;
    }

    @Override
    public void method_6269() {
        double angle = Math.PI * 2 * this.mob.method_59922().method_43058();
        this.relX = Math.cos(angle);
        this.relZ = Math.sin(angle);
        this.lookTime = this.method_38847(20 + this.mob.method_59922().method_43048(20));
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        this.lookTime--;
        this.mob.method_5988().method_6230(this.mob.method_23317() + this.relX, this.mob.method_23320(), this.mob.method_23321() + this.relZ, 10.0F, 40.0F);
    }
}
