/*
 * Drives FabricHudLayers.vanilla directly, with a class_332 built over a fresh buffer source. One
 * test finds every public static class_2960 field on FabricHudLayers by reflection. It runs each
 * one as a layer with an empty inner callback and expects no throw. The other test records where
 * textures under textures/screens/mana are drawn on the AIR_LEVEL layer. It then sets the SOMNIUM
 * offsets, posts a PlayerTickEvent.Post, and expects the first such icon to move by exactly those
 * offsets.
 */
package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_9779;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.fabric.event.FabricHudLayers;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;

import org.junit.jupiter.api.Test;

/** Every HUD overlay the mod registers runs around each vanilla HUD layer on a stand-in frame. */
class HudOverlaysTest {
	@Test
	void everyOverlayRunsOnAFrame() throws IllegalAccessException {
		class_310 mc = ClientHost.boot();
		class_332 graphics = new class_332(mc, new class_4597.class_4598());
		class_9779 delta = mc.method_60646();
		for (Field field : FabricHudLayers.class.getFields()) {
			// Only public static fields of type class_2960 are read as layers; field.get(null)
			// depends on them being static.
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == class_2960.class) {
				class_2960 layer = (class_2960) field.get(null);
				// An empty runnable is passed as the wrapped draw. The layer id becomes the
				// failure message, which names the layer that threw.
				assertDoesNotThrow(() -> FabricHudLayers.vanilla(layer, graphics, delta, () -> {
				}), layer.toString());
			}
		}
	}

	/** The Somnium bar moves by the SomniumBar options, which the player's tick copies in. */
	@Test
	void somniumBarMovesByItsConfiguredOffset() {
		class_310 mc = ClientHost.boot();
		// Read before the offsets change, so the expected position is measured from whatever
		// offset was in place at boot.
		int[] before = firstSomniumIcon(mc);
		ConfigConfiguration.SOMNIUM_XPOS.set(30.0);
		ConfigConfiguration.SOMNIUM_YPOS.set(-20.0);
		// The player tick mixin's handler posts this after each player tick.
		AbyssEventBus.post(new PlayerTickEvent.Post(mc.field_1724));
		// With offsets of 30 and -20, an icon first drawn at (x, y) must now be at (x + 30, y -
		// 20).
		assertArrayEquals(new int[] {before[0] + 30, before[1] - 20}, firstSomniumIcon(mc));
	}

	private static int[] firstSomniumIcon(class_310 mc) {
		List<int[]> icons = new ArrayList<>();
		class_332 graphics = new class_332(mc, new class_4597.class_4598()) {
			@Override
			public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth,
					int regionHeight, int textureWidth, int textureHeight) {
				// Only mana textures are recorded; this override swallows every other blit, and
				// those draw nothing.
				if (texture.method_12832().startsWith("textures/screens/mana"))
					icons.add(new int[] {x, y});
			}
		};
		FabricHudLayers.vanilla(FabricHudLayers.AIR_LEVEL, graphics, mc.method_60646(), () -> {
		});
		// Throws if no mana texture was drawn on the layer, so the test fails instead of returning
		// a position.
		return icons.get(0);
	}
}
