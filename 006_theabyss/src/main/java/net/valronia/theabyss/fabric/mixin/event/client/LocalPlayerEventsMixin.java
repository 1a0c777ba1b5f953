/*
 * Passes class_746 and its field_3913 input to ClientFabricEvents.movementInput in method_6007,
 * right after the input's method_3129 update, so listeners can change the fresh input before the
 * player moves with it.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import net.minecraft.class_744;
import net.minecraft.class_746;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public abstract class LocalPlayerEventsMixin {
    @Shadow
    public class_744 field_3913;

    @Inject(method = "method_6007", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_744;method_3129(ZF)V", shift = At.Shift.AFTER))
    private void theabyss$movementInput(CallbackInfo ci) {
        ClientFabricEvents.movementInput((class_746) (Object) this, this.field_3913);
    }
}
