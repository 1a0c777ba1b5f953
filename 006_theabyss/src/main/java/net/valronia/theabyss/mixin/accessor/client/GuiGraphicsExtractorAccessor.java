/*
 * One getter that returns the GuiRenderState object a GuiGraphicsExtractor holds, so changes made
 * through it are seen by that extractor.
 */
package net.valronia.theabyss.mixin.accessor.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Exposes GuiGraphicsExtractor's private 'guiRenderState'
@Mixin(GuiGraphicsExtractor.class)
public interface GuiGraphicsExtractorAccessor {
	@Accessor("guiRenderState")
	GuiRenderState theabyss$guiRenderState();
}
