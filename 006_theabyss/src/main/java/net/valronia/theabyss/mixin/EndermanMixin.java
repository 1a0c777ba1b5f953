/*
 * Wraps one particle-spawn call inside method_6007 of class_1560. For EndSpiderEntity instances,
 * the particle is replaced by EndSpiderFx effects at a reduced rate, and every other entity gets
 * the original call with its arguments untouched.
 */
package net.valronia.theabyss.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1560;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.valronia.theabyss.entity.EndSpiderEntity;
import net.valronia.theabyss.entity.EndSpiderFx;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1560.class)
public abstract class EndermanMixin {
    // End Spiders share the Enderman ambient particle loop; replace its
    // particle with the spider's own low, slow ambient effects.
    @WrapOperation(method = "method_6007", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8406(Lnet/minecraft/class_2394;DDDDDD)V"))
    private void theabyss$endSpiderAmbient(class_1937 level, class_2394 particle, double x, double y, double z, double xd, double yd, double zd, Operation<Void> original) {
        // The cast through Object lets the mixin test the runtime class of the entity it is woven
        // into.
        if (!((Object) this instanceof EndSpiderEntity)) {
            original.call(level, particle, x, y, z, xd, yd, zd);
            return;
        }
        // Rolls of 3 through 11 spawn nothing, so 9 of every 12 calls are dropped. Horizontal
        // velocity is cut to 2 percent: an xd of 0.5 becomes 0.01.
        int roll = level.method_8409().method_43048(12);
        if (roll < 2) {
            // 2/12: a slowly drifting shadow particle
            level.method_8406(EndSpiderFx.ambientShadow(), x, y, z, xd * 0.02, 0.01, zd * 0.02);
        } else if (roll == 2) {
            // 1/12: the spider's ambient particle, rising slightly
            level.method_8406(EndSpiderFx.AMBIENT, x, y, z,
                    xd * 0.02, 0.01 + level.method_8409().method_43058() * 0.02, zd * 0.02);
        }
    }
}
