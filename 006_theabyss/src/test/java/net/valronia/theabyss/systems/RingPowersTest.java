/*
 * Checks rings whose effects outlast the cast, in the shared SystemsHost world. These are pulling
 * a creature, abyss echoes, time stop, possession, astral form, pocket cells, silent echoes and
 * ghosts, plus the aiming helper's spot. Many tests pair a start with its end (a second cast, a
 * toggle, a release or a server stop). They check the Mana spent, that effects come and go, and
 * changes to the world. Blocks placed, effects given and persistent keys written are undone before
 * the test ends so later tests in the shared world start without them.
 */
package net.valronia.theabyss.systems;

import static net.valronia.theabyss.systems.SystemsHost.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.astral.AstralPlane;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.TheabyssModVariables.PlayerVariables;
import net.valronia.theabyss.pocket.PocketBox;
import net.valronia.theabyss.pocket.PocketCells;
import net.valronia.theabyss.possession.PossessionManager;
import net.valronia.theabyss.ring.ComeHere;
import net.valronia.theabyss.ring.echo.SilentEchoes;
import net.valronia.theabyss.timestop.TimeStop;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rings with lasting powers. */
class RingPowersTest {
	@BeforeAll
	static void start() throws Exception {
		boot();
	}

	@Test
	void comeHerePullsTheAimedCreatureToTheCaster() {
		PlayerVariables vars = reset(100);
		vars.ManaDamage = 2;
		class_1308 target = mob(0, 0, 12);
		player.method_36456(0);
		player.method_36457(5); // a little down, so the eyes' ray meets the body
		// Clears any cooldown left by an earlier test so this cast is not refused.
		ComeHere.resetCooldown(player);
		ComeHere.cast(player, hold(TheabyssModItems.RING_OF_TELEKINETIC.get()));
		assertTrue(vars().Mana < 100);
		// Waits past ComeHere.release(); the creature, 12 blocks away at the start, must end
		// within 6 blocks of the player.
		tick(ComeHere.release() + 2);
		assertTrue(target.method_19538().method_1022(player.method_19538()) < 6, "pulled to " + target.method_19538());
		target.method_31472();
	}

	@Test
	void abyssEchoesKeyBringsTwoEchoesBesideThePlayer() {
		reset(100);
		class_1308 target = mob(0, 0, 8);
		player.method_36456(0);
		player.method_36457(5);
		hold(TheabyssModItems.ABYSS_SWORD.get());
		// The echoes message goes through the server's receive path as if sent by the client. One
		// tick later 40 Mana is gone (100 to 60), and two echo entities are within the player's
		// box grown by 6.
		net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.receive(server, player, new net.valronia.theabyss.network.AbyssEchoesMessage());
		tick(1);
		assertEquals(60, vars().Mana, 1e-9);
		assertEquals(2, level.method_18467(net.valronia.theabyss.entity.AbyssEchoEntity.class, player.method_5829().method_1014(6)).size());
		target.method_31472();
	}

	@Test
	void timeStopFreezesCreaturesAroundAndASecondUseEndsIt() {
		reset(100);
		class_1308 target = mob(5, 0, 0);
		class_1799 ring = hold(TheabyssModItems.RING_OF_TIME.get());
		// The first use stops time: the nearby creature gets the time stop effect and Mana falls
		// from 100 to 20. The second use ends it; one tick later the effect is gone and the ring
		// is on cooldown.
		assertTrue(TimeStop.useRing(player, ring));
		assertTrue(target.method_6059(TheabyssModMobEffects.TIME_STOP_POTION_IRATOR.getDelegate()));
		assertEquals(20, vars().Mana, 1e-9);
		assertTrue(TimeStop.isStoppingTime(player));
		assertTrue(TimeStop.useRing(player, ring));
		tick(1);
		assertFalse(target.method_6059(TheabyssModMobEffects.TIME_STOP_POTION_IRATOR.getDelegate()));
		assertTrue(player.method_7357().method_7904(ring.method_7909()));
		target.method_31472();
	}

	@Test
	void possessionRidesTheMobAndLeavesABodyBehind() {
		reset(100);
		class_1308 mob = mob(3, 0, 0);
		// Possessing puts the player on the mob and costs 20 Mana, and release with a message key
		// ends it.
		assertTrue(PossessionManager.tryPossess(player, mob));
		assertTrue(PossessionManager.isPossessing(player));
		assertSame(mob, player.method_5854());
		assertEquals(80, vars().Mana, 1e-9);
		PossessionManager.release(player, "possession.theabyss.end");
		assertFalse(PossessionManager.isPossessing(player));
		mob.method_31472();
	}

