package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_9779;
import net.valronia.theabyss.fabric.event.FabricHudLayers;

import org.junit.jupiter.api.Test;

/** T7: every HUD overlay the mod registers runs around each vanilla HUD layer on a stand-in frame. */
class HudOverlaysTest {
	@Test
	void everyOverlayRunsOnAFrame() throws IllegalAccessException {
		class_310 mc = ClientHost.boot();
		class_332 graphics = new class_332(mc, new class_4597.class_4598());
		class_9779 delta = mc.method_60646();
		for (Field field : FabricHudLayers.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == class_2960.class) {
				class_2960 layer = (class_2960) field.get(null);
				assertDoesNotThrow(() -> FabricHudLayers.vanilla(layer, graphics, delta, () -> {
				}), layer.toString());
			}
		}
	}
}
