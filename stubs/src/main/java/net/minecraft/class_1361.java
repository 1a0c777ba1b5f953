// Stand-in for Minecraft's LookAtPlayerGoal (class_1361): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;
import org.jspecify.annotations.Nullable;

/** Now and then looks at the nearest entity of a class within a distance. */
public class class_1361 extends class_1352 {
    /** mob */
    protected final class_1308 field_6484;
    /** lookAt */
    protected @Nullable class_1297 field_6482;
    /** lookDistance */
    protected final float lookDistance;
    private final float probability;
    private final Class<? extends class_1309> lookAtType;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, 0.02F);
    }

    public class_1361(class_1308 mob, Class<? extends class_1309> lookAtType, float lookDistance, float probability) {
        this.field_6484 = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.probability = probability;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (this.field_6484.method_59922().method_43057() >= this.probability) {
            return false;
        }
        if (this.field_6484.method_5968() != null) {
            this.field_6482 = this.field_6484.method_5968();
        } else {
            class_1309 best = null;
            double bestDistance = (double) this.lookDistance * this.lookDistance;
            // Takes every entity of the type in the box except the mob itself, while Minecraft
            // also applies non-combat targeting conditions within the look distance and skips
            // entities riding in the same vehicle as the mob.
            for (class_1309 e : this.field_6484.method_37908().method_8390(this.lookAtType,
                    this.field_6484.method_5829().method_1009(this.lookDistance, 3.0, this.lookDistance), e -> e != this.field_6484)) {
                double d = this.field_6484.method_5858(e);
                if (d <= bestDistance) {
                    bestDistance = d;
                    best = e;
                }
            }
            this.field_6482 = best;
        }
        return this.field_6482 != null;
    }

    @Override
    public boolean method_6266() {
        return this.field_6482 != null && this.field_6482.method_5805()
                && this.field_6484.method_5858(this.field_6482) <= (double) this.lookDistance * this.lookDistance && this.lookTime > 0;
    }

    @Override
    public void method_6269() {
        this.lookTime = this.method_38847(40 + this.field_6484.method_59922().method_43048(40));
    }

    @Override
    public void method_6270() {
        this.field_6482 = null;
    }

    @Override
    public void method_6268() {
        if (this.field_6482 != null && this.field_6482.method_5805()) {
            this.field_6484.method_5988().method_6230(this.field_6482.method_23317(), this.field_6482.method_23320(), this.field_6482.method_23321(), 10.0F, 40.0F);
            this.lookTime--;
        }
    }
}
