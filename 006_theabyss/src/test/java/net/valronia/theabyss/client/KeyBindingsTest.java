/*
 * Exercises the mod's key bindings end to end. A test presses or holds a class_304 through its
 * static methods, posts a ClientTickEvent on AbyssEventBus, then checks the payloads gathered in
 * ClientHost.SENT. Presses queue until a tick drains them, so every test presses first and ticks
 * afterwards, and two presses before one tick give two sends. The tests post ClientTickEvent.Pre
 * for the spell wheel and the inventory drain, and ClientTickEvent.Post for everything else.
 * Finally blocks undo what a test changes: a held key, the hand item, the game mode, an effect or
 * the synced skills.
 */
package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1934;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.valronia.theabyss.client.dialogue.DialogueClient;
import net.valronia.theabyss.client.fx.SpellWheelClient;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.ring.Gauntlet;
import net.valronia.theabyss.init.TheabyssModKeyMappings;
import net.valronia.theabyss.network.AbyssEchoesMessage;
import net.valronia.theabyss.network.CrystalNeedlesMessage;
import net.valronia.theabyss.network.DialogueMessage;
import net.valronia.theabyss.network.DialogueReplyMessage;
import net.valronia.theabyss.network.GauntletMessage;
import net.valronia.theabyss.network.GhostAttackMessage;
import net.valronia.theabyss.network.RiftOfSinsMessage;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.InputEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.client.skill.SkillClient;
import net.valronia.theabyss.network.SkillActionMessage;
import net.minecraft.class_3675;

import org.junit.jupiter.api.Test;

/**
 * A key pressed through the stand-in key binding sends its payload on the next client tick,
 * posted on the mod's bus as the client start's tick hook posts it.
 */
class KeyBindingsTest {
	private static void press(class_304 key) {
		// Records one press on the key the binding is bound to, not on the binding object; only a
		// later tick turns it into a send.
		class_304.method_1420(key.boundKey());
	}

	private static void tick() {
		// Posts the end-of-tick event; a press with no tick after it sends nothing.
		AbyssEventBus.post(new ClientTickEvent.Post());
	}

	@Test
	void everyKeyIsRegisteredThroughTheLoader() {
		ClientHost.boot();
		// The binding's method_1431 is the failure message, naming any of the seven listed
		// mappings that was not registered.
		List<class_304> registered = KeyBindingHelper.registered();
		for (class_304 key : List.of(TheabyssModKeyMappings.MAIN_MAGIC, TheabyssModKeyMappings.SPELL_WHEEL,
				TheabyssModKeyMappings.ABYSS_ECHOES, TheabyssModKeyMappings.WRAITH_FORM, TheabyssModKeyMappings.RIFT_OF_SINS,
				TheabyssModKeyMappings.DIALOG_CONTINUE, TheabyssModKeyMappings.GHOST_ATTACK))
			assertTrue(registered.contains(key), key.method_1431());
	}

	@Test
	void mainMagicCastsTheGauntletsSelectedRing() {
		ClientHost.boot();
		press(TheabyssModKeyMappings.MAIN_MAGIC);
		tick();
		// The list must equal exactly one GauntletMessage, MAIN with 0, so any extra send on the
		// same tick fails.
		assertEquals(List.of(new GauntletMessage(GauntletMessage.MAIN, 0)), ClientHost.SENT);
	}

	@Test
	void secondEchoesAndRiftKeysSendTheirOwnPayloads() {
		ClientHost.boot();
		press(TheabyssModKeyMappings.CRYSTAL_NEEDLES);
		press(TheabyssModKeyMappings.ABYSS_ECHOES);
		press(TheabyssModKeyMappings.RIFT_OF_SINS);
		// Three different keys are pressed before a single tick. The expected list fixes the send
		// order as crystal needles, echoes, then rift, the same order as the presses.
		tick();
		assertEquals(List.of(new CrystalNeedlesMessage(), new AbyssEchoesMessage(), new RiftOfSinsMessage()), ClientHost.SENT);
	}

	@Test
	void twoPressesInOneTickSendTwice() {
		ClientHost.boot();
		press(TheabyssModKeyMappings.MAIN_MAGIC);
		press(TheabyssModKeyMappings.MAIN_MAGIC);
		tick();
		// Two queued presses must give two sends, so one tick has to drain every queued press, not
		// just the first.
		assertEquals(2, ClientHost.SENT.size());
	}

