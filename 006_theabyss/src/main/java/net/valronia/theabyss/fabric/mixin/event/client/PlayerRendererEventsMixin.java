/*
 * Exposes pre, post and arm rendering hooks of class_1007 to ClientFabricEvents. The pre hook runs
 * just before method_4215 calls class_922.method_4054 and may cancel it; the post hook runs at
 * TAIL. The two arm hooks differ only in the class_1306 value passed.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import net.minecraft.class_1007;
import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public abstract class PlayerRendererEventsMixin {
    @Inject(
            method = "method_4215(Lnet/minecraft/class_742;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_922;method_4054(Lnet/minecraft/class_1309;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"
            ),
            cancellable = true
    )
    private void theabyss$renderPlayerPre(class_742 player, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers, int packedLight, CallbackInfo ci) {
        // A true return cancels method_4215 before the superclass render. Because the method
        // returns there, the TAIL hook does not run, so a cancelled render gets no post event.
        if (ClientFabricEvents.renderPlayerPre(player, (class_1007) (Object) this, partialTick, poseStack, buffers, packedLight)) {
            ci.cancel();
        }
    }

    @Inject(
            method = "method_4215(Lnet/minecraft/class_742;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            at = @At("TAIL")
    )
    private void theabyss$renderPlayerPost(class_742 player, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers, int packedLight, CallbackInfo ci) {
        ClientFabricEvents.renderPlayerPost(player, (class_1007) (Object) this, partialTick, poseStack, buffers, packedLight);
    }

    /**
     * Checked at HEAD; a true return skips the whole method.
     */
    @Inject(method = "method_4220", at = @At("HEAD"), cancellable = true)
    private void theabyss$renderRightArm(final class_4587 poseStack, final class_4597 buffers, final int packedLight, final class_742 player, final CallbackInfo ci) {
        // class_1306.field_6183 here and field_6182 in the method_4221 hook let listeners tell the
        // two arm paths apart.
        if (ClientFabricEvents.renderArm(poseStack, buffers, packedLight, player, class_1306.field_6183)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_4221", at = @At("HEAD"), cancellable = true)
    private void theabyss$renderLeftArm(final class_4587 poseStack, final class_4597 buffers, final int packedLight, final class_742 player, final CallbackInfo ci) {
        if (ClientFabricEvents.renderArm(poseStack, buffers, packedLight, player, class_1306.field_6182)) {
            ci.cancel();
        }
    }
}
