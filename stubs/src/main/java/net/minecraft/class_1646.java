// Stand-in for Minecraft's Villager (class_1646): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A villager (its brain-driven AI is not part of the stand-in; subclasses add goals). */
public class class_1646 extends class_3988 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public @Nullable class_1296 method_5613(class_3218 level, class_1296 partner) {
        return this.method_7225(level, partner);
    }

    /** getBreedOffspring as a villager: a new villager of the same type. */
    public @Nullable class_1646 method_7225(class_3218 level, class_1296 partner) {
        class_1297 child = this.method_5864().method_5883(level);
        return child instanceof class_1646 villager ? villager : null;
    }

    /** createAttributes */
    public static class_5132.class_5133 method_26955() {
        return class_1308.method_26828().method_26868(class_5134.field_23719, 0.5);
    }
}
