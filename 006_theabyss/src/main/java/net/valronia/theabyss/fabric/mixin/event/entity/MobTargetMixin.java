/*
 * Routes writes of a mob's target field inside method_5980 through
 * LivingFabricEvents.changeTarget, which receives the mob and the proposed target, possibly null.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.valronia.theabyss.fabric.event.LivingFabricEvents;

import org.jspecify.annotations.Nullable;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/// Target change event: listeners can veto a mob's new target.
@Mixin(class_1308.class)
public abstract class MobTargetMixin {
    // Wraps the target field write; a vetoed change leaves the old target in place.
    @WrapOperation(method = "method_5980",
        at = @At(value = "FIELD", target = "Lnet/minecraft/class_1308;field_6199:Lnet/minecraft/class_1309;", opcode = Opcodes.PUTFIELD))
    private void theabyss$changeTarget(class_1308 mob, @Nullable class_1309 target, Operation<Void> original) {
        // The wrap sets no ordinal, so every write of this field in method_5980 is covered. The
        // write runs only when changeTarget returns false.
        if (!LivingFabricEvents.changeTarget(mob, target)) original.call(mob, target);
    }
}
