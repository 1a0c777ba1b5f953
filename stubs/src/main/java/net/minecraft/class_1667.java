// Stand-in for Minecraft's Arrow (class_1667): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A plain arrow. */
public class class_1667 extends class_1665 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 level) {
        super(type, level);
    }

    public class_1667(class_1937 level, class_1309 owner, class_1799 pickupItemStack, @Nullable class_1799 firedFromWeapon) {
        super(class_1299.field_6122, owner, level, pickupItemStack, firedFromWeapon);
    }

    @Override
    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8107);
    }

    /**
     * This stub syncs no data; Minecraft's Arrow syncs its effect colour.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }
}
