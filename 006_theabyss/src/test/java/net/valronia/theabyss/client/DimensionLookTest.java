/*
 * Checks how the client presents The Abyss: the dimension effects registered under
 * RenderSkyEvents.SKYBOX, the fog planes and brightness while an Abyss level is current, and the
 * cover over the loading screen. It also checks that the Abyss sky, with the nebula option on and
 * off, and the Rift sky both return true from renderSky. The first test swaps in a fresh Abyss
 * level and restores the overworld in finally, and each draw check counts calls on a new draw
 * context.
 */
package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3928;
import net.minecraft.class_437;
import net.minecraft.class_4597;
import net.minecraft.class_5321;
import net.minecraft.class_5636;
import net.minecraft.class_638;
import net.minecraft.class_6854;
import net.minecraft.class_758;
import net.minecraft.class_7924;
import net.valronia.theabyss.client.fx.AbyssBrightness;
import net.valronia.theabyss.client.fx.RiftSky;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.events.RenderSkyEvents;
import net.valronia.theabyss.platform.client.event.ScreenEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

/** The Abyss has its own sky effects, fog range, brightness and loading cover. */
class DimensionLookTest {
	@Test
	void theAbyssLooksLikeTheAbyss() {
		class_310 mc = ClientHost.boot();
		assertInstanceOf(RenderSkyEvents.AbyssSkyEffects.class,
				DimensionRenderingRegistry.getDimensionEffects(class_2960.method_60654(RenderSkyEvents.SKYBOX)));
		class_638 overworld = mc.field_1687;
		class_638 abyss = new class_638(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("theabyss:the_abyss")));
		abyss.theabyss$setBiome(overworld.method_23753(class_2338.field_10980));
		try {
			// Outside the Abyss the brightness passes through unchanged: 0.8 in, 0.8 out.
			assertEquals(0.8F, AbyssBrightness.brightness(0.8F), "the overworld keeps its brightness");
			mc.field_1687 = abyss;
			// Posts a fog event asking for near 0 and far 256; the Abyss handler must mark it
			// changed and replace both planes.
			var fog = AbyssEventBus.post(new ViewportEvent.RenderFog(class_758.class_4596.field_20946, class_5636.field_27888,
					mc.field_1773.method_19418(), 0F, 0F, 256F, class_6854.field_36351));
			assertTrue(fog.isChanged());
			// Expected near is 27.744 and far 68.256: 32 and 64, each widened outward by 32 ×
			// 0.133 = 4.256, regardless of the 256 passed in.
			assertEquals(32 - 32 * 0.133F, fog.getNearPlaneDistance(), 1e-3);
			assertEquals(64 + 32 * 0.133F, fog.getFarPlaneDistance(), 1e-3);
			float gamma = mc.field_1690.method_42473().method_41753().floatValue();
			// With the default setting, a value 0.2 below the current gamma maps to 0.
			assertEquals(0F, AbyssBrightness.brightness(gamma - 0.2F), 1e-6, "moody by default: only the darkness below gamma stays");

			class_332 graphics = new class_332(mc, new class_4597.class_4598());
			// Drawing the loading screen while in the Abyss must make at least two draw calls.
			AbyssEventBus.post(new ScreenEvent.Render.Post(new class_3928(), graphics, 0, 0, 0F));
			assertTrue(graphics.drawCalls() >= 2, "the loading screen is covered with the entering label");
		} finally {
			mc.field_1687 = overworld;
		}
		// Once the overworld is restored, an ordinary anonymous screen must get no draw calls at
		// all.
		class_332 graphics = new class_332(mc, new class_4597.class_4598());
		AbyssEventBus.post(new ScreenEvent.Render.Post(new class_437(class_2561.method_43470("other")) {
		}, graphics, 0, 0, 0F));
		assertFalse(graphics.drawCalls() > 0, "other screens stay uncovered");
	}

	@Test
	void theAbyssAndRiftSkiesDrawWithTheirShaders() {
		class_310 mc = ClientHost.boot();
		var camera = mc.field_1773.method_19418();
		var abyssSky = new RenderSkyEvents.AbyssSkyEffects();
		// The same AbyssSkyEffects instance is asked to draw with the nebula option set to true
		// and then false, and must return true both times.
		for (boolean nebula : new boolean[] {true, false}) {
			ConfigConfiguration.ABYSS_NEBULA_SKY.set(nebula);
			assertTrue(abyssSky.renderSky(mc.field_1687, 0, 0F, new Matrix4f(), camera, new Matrix4f(), false, () -> {
			}), "nebula " + nebula);
		}
		assertTrue(new RiftSky.Effects().renderSky(mc.field_1687, 0, 0F, new Matrix4f(), camera, new Matrix4f(), false, () -> {
		}));
	}
}
