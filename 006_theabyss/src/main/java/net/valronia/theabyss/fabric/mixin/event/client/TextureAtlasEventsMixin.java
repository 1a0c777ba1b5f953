/*
 * After method_45848 of class_1059 returns, passes the class_1059 instance itself to
 * ClientFabricEvents.atlasStitched; the preparations argument is not used.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import net.minecraft.class_1059;
import net.minecraft.class_7766;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1059.class)
public abstract class TextureAtlasEventsMixin {
    @Inject(method = "method_45848", at = @At("TAIL"))
    private void theabyss$atlasStitched(class_7766.class_7767 preparations, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not declared as a
        // class_1059 at compile time.
        ClientFabricEvents.atlasStitched((class_1059) (Object) this);
    }
}
