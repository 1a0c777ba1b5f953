// Stand-in for Minecraft's RandomStrollGoal (class_1379): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;
import org.jspecify.annotations.Nullable;

/** Now and then walks to a random spot nearby. */
public class class_1379 extends class_1352 {
    /** mob */
    protected final class_1314 field_6566;
    /** wantedX, wantedY, wantedZ */
    protected double field_6563, field_6562, field_6561;
    /** speedModifier */
    protected final double field_6567;
    /** interval */
    protected int field_6564;

    public class_1379(class_1314 mob, double speedModifier) {
        this(mob, speedModifier, 120);
    }

    public class_1379(class_1314 mob, double speedModifier, int interval) {
        this.field_6566 = mob;
        this.field_6567 = speedModifier;
        this.field_6564 = interval;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (this.field_6566.method_5782()) {
            return false;
        }
        // Only the random roll remains here; Minecraft also stops a mob from strolling after it
        // has gone 100 or more ticks without action, and can force a stroll past the roll.
        if (this.field_6566.method_59922().method_43048(method_38848(this.field_6564)) != 0) {
            return false;
        }
        class_243 pos = this.method_6302();
        if (pos == null) {
            return false;
        }
        this.field_6563 = pos.field_1352;
        this.field_6562 = pos.field_1351;
        this.field_6561 = pos.field_1350;
        return true;
    }

    /** getPosition */
    protected @Nullable class_243 method_6302() {
        return class_5532.method_31510(this.field_6566, 10, 7);
    }

    @Override
    public boolean method_6266() {
        return !this.field_6566.method_5942().method_6357() && !this.field_6566.method_5782();
    }

    @Override
    public void method_6269() {
        this.field_6566.method_5942().method_6337(this.field_6563, this.field_6562, this.field_6561, this.field_6567);
    }

    @Override
    public void method_6270() {
        this.field_6566.method_5942().method_6340();
    }
}
