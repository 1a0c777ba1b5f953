/*
 * Builds render types for the spell effects, each a fixed list of state shards set up in list
 * order and cleared in the same order. The unlit particle shader reaches these types only through
 * a static field that registerShaders fills, and the shader shard reads that field each time a
 * type is set up, so types built before registration still pick up the shader once it exists. Each
 * type also gets its own tint shard that pushes one gamma-corrected value into the shader's Tint
 * uniform.
 */
package net.valronia.theabyss.client.fx.spell;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4668;
import net.minecraft.class_5944;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;

import org.jspecify.annotations.Nullable;

/**
 * The render types the spell effects draw with.
 *
 * <p>The unlit particle shader is loaded off the platform's shader-registration event.
 */
final class SpellRenderTypes extends class_1921 {
	/**
	 * Null until the registration callback runs; the tint shard skips the uniform while it is
	 * null.
	 */
	private static @Nullable class_5944 unlitParticle;
	/**
	 * The supplier reads the field at setup time, not when this shard is built.
	 */
	private static final class_4668.class_5942 UNLIT_PARTICLE_SHADER = new class_4668.class_5942(() -> unlitParticle);
	/** Premultiplied-alpha blending. */
	private static final class_4668.class_4685 PREMULTIPLIED_GLOW = new class_4668.class_4685("theabyss_premultiplied_glow", () -> {
		RenderSystem.enableBlend();
		// Premultiplied OVER - the stock alpha blend would multiply premultiplied RGB by alpha twice.
		RenderSystem.blendFuncSeparate(GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA, GlStateManager.class_4535.ZERO, GlStateManager.class_4534.ONE);
	}, () -> {
		// Resetting the blend function keeps later render types from inheriting the premultiplied
		// ONE / ONE_MINUS_SRC_ALPHA setting.
		RenderSystem.disableBlend();
		RenderSystem.defaultBlendFunc();
	});

	private SpellRenderTypes(String name, Runnable setupState, Runnable clearState) {
		super(name, class_290.field_1575, class_293.class_5596.field_27382, 1536, false, false, setupState, clearState);
	}

	/** Registers the unlit particle shader - see {@link #unlit}. */
	static void registerShaders(RegisterShadersEvent event) {
		event.registerShader(class_2960.method_60655("theabyss", "unlit_particle"), class_290.field_1575, shader -> unlitParticle = shader);
	}

	/** A render type drawing {@code texture} through the unlit particle shader, its {@code Tint} uniform set to
	 * {@code tint} taken to linear space. */
	static class_1921 unlit(String name, class_2960 texture, float tint) {
		// Raising to 2.2 converts the tint to linear space; for example 0.5 becomes about 0.218,
		// while 0 and 1 pass through unchanged.
		float linearTint = (float) Math.pow(tint, 2.2);
		// Clearing does nothing because the uniform is written afresh on every setup.
		class_4668 tintUniform = new class_4668("theabyss_unlit_tint", () -> {
			class_5944 shader = unlitParticle;
			if (shader != null)
				shader.method_35785("Tint").method_1251(linearTint);
		}, () -> {
		}) {
		};
		// One immutable list captured by both lambdas below, so setup and clear always walk the
		// same shards in the same order.
		List<class_4668> shards = List.of(
				new class_4668.class_4683(texture, false, false),
				UNLIT_PARTICLE_SHADER, tintUniform, PREMULTIPLIED_GLOW,
				field_21348, field_21345, field_21384, field_21386, field_21352, field_21358, field_21379, field_21350, field_21360, field_44815);
		return new SpellRenderTypes(name, () -> shards.forEach(class_4668::method_23516), () -> shards.forEach(class_4668::method_23518));
	}
}