	@Test
	void ghostAttackReportsTheDownAndUpEdges() {
		ClientHost.boot();
		// This key works on the held state, not on queued presses. One message is sent on the tick
		// it goes down, none on the following tick while it stays down, and one on the tick it
		// comes up.
		class_304.method_1416(TheabyssModKeyMappings.GHOST_ATTACK.boundKey(), true);
		tick();
		tick();
		class_304.method_1416(TheabyssModKeyMappings.GHOST_ATTACK.boundKey(), false);
		tick();
		assertEquals(2, ClientHost.SENT.size());
		// The down edge is type 0 with a held value of 0.
		assertEquals(new GhostAttackMessage(0, 0), ClientHost.SENT.get(0));
		GhostAttackMessage up = (GhostAttackMessage) ClientHost.SENT.get(1);
		// The up edge is type 1. Its held value is only required to be non-negative, because the
		// test does not fix it.
		assertEquals(1, up.eventType());
		assertTrue(up.pressedms() >= 0);
	}

	@Test
	void pressesWhileAScreenIsOpenAreDropped() {
		class_310 mc = ClientHost.boot();
		// Any class_437 subclass works here; the anonymous one only needs a title.
		mc.method_1507(new class_437(class_2561.method_43470("open")) {
		});
		press(TheabyssModKeyMappings.MAIN_MAGIC);
		tick();
		// After the screen closes, one more tick still sends nothing. The press made while the
		// screen was open was dropped, not kept for later.
		mc.method_1507(null);
		tick();
		assertTrue(ClientHost.SENT.isEmpty());
	}

	@Test
	void dialogueContinueFirstRevealsTheLineThenFinishes() {
		ClientHost.boot();
		// Opens dialogue id 7 with a single line and an empty second list, so once the line is
		// shown the only step left is to finish. The FINISHED reply must carry the same id, 7.
		DialogueClient.show(new DialogueMessage(7, "Rift", List.of("The rift hums."), List.of(), false));
		press(TheabyssModKeyMappings.DIALOG_CONTINUE);
		tick();
		assertTrue(ClientHost.SENT.isEmpty(), "the first press only completes the line");
		press(TheabyssModKeyMappings.DIALOG_CONTINUE);
		tick();
		assertEquals(List.of(new DialogueReplyMessage(7, DialogueReplyMessage.FINISHED)), ClientHost.SENT);
	}

	@Test
	void spellWheelPicksTheRingUnderTheNumberKey() {
		class_310 mc = ClientHost.boot();
		class_1799 gauntlet = new class_1799(TheabyssModItems.INFECTED_GAUNTLET.get());
		// A gauntlet of Gauntlet.SLOTS empty stacks with the fire ring in slot 2 is put in the
		// main hand, so slot 2 is the one the wheel can pick.
		class_2371<class_1799> rings = class_2371.method_10213(Gauntlet.SLOTS, class_1799.field_8037);
		rings.set(2, new class_1799(TheabyssModItems.RING_OF_FIRE.get()));
		Gauntlet.setRings(gauntlet, rings);
		mc.field_1724.method_6122(class_1268.field_5808, gauntlet);
		try {
			// Holding the wheel key over one Pre tick opens the wheel. Pressing field_1852[2] on
			// the next Pre tick must send SELECT 2 and store 2 on the stack itself, which
			// Gauntlet.selected reads back.
			class_304.method_1416(TheabyssModKeyMappings.SPELL_WHEEL.boundKey(), true);
			AbyssEventBus.post(new ClientTickEvent.Pre());
			assertTrue(SpellWheelClient.isOpen());
			press(mc.field_1690.field_1852[2]);
			AbyssEventBus.post(new ClientTickEvent.Pre());
			assertEquals(List.of(new GauntletMessage(GauntletMessage.SELECT, 2)), ClientHost.SENT);
			assertEquals(2, Gauntlet.selected(gauntlet));
		} finally {
			class_304.method_1416(TheabyssModKeyMappings.SPELL_WHEEL.boundKey(), false);
			mc.field_1724.method_6122(class_1268.field_5808, class_1799.field_8037);
		}
	}

