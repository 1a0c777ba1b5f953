/*
 * Checks the client presentation of a Nightblade fight. A phase-1 boss four blocks from the player
 * makes a client tick plus a frame start play the phase-1 track, and music selection returns no
 * music. Switching to phase 2 plays the phase-2 track and raises NightbladeAtmosphere ripple and
 * presence above zero, and the boss-bar overlay event for a Nightblade-titled bar is canceled.
 * playing turns the ids of the sounds now playing into strings for comparison.
 */
package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1113;
import net.minecraft.class_1259;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_345;
import net.minecraft.class_4597;
import net.minecraft.class_5195;
import net.valronia.theabyss.client.fx.NightbladeAtmosphere;
import net.valronia.theabyss.entity.NightbladeBossEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.CustomizeGuiOverlayEvent;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.SelectMusicEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

import org.junit.jupiter.api.Test;

/** A Nightblade near the player brings its phase music, its own boss bar and the phase-change shockwave. */
class FightPresentationTest {
	/**
	 * Maps each playing instance to its id string; the same list also serves as the failure
	 * message.
	 */
	private static List<String> playing(class_310 mc) {
		return mc.method_1483().playing().stream().map(class_1113::method_4775).map(Object::toString).toList();
	}

	@Test
	void theBossesPhaseChoosesTheMusicTheBarAndTheRipple() throws InterruptedException {
		class_310 mc = ClientHost.boot();
		NightbladeBossEntity boss = new NightbladeBossEntity(TheabyssModEntities.NIGHTBLADE_BOSS.get(), mc.field_1687);
		// Puts the boss four blocks along x from the player, at the same height and z.
		boss.method_5814(mc.field_1724.method_23317() + 4, mc.field_1724.method_23318(), mc.field_1724.method_23321());
		boss.setPhase(1);
		mc.field_1687.method_8649(boss);

		AbyssEventBus.post(new ClientTickEvent.Post());
		AbyssEventBus.post(new RenderFrameEvent.Pre(mc.method_60646()));
		String phase1 = TheabyssModSounds.NIGHTBLADE_PHASE_1.get().method_14833().toString();
		assertTrue(playing(mc).contains(phase1), playing(mc).toString());
		// Posts a music selection with a default music value, and it must come back with no music
		// while the boss is near.
		SelectMusicEvent music = AbyssEventBus.post(new SelectMusicEvent(new class_5195()));
		assertNull(music.getMusic(), "other music is held back during the fight");

		boss.setPhase(2);
		AbyssEventBus.post(new ClientTickEvent.Post());
		// Phase 2 is checked after one tick, a 20 ms pause and one frame start, the same
		// tick-then-frame order used for phase 1.
		Thread.sleep(20);
		AbyssEventBus.post(new RenderFrameEvent.Pre(mc.method_60646()));
		assertTrue(playing(mc).contains(TheabyssModSounds.NIGHTBLADE_PHASE_2.get().method_14833().toString()), playing(mc).toString());
		assertTrue(NightbladeAtmosphere.ripple() > 0, "phase 1 -> 2 ripples");
		assertTrue(NightbladeAtmosphere.presence() > 0);

		// A bar at half progress, titled with the translation key of the Nightblade entity type.
		class_345 bar = new class_345(UUID.randomUUID(), class_2561.method_43471(TheabyssModEntities.NIGHTBLADE_BOSS.get().method_5882()),
				0.5f, class_1259.class_1260.field_5783, class_1259.class_1261.field_5795);
		var event = AbyssEventBus.post(new CustomizeGuiOverlayEvent.BossEventProgress(new class_332(mc, new class_4597.class_4598()),
				mc.method_60646(), bar, 10, 20, 19));
		assertTrue(event.isCanceled(), "the vanilla bar is replaced");
		// Exactly one Nightblade lies within 8 blocks around the player, so every check above
		// concerns that single boss.
		assertEquals(1, mc.field_1687.method_18467(NightbladeBossEntity.class, mc.field_1724.method_5829().method_1014(8)).size());
	}
}
