/*
 * Replaces the body of the static method_7872 on class_1792 for players under active Gravity. For
 * them, it casts its own ray from the eyes; for every other player, the original method runs
 * unchanged.
 */
package net.valronia.theabyss.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.valronia.theabyss.gravity.Gravity;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1792.class)
public abstract class ItemMixin {
    // Under active gravity, trace from the eyes along the current view vector
    // over the player's block interaction range.
    @WrapMethod(method = "method_7872")
    private static class_3965 theabyss$gravityPov(class_1937 level, class_1657 player, class_3959.class_242 fluid, Operation<class_3965> original) {
        if (!Gravity.active(player)) {
            return original.call(level, player, fluid);
        }
        class_243 from = player.method_33571();
        // The end point is the eye position plus the view vector at partial tick 1.0, multiplied
        // by method_55754.
        class_243 to = from.method_1019(player.method_5828(1.0F).method_1021(player.method_55754()));
        // The ray uses shape mode field_17559 and the caller's fluid mode, with the player as the
        // context entity.
        return level.method_17742(new class_3959(from, to, class_3959.class_3960.field_17559, fluid, player));
    }
}
