/*
 * Routes two client render points through ClientFabricEvents. The first is the field of view
 * returned by method_3196. The second is a hook right after class_761.method_22710 draws the
 * level. The second hook reads tick count and frustum through LevelRendererAccessor, so that
 * accessor mixin must also apply to class_761. A third hook marks the start of each method_3192
 * frame.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_4184;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_9779;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;
import net.valronia.theabyss.fabric.mixin.client.LevelRendererAccessor;
import net.valronia.theabyss.platform.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public abstract class GameRendererEventsMixin {
    @Shadow
    private boolean field_4001;

    /** Fires at the start of every frame method_3192 renders. */
    @Inject(method = "method_3192", at = @At("HEAD"))
    private void theabyss$renderFramePre(class_9779 deltaTracker, boolean renderLevel, CallbackInfo ci) {
        ClientFabricEvents.renderFramePre(deltaTracker);
    }

    /**
     * Post-processes the returned fov: listeners receive the camera, partial tick, current value
     * and the useFovSetting flag, and return the value to use.
     */
    @ModifyReturnValue(method = "method_3196", at = @At("RETURN"))
    private double theabyss$computeFov(double fov, @Local(argsOnly = true) class_4184 camera, @Local(argsOnly = true) float partialTick, @Local(argsOnly = true) boolean useFovSetting) {
        // When the shadowed boolean field_4001 is set, the vanilla value is returned unchanged and
        // listeners are not called.
        if (this.field_4001) {
            return fov;
        }
        return ClientFabricEvents.fov(camera, partialTick, fov, useFovSetting);
    }

    @WrapOperation(
            method = "method_3188",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_761;method_22710(Lnet/minecraft/class_9779;ZLnet/minecraft/class_4184;Lnet/minecraft/class_757;Lnet/minecraft/class_765;Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;)V"
            )
    )
    private void theabyss$afterLevel(class_761 instance, class_9779 deltaTracker, boolean renderOutline, class_4184 camera, class_757 gameRenderer, class_765 lightTexture, Matrix4f modelViewMatrix, Matrix4f projectionMatrix, Operation<Void> original) {
        // The original level render runs first, so the AFTER_LEVEL stage is delivered only after
        // it completes.
        original.call(instance, deltaTracker, renderOutline, camera, gameRenderer, lightTexture, modelViewMatrix, projectionMatrix);
        // Skips the accessor casts and event dispatch when no one listens.
        if (ClientFabricEvents.listensToLevelStages()) {
            LevelRendererAccessor levelRenderer = (LevelRendererAccessor) instance;
            // Passes null as the third argument, and uses the captured frustum when one is set,
            // falling back to the culling frustum otherwise.
            ClientFabricEvents.levelStage(
                    RenderLevelStageEvent.Stage.AFTER_LEVEL,
                    instance,
                    null,
                    modelViewMatrix,
                    projectionMatrix,
                    levelRenderer.theabyss$ticks(),
                    camera,
                    levelRenderer.theabyss$capturedFrustum() != null ? levelRenderer.theabyss$capturedFrustum() : levelRenderer.theabyss$cullingFrustum()
            );
        }
    }
}
