// Stand-in for NeoForge's IItemStackExtension: what a stack leaves behind in a crafting grid.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public interface IItemStackExtension {
    default class_1799 getCraftingRemainingItem() {
        class_1792 remainder = ((class_1799) this).method_7909().method_7858();
        return remainder == null ? class_1799.field_8037 : new class_1799(remainder);
    }
}
