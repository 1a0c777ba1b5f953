// Stand-in for Minecraft's FloatGoal (class_1347): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;

/** Keeps the mob afloat by jumping while it is in water or lava. */
public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) {
        this.mob = mob;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18407));
        mob.method_5942().method_6354(true);
    }

    @Override
    public boolean method_6264() {
        return this.mob.method_5799() || this.mob.method_5771();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        if (this.mob.method_59922().method_43057() < 0.8F) {
            this.mob.method_5993().method_6233();
        }
    }
}
