/*
 * Drives the Shadow Veil through the shared SystemsHost server and its single player. Before each
 * test, the player is moved into the Abyss with 100 Somnium and Shift released, and a network hook
 * records every ShadowVeilMessage sent to that player. Each test then presses or releases Shift,
 * advances server ticks and checks three things: whether the player is veiled, whether mob
 * targeting is cancelled, and the recorded messages in order.
 */
package net.valronia.theabyss.systems;

import static net.valronia.theabyss.systems.SystemsHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1308;
import net.minecraft.class_243;
import net.minecraft.class_5454;
import net.minecraft.class_8710;
import net.valronia.theabyss.ability.ShadowVeil;
import net.valronia.theabyss.fabric.event.LivingFabricEvents;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.network.ShadowVeilMessage;
import net.valronia.theabyss.weather.AbyssStorm;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Shadow Veil: sneaking in the Abyss hides the player from far mobs until it breaks. */
class ShadowVeilTest {
	/**
	 * Holds the messages captured by the hook. JUnit makes a new test instance for each method, so
	 * the list starts empty every time.
	 */
	private final List<ShadowVeilMessage> sent = new ArrayList<>();

	@BeforeAll
	static void start() throws Exception {
		boot();
	}

	@BeforeEach
	void inTheAbyss() {
		reset(100);
		player.method_5731(new class_5454(dimension(AbyssStorm.THE_ABYSS), new class_243(0.5, 64, 0.5), class_243.field_1353, 0, 0,
				class_5454.field_52245));
		player.method_5660(false);
		tick(1); // Shift released: re-armed
		// The hook is connected only after the re-arm tick, so nothing sent during setup is
		// recorded and the first entry comes from the test itself.
		ServerPlayNetworking.connect(player, (class_8710 p) -> {
			if (p instanceof ShadowVeilMessage m)
				sent.add(m);
		});
	}

	@AfterEach
	void leave() {
		// Recording stops first. Shift is then released for one tick, and reset returns the player
		// to the overworld, so the next test starts unveiled.
		ServerPlayNetworking.disconnect(player);
		player.method_5660(false);
		tick(1);
		reset(100);
	}

	@Test
	void sneakingRaisesAVeilThatDrainsAndHidesFromFarMobsOnly() {
		player.method_5660(true);
		tick(1);
		assertTrue(ShadowVeil.veiled(player));
		class_1308 far = mob(10, 0, 0);
		class_1308 near = mob(3, 0, 0);
		// changeTarget returns true when it cancels the targeting. The mob 10 blocks out is
		// blocked, but the one 3 blocks away is not.
		assertTrue(LivingFabricEvents.changeTarget(far, player), "a mob beyond the radius cannot target");
		assertFalse(LivingFabricEvents.changeTarget(near, player));
		tick(10);
		assertTrue(ShadowVeil.veiled(player), "a non-hostile mob inside does not break it");
		player.method_5660(false);
		tick(1);
		assertFalse(ShadowVeil.veiled(player));
		// There are two messages: one sent when the veil rose and one sent when it dropped on
		// release.
		assertEquals(2, sent.size());
		assertTrue(sent.get(0).active());
		assertFalse(sent.get(1).active());
		// Eleven veiled ticks pass between the two messages (10, plus the release tick), so the
		// energy falls by 11, within a tolerance of 1.
		assertEquals(sent.get(0).energy() - 11, sent.get(1).energy(), 1, "drained one per tick");
		// Both mobs are discarded so they do not linger in the shared level for later tests.
		far.method_31472();
		near.method_31472();
	}

	@Test
	void aHostileComingCloseOrASomniumSpendBreaksIt() {
		player.method_5660(true);
		tick(1);
		assertTrue(ShadowVeil.veiled(player));
		// Unlike the host's plain mob, this one is a mud zombie. It is placed 3 blocks away with
		// no gravity so that it stays inside the radius.
		class_1308 zombie = TheabyssModEntities.MUD_ZOMBIE.get().method_5883(player.method_37908());
		zombie.method_5808(player.method_23317() + 3, player.method_23318(), player.method_23321(), 0, 0);
		zombie.method_5875(true);
		player.method_37908().method_8649(zombie);
		tick(1);
		assertFalse(ShadowVeil.veiled(player));
		zombie.method_31472();
		tick(1);
		assertFalse(ShadowVeil.veiled(player), "stays down until Shift is released");
		// Re-arming takes one tick with Shift released and then another with it pressed again.
		player.method_5660(false);
		tick(1);
		player.method_5660(true);
		tick(1);
		assertTrue(ShadowVeil.veiled(player));
		vars().Mana -= 20; // a cast
		// A 20-point drop within one tick reads as a spend and breaks the veil.
		tick(1);
		assertFalse(ShadowVeil.veiled(player));
	}
}
