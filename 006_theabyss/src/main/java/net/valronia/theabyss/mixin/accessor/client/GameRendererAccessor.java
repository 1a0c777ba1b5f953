/*
 * Single-getter accessor into GameRenderer that returns the live RenderTarget held in the field.
 */
package net.valronia.theabyss.mixin.accessor.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Exposes GameRenderer's private 'hud3DTarget'
@Mixin(GameRenderer.class)
public interface GameRendererAccessor {
	@Accessor("hud3DTarget")
	RenderTarget theabyss$hud3DTarget();
}
