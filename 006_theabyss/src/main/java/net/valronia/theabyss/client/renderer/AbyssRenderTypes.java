/*
 * Builds custom render types by subclassing the game's render type to reach its constructor. Two
 * factories cached by texture produce them: eyes for emissive glow layers and lightTrail for
 * trails. The shader objects are assigned by registerShaders and read through suppliers only at
 * draw time, so types created before registration still use the registered shader.
 */
package net.valronia.theabyss.client.renderer;

import java.util.List;
import java.util.function.Function;

import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4668;
import net.minecraft.class_5944;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;

import org.jspecify.annotations.Nullable;

public final class AbyssRenderTypes extends class_1921 {
	/**
	 * Null until the shader registration callbacks assign them.
	 */
	private static @Nullable class_5944 glowEyesShader;
	private static @Nullable class_5944 lightTrailShader;

	private static final class_4668.class_5942 GLOW_EYES_SHADER = new class_4668.class_5942(() -> glowEyesShader);
	private static final class_4668.class_5942 LIGHT_TRAIL_SHADER = new class_4668.class_5942(() -> lightTrailShader);

	private AbyssRenderTypes(String name, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
		// Every type here uses the entity vertex format, quads and a 1536-byte buffer, and none
		// takes part in the crumbling overlay.
		super(name, class_290.field_1580, class_293.class_5596.field_27382, 1536, false, sortOnUpload, setupState, clearState);
	}

	private static class_1921 build(String name, boolean sortOnUpload, List<class_4668> state) {
		// Setup applies each state in list order, and clear undoes them in that same order.
		return new AbyssRenderTypes(name, sortOnUpload, () -> state.forEach(class_4668::method_23516), () -> state.forEach(class_4668::method_23518));
	}

	/** Emissive layer drawn with the glow eyes shader, cached per texture. */
	private static final Function<class_2960, class_1921> EYES = class_156.method_34866(texture -> build(
			"theabyss_eyes", true,
			List.of(
					new class_4668.class_4683(texture, false, false),
					GLOW_EYES_SHADER,
					class_4668.field_21370,
					class_4668.field_21348,
					class_4668.field_21344,
					class_4668.field_21384,
					class_4668.field_21386,
					class_4668.field_21352,
					class_4668.field_21358,
					class_4668.field_21379,
					class_4668.field_21350,
					class_4668.field_21360,
					class_4668.field_44815)));

	/** Light trail layer drawn with its own shader and transparency, cached per texture. */
	private static final Function<class_2960, class_1921> LIGHT_TRAIL = class_156.method_34866(texture -> build(
			"theabyss_light_trail", true,
			List.of(
					new class_4668.class_4683(texture, false, false),
					LIGHT_TRAIL_SHADER,
					class_4668.field_21366,
					class_4668.field_21348,
					class_4668.field_21345,
					class_4668.field_21383,
					class_4668.field_21385,
					class_4668.field_21352,
					class_4668.field_21358,
					class_4668.field_21379,
					class_4668.field_21350,
					class_4668.field_21360,
					class_4668.field_44815)));

	static void registerShaders(RegisterShadersEvent event) {
		// Both shaders are registered with the same vertex format the render types are built with.
		event.registerShader(class_2960.method_60655("theabyss", "glow_eyes"), class_290.field_1580, shader -> glowEyesShader = shader);
		event.registerShader(class_2960.method_60655("theabyss", "light_trail"), class_290.field_1580, shader -> lightTrailShader = shader);
	}

	public static class_1921 eyes(class_2960 textureResource) {
		// The memoized function returns the same render type object for an equal texture id, so
		// the per-frame calls from the renderers do not create new types.
		return EYES.apply(textureResource);
	}

	public static class_1921 lightTrail(class_2960 textureResource) {
		return LIGHT_TRAIL.apply(textureResource);
	}
}
