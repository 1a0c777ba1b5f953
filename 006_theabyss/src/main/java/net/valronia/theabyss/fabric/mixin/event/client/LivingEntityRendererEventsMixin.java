/*
 * Wraps class_922's method_4054 in ClientFabricEvents.renderLivingPre at HEAD, which may cancel
 * the render, and renderLivingPost at TAIL. Players reach this through class_1007, so they get the
 * living events inside their player events.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_922;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public abstract class LivingEntityRendererEventsMixin {

    /**
     * A true return cancels the render; the method then returns before TAIL, so a cancelled render
     * gets no post event.
     */
    @Inject(
            method = "method_4054(Lnet/minecraft/class_1309;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void theabyss$renderLivingPre(class_1309 entity, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers, int packedLight, CallbackInfo ci) {
        if (ClientFabricEvents.renderLivingPre(entity, (class_922<?, ?>) (Object) this, partialTick, poseStack, buffers, packedLight)) {
            ci.cancel();
        }
    }

    @Inject(
            method = "method_4054(Lnet/minecraft/class_1309;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            at = @At("TAIL")
    )
    private void theabyss$renderLivingPost(class_1309 entity, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers, int packedLight, CallbackInfo ci) {
        ClientFabricEvents.renderLivingPost(entity, (class_922<?, ?>) (Object) this, partialTick, poseStack, buffers, packedLight);
    }
}
