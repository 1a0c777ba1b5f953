/*
 * Two shared class_3999 instances that particles can return from method_18122. Both bind the same
 * shader and texture unit 0, enable blending, turn off depth writes and start the buffer with the
 * same mode and vertex format. They differ only in the blend function. ALL holds both, with SOFT
 * first.
 */
package net.valronia.theabyss.client.particle;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.class_1059;
import net.minecraft.class_1060;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_3999;
import net.minecraft.class_757;

@SuppressWarnings("null")
public final class AbyssParticleRenderTypes {
	private AbyssParticleRenderTypes() {
	}

	public static final class_3999 GLOW = new class_3999() {
		@Override
		public class_287 method_18130(class_289 tesselator, class_1060 textureManager) {
			RenderSystem.setShader(class_757::method_34546);
			RenderSystem.setShaderTexture(0, class_1059.field_17898);
			RenderSystem.enableBlend();
			// SRC_ALPHA with ONE adds each sprite's alpha-weighted colour onto what is already
			// drawn, so overlapping GLOW sprites brighten rather than covering each other.
			RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
			// With depth writes off, a translucent sprite drawn earlier cannot hide one drawn
			// later at the same spot. Depth testing itself is left as it was.
			RenderSystem.depthMask(false);
			return tesselator.method_60827(class_293.class_5596.field_27382, class_290.field_1584);
		}

		@Override
		public String toString() {
			return "theabyss:glow";
		}
	};

	public static final class_3999 SOFT = new class_3999() {
		@Override
		public class_287 method_18130(class_289 tesselator, class_1060 textureManager) {
			RenderSystem.setShader(class_757::method_34546);
			RenderSystem.setShaderTexture(0, class_1059.field_17898);
			RenderSystem.enableBlend();
			// The default blend function mixes each sprite over the background by its alpha
			// instead of adding light, which is the only difference from GLOW.
			RenderSystem.defaultBlendFunc();
			RenderSystem.depthMask(false);
			return tesselator.method_60827(class_293.class_5596.field_27382, class_290.field_1584);
		}

		@Override
		public String toString() {
			return "theabyss:soft";
		}
	};

	public static final List<class_3999> ALL = List.of(SOFT, GLOW);
}
