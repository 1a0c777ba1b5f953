/*
 * Replaces class_761's method_3257 sky pass when the current level's method_28103 result is a
 * CustomSky. That object receives the level, the field_4073 counter, the tick fraction, both
 * matrices, the camera and the fog arguments. Its boolean result decides whether the vanilla sky
 * still runs.
 */
package net.valronia.theabyss.fabric.mixin.client;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_761;
import net.valronia.theabyss.client.fx.CustomSky;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Lets {@link CustomSky} dimension effects render the sky in place of vanilla. */
@Mixin(class_761.class)
public abstract class LevelRendererCustomSkyMixin {

	@Shadow
	private class_638 field_4085;

	@Shadow
	private int field_4073;

	@Inject(method = "method_3257", at = @At("HEAD"), cancellable = true)
	private void theabyss$customSky(Matrix4f modelViewMatrix, Matrix4f projectionMatrix, float partialTick,
			class_4184 camera, boolean isFoggy, Runnable setupFog, CallbackInfo ci) {
		// With no level loaded, or with any other kind of effects object, vanilla runs unchanged.
		if (this.field_4085 == null || !(this.field_4085.method_28103() instanceof CustomSky sky))
			return;
		if (sky.renderSky(this.field_4085, this.field_4073, partialTick, modelViewMatrix, camera, projectionMatrix,
				isFoggy, setupFog))
			ci.cancel();
	}
}
