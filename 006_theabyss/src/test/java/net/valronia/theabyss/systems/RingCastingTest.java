/*
 * Checks ring casting in the shared SystemsHost world. RingCast.start refuses a cast when Mana is
 * short. Otherwise it returns a cast whose durability, charge and cooldown steps spend Mana, wear
 * the ring and start the item cooldown, scaled through SomniumUpgrades by ManaUpgrade and
 * ManaCooldown. Casts are reached through a held ring's use(), through a gauntlet's selected ring
 * via RingMagic.main, and through Secondary.cast for second spells. Refusals are checked by the
 * translation key of the message the player received.
 */
package net.valronia.theabyss.systems;

import static net.valronia.theabyss.systems.SystemsHost.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_243;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables.PlayerVariables;
import net.valronia.theabyss.ring.Gauntlet;
import net.valronia.theabyss.ring.MeteorShower;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingMagic;
import net.valronia.theabyss.ring.RingWear;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.ring.secondary.Aim;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.RingMode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Ring casting: a player holding a ring casts it through the item's use. */
class RingCastingTest {
	@BeforeAll
	static void start() throws Exception {
		boot();
	}

	private static boolean told(String key) {
		// Matches on translationKey rather than on the rendered text, so a message counts whatever
		// its arguments.
		return player.theabyss$received.stream().anyMatch(m -> m instanceof net.minecraft.class_5250 t && key.equals(t.translationKey()));
	}

	@Test
	void ringOfFireSpendsSomniumSetsTheAreaAlightWearsAndCoolsDown() {
		PlayerVariables vars = reset(100);
		class_1308 target = mob(4, 0, 0);
		class_1799 ring = hold(TheabyssModItems.RING_OF_FIRE.get());
		use();
		// A 35 cast from 100 leaves 65, and the ring takes one point of wear at once.
		assertEquals(65, vars().Mana, 1e-9);
		assertTrue(target.method_5809());
		assertEquals(1, ring.method_7919());
		assertTrue(player.method_7357().method_7904(ring.method_7909()));
		vars.Mana = 100;
	}

	@Test
	void aCastIsRefusedWhenSomniumIsShortAndNothingIsSpent() {
		reset(10);
		class_1799 ring = hold(TheabyssModItems.RING_OF_FIRE.get());
		// Null means refused: 10 Mana is below the 35 cost, so Mana stays 10 and the low_energy
		// message is sent.
		assertNull(RingCast.start(level, player, ring, 35));
		assertEquals(10, vars().Mana, 1e-9);
		assertTrue(told("ring.theabyss.low_energy"));
	}

	@Test
	void usageUpgradeMakesCastsCheaperAndRingsWearSlower() {
		PlayerVariables vars = reset(100);
		vars.ManaUpgrade = 0.5;
		// At ManaUpgrade 0.5 the cost factor is 0.65, so the 35 charge spends 22.75 and leaves
		// 77.25.
		assertEquals(0.65, SomniumUpgrades.costFactor(vars), 1e-9);
		assertEquals(5, RingWear.level(0.5));
		assertEquals(1, RingWear.level(1.0));
		class_1799 ring = hold(TheabyssModItems.RING_OF_FIRE.get());
		RingCast cast = RingCast.start(level, player, ring, 35);
		assertNotNull(cast);
		cast.durability(ring.method_7909(), 1).charge(35);
		assertEquals(100 - 35 * 0.65, vars().Mana, 1e-9);
		// After durability(..., 1) the ring's damage stays 0 while RingWear.pending reports 1, so
		// at this upgrade the point of wear is held back rather than applied.
		assertEquals(0, ring.method_7919());
		assertEquals(1, RingWear.pending(ring));
	}

	@Test
	void cooldownScalesWithTheCooldownUpgrade() {
		PlayerVariables vars = reset(100);
		vars.ManaCooldown = 0.5;
		class_1799 ring = hold(TheabyssModItems.RING_OF_FREEZE.get());
		// A 40-tick cooldown at ManaCooldown 0.5 comes to about 20 ticks, so it is still running
		// after 19 ticks and over after 21.
		RingCast.start(level, player, ring, 35).cooldown(40);
		tick(19);
		assertTrue(player.method_7357().method_7904(ring.method_7909()));
		tick(2);
		assertFalse(player.method_7357().method_7904(ring.method_7909()));
	}

	@Test
	void damageTablesRoundTheUpgradeAndClampIt() {
		// At 2.6 the table gives the rounded 16, at 7 it caps at 25 and at -1 it floors at 8.
		// METEOROID treats a null upgrade like 0.
		assertEquals(16, RingDamage.BLACK_STRIKE.at(2.6));
		assertEquals(25, RingDamage.BLACK_STRIKE.at(7));
		assertEquals(8, RingDamage.BLACK_STRIKE.at(-1));
		assertEquals(RingDamage.METEOROID.at(0), RingDamage.METEOROID.at(null));
	}

