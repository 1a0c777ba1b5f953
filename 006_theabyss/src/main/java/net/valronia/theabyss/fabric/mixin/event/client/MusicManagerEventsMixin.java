/*
 * Lets ClientFabricEvents listeners override the music chosen during method_18669. The wrapper
 * around the method_1544 lookup and the injection just after that call share one boolean through
 * @Share. The wrapper records whether listeners asked for no music. The injection then stops any
 * playing track and cancels the rest of the method.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;

import net.minecraft.class_1113;
import net.minecraft.class_1142;
import net.minecraft.class_310;
import net.minecraft.class_5195;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1142.class)
public abstract class MusicManagerEventsMixin {
    @Shadow
    private class_1113 field_5574;

    @Shadow
    private int field_5572;

    @Shadow
    public abstract void method_4859();

    @WrapOperation(
            method = "method_18669",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_310;method_1544()Lnet/minecraft/class_5195;"
            )
    )
    private class_5195 theabyss$selectMusic(class_310 minecraft, Operation<class_5195> original, @Share("theabyss$noMusic") LocalBooleanRef noMusic) {
        class_5195 situational = original.call(minecraft);
        // Without listeners the shared flag keeps its default false, so the following hook does
        // nothing.
        if (!ClientFabricEvents.listensToMusic()) {
            return situational;
        }
        // A null selection means silence: the situational value is still returned so the caller
        // gets a non-null value, and the flag tells the next hook to cancel.
        class_5195 music = ClientFabricEvents.selectMusic(situational);
        noMusic.set(music == null);
        return music != null ? music : situational;
    }

    @Inject(
            method = "method_18669",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1544()Lnet/minecraft/class_5195;", shift = At.Shift.AFTER),
            cancellable = true
    )
    private void theabyss$noMusic(CallbackInfo ci, @Share("theabyss$noMusic") LocalBooleanRef noMusic) {
        // Stops playback only when field_5574 is set, resets field_5572 to 0, then cancels, so
        // nothing later in method_18669 runs on this call.
        if (noMusic.get()) {
            if (this.field_5574 != null) {
                this.method_4859();
            }
            this.field_5572 = 0;
            ci.cancel();
        }
    }
}
