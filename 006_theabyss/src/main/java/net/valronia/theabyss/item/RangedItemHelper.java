/*
 * Provides static helpers for ammunition: findAmmo locates a stack matching an item for a player,
 * and consumeAmmo spends one unit from such a stack.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_3222;

final class RangedItemHelper {
    private RangedItemHelper() {}

    static class_1799 findAmmo(class_1657 player, class_1792 ammo) {
        class_1799 stack = class_1811.method_18815(player, candidate -> candidate.method_31574(ammo));
        // When the class_1811 lookup comes back empty, the method scans field_7547 and returns the
        // first matching stack itself rather than a copy.
        if (stack.method_7960()) {
            for (class_1799 candidate : player.method_31548().field_7547) {
                if (candidate.method_31574(ammo)) {
                    return candidate;
                }
            }
        }
        return stack;
    }

    static void consumeAmmo(class_3222 player, class_1799 ammo) {
        // Empty stacks are ignored, so a failed findAmmo result can be passed in without effect.
        if (ammo.method_7960()) return;
        if (ammo.method_7963()) {
            ammo.method_7956(1, player.method_51469(), player, broken -> {});
        } else {
            ammo.method_7934(1);
        }
        // A stack emptied by either branch is handed to method_7378.
        if (ammo.method_7960()) player.method_31548().method_7378(ammo);
    }
}