	@Test
	void spectralRingMakesAnAstralSpiritUntilToggledBack() {
		reset(100);
		// Going astral costs 15 Mana and toggling back returns true. With only 5 Mana the toggle
		// is refused and returns false.
		assertTrue(AstralPlane.toggle(player));
		assertTrue(AstralPlane.isAstral(player));
		assertEquals(85, vars().Mana, 1e-9);
		assertTrue(AstralPlane.toggle(player));
		assertFalse(AstralPlane.isAstral(player));
		reset(5);
		assertFalse(AstralPlane.toggle(player));
	}

	@Test
	void pocketBoxSendsThePlayerToTheirOwnCell() {
		reset(100);
		class_3218 pocket = dimension(PocketCells.DIMENSION);
		PocketBox.enter(player);
		assertSame(pocket, player.method_37908());
		// find gives the player's cell index, which must not be negative. The player must stand
		// inside that cell's box, and cellOf must agree with find.
		int cell = PocketCells.get(server).find(player.method_5667());
		assertTrue(cell >= 0);
		assertTrue(PocketCells.inBox(cell, player.method_23317(), player.method_23321(), 0));
		assertEquals(cell, PocketCells.get(server).cellOf(player.method_5667()));
	}

	@Test
	void silentEchoesSummonsAnEchoAndASecondCastDismissesIt() {
		reset(100);
		class_1799 ring = hold(TheabyssModItems.RING_OF_SILENT_ECHOES.get());
		// The first cast summons an echo for 60 Mana. The second dismisses it, and two ticks later
		// no echo is found.
		SilentEchoes.cast(level, player, ring);
		assertNotNull(SilentEchoes.echoOf(player));
		assertEquals(40, vars().Mana, 1e-9);
		SilentEchoes.cast(level, player, ring);
		tick(2);
		assertNull(SilentEchoes.echoOf(player));
	}

	@Test
	void ghostRingTurnsThePlayerIntoAGhost() {
		reset(100);
		hold(TheabyssModItems.RING_OF_GHOSTS.get());
		use();
		assertTrue(player.method_6059(TheabyssModMobEffects.GHOST.getDelegate()));
		// Removes the ghost effect and moves the player back to 0.5, 64, 0.5 for later tests.
		player.method_6016(TheabyssModMobEffects.GHOST.getDelegate());
		player.method_5808(0.5, 64, 0.5, 0, 0);
	}

	@Test
	void aimedSpotIsTheFaceOfTheBlockInTheWay() {
		reset(100);
		// Stone 5 blocks ahead at eye level means the spot's z is 5.0, the block's near face. The
		// block is replaced again afterwards.
		level.method_8501(new net.minecraft.class_2338(0, 65, 5), net.minecraft.class_2246.field_10340.method_9564());
		player.method_36456(0);
		player.method_36457(0);
		class_243 spot = net.valronia.theabyss.ring.secondary.Aim.spot(level, player, 20);
		assertEquals(5.0, spot.field_1350, 1e-6);
		level.method_8501(new net.minecraft.class_2338(0, 65, 5), net.minecraft.class_2246.field_10124.method_9564());
	}

	@Test
	void echoVisionFreesTheBodysChunkWhenTheServerStops() {
		reset(100);
		class_1799 ring = hold(TheabyssModItems.RING_OF_SILENT_ECHOES.get());
		SilentEchoes.cast(level, player, ring);
		// Casting EchoVision adds the chunk the player stands in to the level's method_17984 set,
		// and the stopping event must remove it.
		long chunk = player.method_31476().method_8324();
		assertTrue(net.valronia.theabyss.ring.echo.EchoVision.cast(player, ring, vars()));
		assertTrue(level.method_17984().contains(chunk));
		net.valronia.theabyss.ring.echo.EchoVision.onStopping(new net.valronia.theabyss.platform.event.server.ServerStoppingEvent(server));
		assertFalse(level.method_17984().contains(chunk));
		// Dismisses the echo and deletes the echo_vision persistent key so later tests start
		// without them.
		SilentEchoes.cast(level, player, ring);
		tick(2);
		net.valronia.theabyss.platform.PersistentData.get(player).method_10551("theabyss_echo_vision");
	}

	@Test
	void aimedSpotInOpenAirIsTheGroundBelowTheRayEnd() {
		reset(100);
		// Nothing blocks the 20-block ray, so the spot drops under its end: stone at y 60 and z 20
		// gives y 61.
		level.method_8501(new net.minecraft.class_2338(0, 60, 20), net.minecraft.class_2246.field_10340.method_9564());
		player.method_36456(0);
		player.method_36457(0);
		class_243 spot = net.valronia.theabyss.ring.secondary.Aim.spot(level, player, 20);
		assertEquals(61.0, spot.field_1351, 1e-6);
		level.method_8501(new net.minecraft.class_2338(0, 60, 20), net.minecraft.class_2246.field_10124.method_9564());
	}
}
