/*
 * Checks client sounds and narration. These cover the Rift heartbeat on the tenth tick in the Rift
 * dimension, and the page-turn sound and narration for a noted chronicle page with subtitles drawn
 * in the crosshair HUD layer. A received page's narration also holds back a dialogue until it
 * ends. count tallies the playing sounds by id, and the tests stop all sounds before counting so
 * earlier sounds do not add to the totals.
 */
package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1113;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.valronia.theabyss.client.dialogue.DialogueClient;
import net.valronia.theabyss.client.dialogue.DialogueScreen;
import net.valronia.theabyss.client.lore.ChronicleVoice;
import net.valronia.theabyss.fabric.event.FabricHudLayers;
import net.valronia.theabyss.network.ChronicleMessage;
import net.valronia.theabyss.network.DialogueMessage;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.rift.RiftOfSins;

import org.junit.jupiter.api.Test;

/** The Rift beats like a heart, and a noted chronicle page turns with a sound, then is narrated with subtitles. */
class AudioTest {
	/**
	 * Counts the playing sound instances whose identifier equals id, so it returns 0 when nothing
	 * with that id plays.
	 */
	private static long count(class_310 mc, Object id) {
		return mc.method_1483().playing().stream().map(class_1113::method_4775).filter(id::equals).count();
	}

	@Test
	void theRiftHeartbeatAndTheChroniclePageTurn() throws InterruptedException {
		class_310 mc = ClientHost.boot();
		class_638 overworld = mc.field_1687;
		class_638 rift = new class_638(RiftOfSins.DIMENSION);
		rift.theabyss$setBiome(overworld.method_23753(class_2338.field_10980));
		// Stops all sounds and ticks once outside the Rift before switching, so the ten-tick wait
		// starts from that level change.
		mc.method_1483().method_4881();
		AbyssEventBus.post(new ClientTickEvent.Post());
		try {
			mc.field_1687 = rift;
			for (int i = 0; i < 9; i++)
				AbyssEventBus.post(new ClientTickEvent.Post());
			// Nine ticks in the Rift give no beat; the tenth, posted next, must start exactly one.
			assertEquals(0, count(mc, class_3417.field_38068.method_14833()), "the first beat waits ten ticks");
			AbyssEventBus.post(new ClientTickEvent.Post());
			assertEquals(1, count(mc, class_3417.field_38068.method_14833()));
		} finally {
			mc.field_1687 = overworld;
		}

		// Draws the crosshair layer once before any narration to get a baseline number of draw
		// calls.
		class_332 graphics = new class_332(mc, new class_4597.class_4598());
		FabricHudLayers.vanilla(FabricHudLayers.CROSSHAIR, graphics, mc.method_60646(), () -> {
		});
		int quiet = graphics.drawCalls();
		// Noting page 3 plays the page turn at once, while the narration sound only shows up after
		// the next client tick.
		ChronicleVoice.noted(3);
		assertEquals(1, count(mc, class_3417.field_17481.method_14833()), "the page turns");
		assertTrue(ChronicleVoice.speaking());
		AbyssEventBus.post(new ClientTickEvent.Post());
		// The narration is known from the shipped sounds.json, its captions from the shipped subtitles.
		assertEquals(1, count(mc, ChronicleVoice.sound(3)), "the page is narrated");
		Thread.sleep(60);
		// After a 60 ms pause, a fresh draw context redraws the same layer, and its draw calls
		// must exceed the quiet baseline.
		graphics = new class_332(mc, new class_4597.class_4598());
		FabricHudLayers.vanilla(FabricHudLayers.CROSSHAIR, graphics, mc.method_60646(), () -> {
		});
		assertTrue(graphics.drawCalls() > quiet, "its subtitles are drawn");
		// Stopping all sounds and ticking once makes speaking() return false.
		mc.method_1483().method_4881();
		AbyssEventBus.post(new ClientTickEvent.Post());
		assertFalse(ChronicleVoice.speaking());
	}

	/** The client's ticks end a received page's narration, and the Rift dialogue that waited for it opens. */
	@Test
	void aDialogueOpensOnceTheNarrationHasPlayed() {
		class_310 mc = ClientHost.boot();
		// Receiving a chronicle message for page 1 starts the narration that the dialogue shown
		// next has to wait for.
		ClientPlayNetworking.receive(new ChronicleMessage(1));
		DialogueClient.show(new DialogueMessage(7, "Rift", List.of("The rift hums."), List.of(), true));
		try {
			// One client tick, then the post event that the client start's tail hook posts.
			mc.method_1574();
			AbyssEventBus.post(new ClientTickEvent.Post());
			assertNull(mc.field_1755, "the dialogue waits while the page is narrated");
			// Three more tick-and-post rounds end the narration here, after which the waiting
			// DialogueScreen is the open screen.
			for (int i = 0; i < 3; i++) {
				mc.method_1574();
				AbyssEventBus.post(new ClientTickEvent.Post());
			}
			assertInstanceOf(DialogueScreen.class, mc.field_1755);
		} finally {
			// Shows the same dialogue id again with empty lists and false as the last argument, as
			// cleanup for later tests.
			DialogueClient.show(new DialogueMessage(7, "Rift", List.of(), List.of(), false));
		}
	}
}
