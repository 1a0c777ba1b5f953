/*
 * Lets ClientFabricEvents listeners change the clear colour set in method_3210, and runs extra
 * work after method_3211 finishes. The three shadowed static floats are passed as red, green and
 * blue to RenderSystem.clearColor. The wrapper overwrites them, so anything that later reads those
 * fields sees the listener's colour too.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_4184;
import net.minecraft.class_758;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_758.class)
public abstract class FogRendererEventsMixin {
    @Shadow
    private static float field_4034;

    @Shadow
    private static float field_4033;

    @Shadow
    private static float field_4032;

    /**
     * Wraps only the second clearColor call (ordinal 1) in method_3210 and captures that method's
     * camera and first float argument for the event.
     */
    @WrapOperation(
            method = "method_3210",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/blaze3d/systems/RenderSystem;clearColor(FFFF)V",
                    ordinal = 1
            )
    )
    private static void theabyss$fogColor(float red, float green, float blue, float alpha, Operation<Void> original, @Local(argsOnly = true) class_4184 camera, @Local(argsOnly = true, ordinal = 0) float partialTick) {
        // Skips the event entirely when nothing listens, leaving the fields as vanilla set them.
        if (ClientFabricEvents.listensToFogColor()) {
            Vector3f color = ClientFabricEvents.fogColor(camera, partialTick, field_4034, field_4033, field_4032);
            field_4034 = color.x();
            field_4033 = color.y();
            field_4032 = color.z();
        }
        // The incoming red, green and blue arguments are ignored in favour of the three fields;
        // alpha is passed through unchanged.
        original.call(field_4034, field_4033, field_4032, alpha);
    }

    /**
     * Runs at TAIL, so listeners act after the vanilla fog setup.
     */
    @Inject(method = "method_3211", at = @At("TAIL"))
    private static void theabyss$renderFog(class_4184 camera, class_758.class_4596 fogMode, float farPlaneDistance, boolean thickFog, float partialTick, CallbackInfo ci) {
        ClientFabricEvents.renderFog(fogMode, camera, partialTick);
    }
}
