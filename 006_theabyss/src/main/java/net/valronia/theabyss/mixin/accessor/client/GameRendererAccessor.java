/*
 * Single-getter accessor into GameRenderer that returns the live RenderTarget held in the field.
 */
package net.valronia.theabyss.mixin.accessor.client;

import net.minecraft.class_276;

import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Exposes GameRenderer's private 'hud3DTarget'
@Mixin(class_757.class)
public interface GameRendererAccessor {
	@Accessor("hud3DTarget")
	class_276 theabyss$hud3DTarget();
}