	@Test
	void aGhostSpectatorsInventoryPressIsDrained() {
		class_310 mc = ClientHost.boot();
		// The player is put in game mode field_9219 and given the GHOST effect with 200, the case
		// in which the Pre tick must empty the queue of field_1822.
		class_304 inventory = mc.field_1690.field_1822;
		mc.field_1724.setGameMode(class_1934.field_9219);
		mc.field_1724.method_6092(new class_1293(TheabyssModMobEffects.GHOST.getDelegate(), 200));
		try {
			press(inventory);
			AbyssEventBus.post(new ClientTickEvent.Pre());
			assertFalse(inventory.method_1436(), "the press is drained before the game reads it");
		} finally {
			mc.field_1724.method_6016(TheabyssModMobEffects.GHOST.getDelegate());
			// Restores game mode field_9215 after the effect is removed.
			mc.field_1724.setGameMode(class_1934.field_9215);
			// Each true from method_1436 uses up one queued press (otherwise this loop could not
			// end), so looping until false empties the queue whether or not the drain ran.
			while (inventory.method_1436()) {
			}
		}
	}

	@Test
	void spellWheelPicksTheRingTheScrollWheelLandsOn() {
		class_310 mc = ClientHost.boot();
		class_1799 gauntlet = new class_1799(TheabyssModItems.INFECTED_GAUNTLET.get());
		class_2371<class_1799> rings = class_2371.method_10213(Gauntlet.SLOTS, class_1799.field_8037);
		rings.set(3, new class_1799(TheabyssModItems.RING_OF_FIRE.get()));
		Gauntlet.setRings(gauntlet, rings);
		mc.field_1724.method_6122(class_1268.field_5808, gauntlet);
		try {
			class_304.method_1416(TheabyssModKeyMappings.SPELL_WHEEL.boundKey(), true);
			AbyssEventBus.post(new ClientTickEvent.Pre());
			// The pointer rests at the centre of the window, in the wheel's dead zone.
			mc.field_1729.setPosition(mc.method_22683().method_4480() / 2.0, mc.method_22683().method_4507() / 2.0);
			class_332 graphics = new class_332(mc, new class_4597.class_4598());
			SpellWheelClient.render(graphics, mc.method_60646());
			// The test renders the wheel before and after a single scroll of -1.0, with the
			// pointer in the dead zone. The SELECT for slot 3, where the only ring sits, is
			// expected on the Pre tick after the key is released, not on the scroll.
			AbyssEventBus.post(new InputEvent.MouseScrollingEvent(-1.0));
			SpellWheelClient.render(graphics, mc.method_60646());
			class_304.method_1416(TheabyssModKeyMappings.SPELL_WHEEL.boundKey(), false);
			AbyssEventBus.post(new ClientTickEvent.Pre());
			assertEquals(List.of(new GauntletMessage(GauntletMessage.SELECT, 3)), ClientHost.SENT);
		} finally {
			class_304.method_1416(TheabyssModKeyMappings.SPELL_WHEEL.boundKey(), false);
			mc.field_1724.method_6122(class_1268.field_5808, class_1799.field_8037);
		}
	}

	@Test
	void wraithFormKeyAndASprintDoubleTapAskForTheirSkills() {
		class_310 mc = ClientHost.boot();
		// The code bound to field_1867 is read, so the double tap below can be held and released
		// on it through class_3675.setHeld rather than as queued presses.
		int sprint = mc.field_1690.field_1867.boundKey().method_1444();
		press(TheabyssModKeyMappings.WRAITH_FORM);
		tick();
		assertTrue(ClientHost.SENT.isEmpty(), "not learned: the press is dropped");
		// After this sync both skills count as learned, so the same wraith form press now sends.
		SkillClient.sync(List.of("shadow_dash", "wraith_form"), 0, false);
		try {
			press(TheabyssModKeyMappings.WRAITH_FORM);
			tick();
			// Down, up, down, up over four consecutive Post ticks makes the double tap.
			for (boolean held : new boolean[] {true, false, true, false}) {
				class_3675.setHeld(sprint, held);
				tick();
			}
			// The wraith form key gives SkillActionMessage(1, 0) and the double tap gives
			// SkillActionMessage(0, 0), in the order they happened.
			assertEquals(List.of(new SkillActionMessage(1, 0), new SkillActionMessage(0, 0)), ClientHost.SENT);
		} finally {
			// Releases the sprint code and syncs an empty skill list, so neither the held key nor
			// the learned skills carry past this test.
			class_3675.setHeld(sprint, false);
			SkillClient.sync(List.of(), 0, false);
		}
	}
}
