// Stand-in for Minecraft's RandomSwimmingGoal (class_1378): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** Random strolls for swimmers. */
public class class_1378 extends class_1379 {
    public class_1378(class_1314 mob, double speedModifier, int interval) {
        super(mob, speedModifier, interval);
    }

    @Override
    protected @Nullable class_243 method_6302() {
        return class_5532.method_31510(this.field_6566, 10, 7);
    }
}