	@Test
	void friendModeSparesOtherPlayersOnly() {
		PlayerVariables vars = reset(100);
		class_1308 mob = mob(2, 0, 0);
		// Another player in the same level. With FriendMode off nobody is spared; with it on,
		// players are spared but mobs are not.
		net.minecraft.class_3222 other = new net.minecraft.class_3222(server, level, "Friend", java.util.UUID.randomUUID());
		assertFalse(RingMode.spares(player, other));
		vars.FriendMode = true;
		assertTrue(RingMode.spares(player, other));
		assertFalse(RingMode.spares(player, mob));
		vars.FriendMode = false;
	}

	@Test
	void gauntletCastsItsSelectedRing() {
		reset(100);
		class_1308 target = mob(4, 0, 0);
		class_1799 gauntlet = hold(TheabyssModItems.INFECTED_GAUNTLET.get());
		class_2371<class_1799> rings = Gauntlet.rings(gauntlet);
		rings.set(2, new class_1799(TheabyssModItems.RING_OF_FIRE.get()));
		Gauntlet.setRings(gauntlet, rings);
		// Asking for slot 7 leaves slot 4 selected.
		Gauntlet.select(gauntlet, 7);
		assertEquals(4, Gauntlet.selected(gauntlet));
		Gauntlet.select(gauntlet, 2);
		// RingMagic.main casts the ring in selected slot 2 as if it were held. The cost is the
		// same 35 and the target catches fire as with a held Ring of Fire, and the wear lands on
		// the ring inside the gauntlet.
		RingMagic.main(player);
		assertEquals(65, vars().Mana, 1e-9);
		assertTrue(target.method_5809());
		assertEquals(1, Gauntlet.selectedRing(Gauntlet.held(player)).method_7919());
	}

	@Test
	void speedRingGrantsSpeedAndTeleportRingMovesAlongTheGaze() {
		reset(100);
		hold(TheabyssModItems.RING_OF_SPEED.get());
		use();
		assertTrue(vars().Mana < 100);
		assertFalse(player.method_6026().isEmpty());
		reset(100);
		player.method_36456(-90); // looking east
		hold(TheabyssModItems.RING_OF_TELEPORT.get());
		use();
		tick(5);
		// The ticks let the move finish; the check is only that the player passed x 2 going east.
		assertTrue(player.method_23317() > 2, "moved east: " + player.method_19538());
	}

	@Test
	void secondarySpellNeedsItsUpgradeThenCostsAndCoolsDown() {
		PlayerVariables vars = reset(100);
		class_1799 ring = hold(TheabyssModItems.RING_OF_SPEED.get());
		// At ManaUpgrade 1.0 the secondary spell is locked, so nothing is spent and the locked
		// message is sent. At 0.9 it casts.
		vars.ManaUpgrade = 1.0;
		Secondary.cast(player, ring);
		assertEquals(100, vars().Mana, 1e-9);
		assertTrue(told("ring.theabyss.secondary.locked"));
		vars.ManaUpgrade = 0.9;
		// Clears cooldowns left from earlier casts so the paid cast below is not refused.
		Secondary.resetCooldowns(player);
		Secondary.cast(player, ring);
		// The secondary costs 10 times the cost factor at 0.9. An immediate second cast is refused
		// by the cooldown and spends nothing.
		assertEquals(100 - 10 * SomniumUpgrades.costFactor(0.9), vars().Mana, 1e-9);
		double after = vars().Mana;
		Secondary.cast(player, ring);
		assertEquals(after, vars().Mana, 1e-9);
		assertTrue(told("ring.theabyss.secondary.cooldown"));
	}

	@Test
	void meteoroidsHitTheAimedSpotWhenTheBigRockLands() {
		PlayerVariables vars = reset(100);
		vars.ManaDamage = 5;
		class_1308 target = mob(0, 0, 6);
		player.method_36456(0);
		player.method_36457(10);
		float health = target.method_6032();
		MeteorShower.cast(level, player, vars);
		// Ticks one past MeteorShower.end() so the shower has finished before health is compared.
		tick(MeteorShower.end() + 1);
		assertTrue(target.method_6032() < health);
	}

	@Test
	void aimFindsTheCreatureAndTheGround() {
		reset(100);
		class_1308 target = mob(0, 0, 5);
		player.method_36456(0);
		player.method_36457(10); // a little down, so the eyes' ray meets the body
		assertSame(target, Aim.creature(level, player, 10));
		level.method_8501(new net.minecraft.class_2338(10, 60, 10), net.minecraft.class_2246.field_10340.method_9564());
		// Stone at y 60 gives ground at 61, its top face, when searching down from y 70 within 18
		// blocks.
		assertEquals(61, Aim.ground(level, new class_243(10.5, 70, 10.5), 18).field_1351, 1e-9);
		target.method_31472();
	}
}
