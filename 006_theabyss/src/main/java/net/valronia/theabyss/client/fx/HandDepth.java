/*
 * Exposes the 3D HUD target's depth buffer under a fixed texture id so other rendering can bind it
 * like any registered texture. register() installs the one shared instance, and the two getters
 * resolve the target through the game renderer accessor on each call.
 */
package net.valronia.theabyss.client.fx;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;
import net.valronia.theabyss.mixin.accessor.client.GameRendererAccessor;

/**
 * The depth buffer of the 3D HUD render target, registered as a texture.
 * The target is read fresh on every access; when it has no depth texture,
 * the texture's own one is used instead.
 */
public final class HandDepth extends AbstractTexture {
	public static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("theabyss", "textures/effect/hand_depth.png");

	/**
	 * The single instance, created by the first register() call.
	 */
	private static HandDepth instance;

	private HandDepth() {
	}

	public static void register(net.minecraft.client.Minecraft mc) {
		// The guard makes repeated calls harmless, so the texture manager holds only one entry for
		// TEXTURE.
		if (instance == null) {
			instance = new HandDepth();
			mc.getTextureManager().register(TEXTURE, instance);
		}
	}

	private static RenderTarget target() {
		// Goes through the accessor mixin each time instead of caching, because the renderer owns
		// the target.
		return ((GameRendererAccessor) net.minecraft.client.Minecraft.getInstance().gameRenderer).theabyss$hud3DTarget();
	}

	@Override
	public GpuTexture getTexture() {
		var depth = target().getDepthTexture();
		// super's texture is the fallback when the target has no depth attachment.
		return depth != null ? depth : super.getTexture();
	}

	@Override
	public GpuTextureView getTextureView() {
		var depth = target().getDepthTextureView();
		return depth != null ? depth : super.getTextureView();
	}
}
