/*
 * Wraps SkyRenderer.render on Fabric. It looks up a custom skybox for the client's current level.
 * When one exists, it passes that skybox the level render state, the sky state, the camera's view
 * rotation matrix and the sky fog slice.
 */
package net.valronia.theabyss.fabric.mixin.client;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.buffers.GpuBufferSlice;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.valronia.theabyss.fabric.client.FabricClientRegistrations;
import net.valronia.theabyss.platform.client.CustomSkyboxRenderer;

import org.spongepowered.asm.mixin.Mixin;

/// Renders a registered [CustomSkyboxRenderer] for the current level in place of the vanilla sky
/// on Fabric.
@Mixin(SkyRenderer.class)
public abstract class SkyRendererCustomSkyboxMixin {
	/// When the custom renderer draws the sky, the vanilla render is skipped; otherwise it runs
	/// as usual.
	@WrapMethod(method = "render")
	private void theabyss$customSkybox(GpuBufferSlice skyFog, SkyRenderState state, Operation<Void> original) {
		Minecraft minecraft = Minecraft.getInstance();
		CustomSkyboxRenderer custom = FabricClientRegistrations.skybox(minecraft.level);
		if (custom != null) {
			// Read from the game renderer's current state, because render itself only receives the
			// fog slice and the sky state.
			LevelRenderState levelRenderState = minecraft.gameRenderer.gameRenderState().levelRenderState;
			if (custom.renderSky(levelRenderState, state, levelRenderState.cameraRenderState.viewRotationMatrix,
					skyFog))
				return;
		}
		// Reached when no skybox is registered for the level or when renderSky returned false.
		// Vanilla then receives the same arguments.
		original.call(skyFog, state);
	}
}
