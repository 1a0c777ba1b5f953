/*
 * At the end of class_3231.method_18760, reports the class_3222 argument together with the
 * shadowed field_14049 to PlayerFabricEvents.startTracking.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.valronia.theabyss.fabric.event.PlayerFabricEvents;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3231.class)
public abstract class ServerEntityEventsMixin {
    @Shadow
    @Final
    private class_1297 field_14049;

    @Inject(method = "method_18760", at = @At("TAIL"))
    private void theabyss$startTracking(class_3222 player, CallbackInfo ci) {
        PlayerFabricEvents.startTracking(player, this.field_14049);
    }
}
