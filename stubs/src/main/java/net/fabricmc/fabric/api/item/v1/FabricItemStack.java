// Stand-in for Fabric API's FabricItemStack: what a stack leaves behind in a crafting grid.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public interface FabricItemStack {
    default class_1799 getRecipeRemainder() {
        class_1792 remainder = ((class_1799) this).method_7909().method_7858();
        return remainder == null ? class_1799.field_8037 : new class_1799(remainder);
    }
}
