// Stand-in for Minecraft's NearestAttackableTargetGoal (class_1400): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;
import java.util.function.Predicate;
import org.jspecify.annotations.Nullable;

/** Targets the nearest attackable entity of a class within follow range, checked now and then. */
public class class_1400<T extends class_1309> extends class_1405 {
    /** targetType */
    protected final Class<T> field_6643;
    /** randomInterval */
    protected final int field_6641;
    private final @Nullable Predicate<class_1309> selector;
    /** target */
    protected @Nullable class_1309 field_6644;

    public class_1400(class_1308 mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public class_1400(class_1308 mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
        this(mob, targetType, 10, mustSee, mustReach, null);
    }

    public class_1400(class_1308 mob, Class<T> targetType, boolean mustSee, Predicate<class_1309> selector) {
        this(mob, targetType, 10, mustSee, false, selector);
    }

    public class_1400(class_1308 mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<class_1309> selector) {
        super(mob, mustSee, mustReach);
        this.field_6643 = targetType;
        this.field_6641 = method_38848(randomInterval);
        this.selector = selector;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        if (this.field_6641 > 0 && this.field_6660.method_59922().method_43048(this.field_6641) != 0) {
            return false;
        }
        this.method_18415();
        return this.field_6644 != null;
    }

    /** findTarget: the nearest candidate that can be attacked. */
    protected void method_18415() {
        // Minecraft measures candidate distance from the mob's eye height and, for player targets,
        // searches the level's players instead of the entities in this box.
        double range = this.method_6326();
        class_238 box = this.field_6660.method_5829().method_1009(range, 4.0, range);
        class_1309 best = null;
        double bestDistance = Double.MAX_VALUE;
        for (T candidate : this.field_6660.method_37908().method_8390(this.field_6643, box, e -> true)) {
            if ((this.selector == null || this.selector.test(candidate)) && this.method_6328(candidate)) {
                double d = this.field_6660.method_5858(candidate);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = candidate;
                }
            }
        }
        this.field_6644 = best;
    }

    @Override
    public void method_6269() {
        this.field_6660.method_5980(this.field_6644);
        super.method_6269();
    }

    /** setTarget */
    public void method_18416(@Nullable class_1309 target) {
        this.field_6644 = target;
    }
}
