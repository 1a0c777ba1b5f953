/*
 * Draws a custom sky for the dimension effects registered under SKYBOX. A shader captured during
 * shader registration is kept in a static field, and Effects uses it to draw a cube around the
 * camera. The draw is skipped whenever the shader is missing or when fog, the camera's fog type,
 * blindness or darkness would hide the sky. lightmapSky lets lightmap code force a fixed sky
 * colour while the client level uses these effects.
 */
package net.valronia.theabyss.client.fx;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_5294;
import net.minecraft.class_5636;
import net.minecraft.class_5944;
import net.minecraft.class_638;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RegisterDimensionSpecialEffectsEvent;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

/**
 * The Rift of Sins sky: a cube drawn around the camera with a custom shader
 * registered via {@link RegisterShadersEvent}, rendered by the registered
 * special-effects {@link Effects}. The cube is built lazily on first draw.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class RiftSky {
	public static final class_2960 SKYBOX = class_2960.method_60655("theabyss", "riftofsins");
	private static final class_2960 SHADER_ID = class_2960.method_60655("theabyss", "rift_sky");

	/**
	 * Null until the registration callback delivers the shader; renderSky draws nothing while it
	 * is null.
	 */
	private static @Nullable class_5944 shader;

	private RiftSky() {}

	/**
	 * Replaces the lightmap sky colour while the current level uses the rift {@link Effects}.
	 */
	public static void lightmapSky(Vector3f sky) {
		class_638 level = class_310.method_1551().field_1687;
		// Checks the effects type rather than the dimension, so any level using Effects gets the
		// colour; with no level loaded, the vector is left untouched.
		if (level != null && level.method_28103() instanceof Effects) {
			sky.set(0.549019608F, 0.549019608F, 0.580392157F);
		}
	}

	@SubscribeEvent
	public static void registerShaders(RegisterShadersEvent event) {
		// Registered with the same vertex format the cube is built with, so the shader's inputs
		// match the mesh.
		event.registerShader(SHADER_ID, class_290.field_1592, shader -> RiftSky.shader = shader);
	}

	@SubscribeEvent
	public static void registerSkybox(RegisterDimensionSpecialEffectsEvent event) {
		event.register(SKYBOX, new Effects());
	}

	/** Dimension effects that draw the rift sky cube. */
	public static final class Effects extends class_5294 implements CustomSky {
		/**
		 * Built on first draw and kept for the life of this effects object.
		 */
		private @Nullable class_291 cube;

		public Effects() { super(Float.NaN, true, class_5294.class_5401.field_25640, false, true); }

		/**
		 * Fog colour is passed through unchanged, and method_28110 reports no column as foggy.
		 */
		@Override public class_243 method_28112(class_243 fogColor, float brightness) { return fogColor; }
		@Override public boolean method_28110(int x, int z) { return false; }

		@Override
		public boolean renderSky(class_638 level, int ticks, float partialTick, Matrix4f modelViewMatrix, class_4184 camera, Matrix4f projectionMatrix, boolean isFoggy, Runnable setupFog) {
			class_5944 program = RiftSky.shader;
			// Without a loaded shader, nothing is drawn here.
			if (program == null) return false;
			if (isFoggy) return false;
			class_5636 fogType = camera.method_19334();
			// Two camera fog types, field_27887 and field_27885, also suppress the sky.
			if (fogType == class_5636.field_27887 || fogType == class_5636.field_27885) return false;
			// Blindness and darkness hide the sky.
			if (camera.method_19331() instanceof class_1309 livingEntity) {
				if (livingEntity.method_6059(class_1294.field_5919) || livingEntity.method_6059(class_1294.field_38092)) {
					return false;
				}
			}

			// Fog setup runs only once every check has passed and the sky will be drawn.
			setupFog.run();
			// Built on the first frame that gets past the checks above.
			if (this.cube == null) this.cube = buildCube();

			// Depth writes are off so the cube, only 100 units out, does not block the world drawn
			// after it.
			RenderSystem.depthMask(false);
			RenderSystem.disableBlend();
			// Culling is off because the camera sits inside the cube and may face the back of its
			// faces.
			RenderSystem.disableCull();

			this.cube.method_1353();
			this.cube.method_34427(modelViewMatrix, projectionMatrix, program);
			class_291.method_1354();

			// Culling and the depth mask are restored for the rendering that follows.
			RenderSystem.enableCull();
			RenderSystem.depthMask(true);
			return true;
		}

		/** A cube spanning +/-100 around the camera as POSITION geometry. */
		private static class_291 buildCube() {
			float s = 100.0F;
			// Six faces of four corners each, every corner three floats, drawn in the quad mode
			// field_27382.
			return buildMesh(class_293.class_5596.field_27382, new float[][]{
					{-s, -s, -s, s, -s, -s, s, -s, s, -s, -s, s},   // down
					{-s, s, -s, -s, s, s, s, s, s, s, s, -s},       // up
					{-s, -s, -s, -s, s, -s, s, s, -s, s, -s, -s},   // north
					{-s, -s, s, s, -s, s, s, s, s, -s, s, s},       // south
					{-s, -s, -s, -s, -s, s, -s, s, s, -s, s, -s},   // west
					{s, -s, -s, s, s, -s, s, s, s, s, -s, s}       // east
			});
		}

		private static class_291 buildMesh(class_293.class_5596 mode, float[][] faces) {
			class_287 builder = class_289.method_1348().method_60827(mode, class_290.field_1592);
			for (float[] face : faces) {
				// Corner v of a face reads floats v*3 to v*3+2, e.g. corner 2 uses indexes 6, 7
				// and 8.
				for (int v = 0; v < 4; v++) builder.method_22912(face[v * 3], face[v * 3 + 1], face[v * 3 + 2]);
			}
			// The finished mesh is uploaded once into a static buffer, which is bound for the
			// upload and unbound afterwards, so each later draw binds it again itself.
			class_291 buffer = new class_291(class_291.class_8555.field_44793);
			buffer.method_1353();
			buffer.method_1352(builder.method_60800());
			class_291.method_1354();
			return buffer;
		}
	}
}
