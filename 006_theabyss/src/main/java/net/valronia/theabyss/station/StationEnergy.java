/*
 * Treats the loran energy item as a damageable fuel that powers station work. A slot is usable
 * only when it holds exactly one such item. pay spends one point of durability and writes the
 * result back to the container, and left and usesLeft report the remaining durability as a
 * fraction or a count.
 */
package net.valronia.theabyss.station;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.init.TheabyssModItems;

public final class StationEnergy {
    private StationEnergy() {
    }

    public static boolean isEnergy(class_1799 stack) {
        return stack.method_31574(TheabyssModItems.LORAN_ENERGY.get());
    }

    public static boolean available(class_1799 energy) {
        // A stack of two or more is not accepted.
        return isEnergy(energy) && energy.method_7947() == 1;
    }

    public static void pay(class_3218 level, class_1263 container, int slot) {
        class_1799 energy = container.method_5438(slot);
        if (!available(energy)) return;
        // Adds one damage with no player attached, and the break callback does nothing. On the
        // last use the stack becomes empty.
        energy.method_7956(1, level, (class_3222) null, pieces -> {});
        // Writes the stack back, replacing a spent stack with the shared empty stack.
        container.method_5447(slot, energy.method_7960() ? class_1799.field_8037 : energy);
    }

    // Fraction of uses left: 1.0 when undamaged, 0.0 when used up or not energy.
    public static float left(class_1799 energy) {
        // The isEnergy and damageable check keeps non-fuel at 0. For example, max damage 64 and
        // damage 16 give 1 - 16/64 = 0.75.
        return isEnergy(energy) && energy.method_7963()
                ? 1.0F - (float) energy.method_7919() / energy.method_7936() : 0.0F;
    }

    public static int usesLeft(class_1799 energy) {
        // Same inputs as above give 64 - 16 = 48 uses.
        return isEnergy(energy) && energy.method_7963() ? energy.method_7936() - energy.method_7919() : 0;
    }
}
