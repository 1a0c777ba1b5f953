/*
 * Checks the client atmosphere hooks that run on ClientTickEvent.Post. Ticks in a client level
 * keyed theabyss:the_abyss add AmbientSmokeParticle instances and make ColoredLight active, while
 * ticks outside it or with the AMBIENT_SMOKE option off add no smoke. Each test builds a fresh
 * Abyss level that borrows the overworld's biome at the origin, clears the particles first, and in
 * finally restores the level, the option and an empty particle list for the tests that follow.
 */
package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_7924;
import net.valronia.theabyss.client.fx.ColoredLight;
import net.valronia.theabyss.client.particle.AmbientSmokeParticle;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

import org.junit.jupiter.api.Test;

/** In The Abyss the client tick lays pixel smoke over the ground and builds the coloured light volume; its option switches it. */
class AtmosphereTest {
	/**
	 * With smoke switched off, twenty ticks in the Abyss must add no smoke particle. The particle
	 * list is cleared beforehand so leftovers from other tests cannot match.
	 */
	@Test
	void theAmbientSmokeOptionSwitchesTheSmokeOff() {
		class_310 mc = ClientHost.boot();
		class_638 overworld = mc.field_1687;
		class_638 abyss = new class_638(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("theabyss:the_abyss")));
		abyss.theabyss$setBiome(overworld.method_23753(class_2338.field_10980));
		ConfigConfiguration.AMBIENT_SMOKE.set(false);
		mc.field_1713.method_3049();
		try {
			mc.field_1687 = abyss;
			for (int i = 0; i < 20; i++)
				AbyssEventBus.post(new ClientTickEvent.Post());
			assertFalse(mc.field_1713.all().stream().anyMatch(AmbientSmokeParticle.class::isInstance), "no smoke with AmbientSmoke off");
		} finally {
			ConfigConfiguration.AMBIENT_SMOKE.set(true);
			mc.field_1687 = overworld;
			mc.field_1713.method_3049();
		}
	}

	@Test
	void theAbyssGetsSmokeAndAColouredLightVolume() throws InterruptedException {
		class_310 mc = ClientHost.boot();
		class_638 overworld = mc.field_1687;
		class_638 abyss = new class_638(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("theabyss:the_abyss")));
		abyss.theabyss$setBiome(overworld.method_23753(class_2338.field_10980));
		mc.field_1713.method_3049();
		try {
			// One tick while the overworld is still current gives the outside-the-Abyss baseline.
			AbyssEventBus.post(new ClientTickEvent.Post());
			assertFalse(mc.field_1713.all().stream().anyMatch(AmbientSmokeParticle.class::isInstance), "no smoke outside The Abyss");
			mc.field_1687 = abyss;
			// Ticks and then waits 20 ms, at most 50 times, and stops early once ColoredLight
			// reports active, so the volume may turn active some time after a tick.
			for (int i = 0; i < 50 && !ColoredLight.active(); i++) {
				AbyssEventBus.post(new ClientTickEvent.Post());
				Thread.sleep(20);
			}
			assertTrue(ColoredLight.active(), "the light volume is built and uploaded");
			assertTrue(mc.field_1713.all().stream().anyMatch(AmbientSmokeParticle.class::isInstance), "smoke drifts over the ground");
		} finally {
			mc.field_1687 = overworld;
			mc.field_1713.method_3049();
		}
	}
}
