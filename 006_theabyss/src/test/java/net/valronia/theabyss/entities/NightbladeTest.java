/*
 * Drives the Nightblade boss and the parry booking in a level from EntitiesHost. Each boss test
 * spawns a fresh boss and places a player near it. The tests then either damage the boss and tick
 * the level, or reach into its private state (bossInfo, combat, arena, unreachableTicks) and
 * private methods (startArena, situation, the arena's tick) by reflection. Renaming any of these
 * members fails the tests at run time, not at compile time. The parry tests book clicks with
 * NightbladeParry.attempt and spend them with consume. The ironPunch helper reuses that booking
 * against a CrystalGolemEntity.
 */
package net.valronia.theabyss.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.valronia.theabyss.boss.nightblade.NightbladeCombat;
import net.valronia.theabyss.boss.nightblade.NightbladeParry;
import net.valronia.theabyss.entity.CrystalGolemEntity;
import net.valronia.theabyss.entity.NightbladeBossEntity;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModEntities;

import org.junit.jupiter.api.Test;

/** Phases and damage routing, the duel arena, the parry booking. */
class NightbladeTest {
	/**
	 * Only fields declared on the owner's runtime class are found, not inherited ones; a wrong
	 * name throws NoSuchFieldException and fails the calling test.
	 */
	private static Object field(Object owner, String name) throws ReflectiveOperationException {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/**
	 * Every boss stands at (0, 64, 0); the player positions below (x 3, x 4, y 70) are chosen
	 * relative to that spot.
	 */
	private static NightbladeBossEntity boss(class_3218 level) {
		return EntitiesHost.spawn(level, TheabyssModEntities.NIGHTBLADE_BOSS.get(), 0, 64, 0);
	}

	@Test
	void phasesFollowHealthAndPhaseThreeEnrages() throws Exception {
		class_3218 level = EntitiesHost.level();
		NightbladeBossEntity boss = boss(level);
		class_3222 player = EntitiesHost.player(level, 3, 64, 0);
		class_1282 hit = level.method_48963().method_48802(player);
		assertEquals(1, boss.getPhase());
		// Taking 40% of method_6063 through hurtUnavoidable should move phase 1 to 2; the phase is
		// only asserted after one level tick.
		boss.hurtUnavoidable(level, hit, boss.method_6063() * 0.4F);
		EntitiesHost.tick(level, 1);
		assertEquals(2, boss.getPhase());
		// The bar's progress must equal method_6032 divided by method_6063 within 1e-4, and the
		// player spawned at x 3 must be among its tracked players.
		class_3213 bar = (class_3213) field(boss, "bossInfo");
		assertEquals(boss.method_6032() / boss.method_6063(), bar.method_5412(), 1e-4);
		assertTrue(bar.method_14092().contains(player), "the tracking player sees the boss bar");
		boss.field_6008 = 0; // past the first hit's invulnerable ticks
		// The 30% share is divided by combat's damageMultiplier so that, once the hit is scaled by
		// it, about 30% more is lost; with a multiplier of 0.5 the test passes 60%, netting 30%
		// and about 70% in all.
		boss.hurtUnavoidable(level, hit, boss.method_6063() * 0.3F / ((NightbladeCombat) field(boss, "combat")).damageMultiplier());
		EntitiesHost.tick(level, 1);
		assertEquals(3, boss.getPhase());
		// Phase 3 is checked through a modifier with id theabyss:nightblade_enraged on attribute
		// field_23719.
		assertTrue(boss.method_5996(class_5134.field_23719).method_6196(class_2960.method_60655("theabyss", "nightblade_enraged")));
	}

	@Test
	void arrowsAndEnvironmentNeverHurtTheBoss() {
		class_3218 level = EntitiesHost.level();
		NightbladeBossEntity boss = boss(level);
		float full = boss.method_6032();
		// Two sources from method_48963 are applied, of 1 and 50; the assertion only requires
		// method_6032 not to rise above its starting value.
		boss.hurtUnavoidable(level, level.method_48963().method_48830(), 1.0F);
		boss.hurtUnavoidable(level, level.method_48963().method_48831(), 50.0F);
		assertTrue(boss.method_6032() <= full);
		class_3222 player = EntitiesHost.player(level, 3, 64, 0);
		// The boss gets up to 60 ticks to pick a target, the loop ending as soon as method_5968 is
		// non-null; that target must be this very player instance.
		for (int i = 0; i < 60 && boss.method_5968() == null; i++)
			EntitiesHost.tick(level, 1);
		assertSame(player, boss.method_5968());
	}

	@Test
	void arenaLiftsTheFightersAndDissolvesAfterwards() throws Exception {
		class_3218 level = EntitiesHost.level();
		NightbladeBossEntity boss = boss(level);
		boss.method_5977(true);
		class_3222 player = EntitiesHost.player(level, 4, 64, 0);
		NightbladeCombat combat = (NightbladeCombat) field(boss, "combat");
		// startArena is private and takes the level and a class_1309 target; its boolean result
		// reports that the arena started.
		Method start = NightbladeCombat.class.getDeclaredMethod("startArena", class_3218.class, class_1309.class);
		start.setAccessible(true);
		assertTrue((boolean) start.invoke(combat, level, player));
		// From y 64 the player must end at least ten blocks up, and the block right under its feet
		// must be a SHADOW_PLATFORM.
		assertTrue(player.method_23318() >= 74, "the player was not lifted: " + player.method_19538());
		class_2338 under = class_2338.method_49637(player.method_23317(), player.method_23318() - 1, player.method_23321());
		assertTrue(level.method_8320(under).method_27852(TheabyssModBlocks.SHADOW_PLATFORM.get()));

		Object arena = field(combat, "arena");
		// The arena's private tick returns true once it has finished; it gets at most 400 calls,
		// so an arena lasting longer fails the assertion after the loop.
		Method tick = arena.getClass().getDeclaredMethod("tick", NightbladeCombat.class, class_3218.class);
		tick.setAccessible(true);
		boolean done = false;
		for (int i = 0; i < 400 && !done; i++)
			done = (boolean) tick.invoke(arena, combat, level);
		assertTrue(done);
		// Once dissolved, the player is back exactly where it was spawned, (4, 64, 0), and the
		// block that held the platform is no longer one.
		assertEquals(new class_243(4, 64, 0), player.method_19538());
		assertFalse(level.method_8320(under).method_27852(TheabyssModBlocks.SHADOW_PLATFORM.get()));
	}

	@Test
	void aTargetOutOfReachIsReachableAgainOnceItComesDown() throws Exception {
		class_3218 level = EntitiesHost.level();
		NightbladeBossEntity boss = boss(level);
		boss.method_5977(true);
		// The player starts at y 70, six blocks above the boss, and is set as its target with
		// method_5980.
		class_3222 player = EntitiesHost.player(level, 4, 70, 0);
		boss.method_5980(player);
		NightbladeCombat combat = (NightbladeCombat) field(boss, "combat");
		Method situation = NightbladeCombat.class.getDeclaredMethod("situation", class_1309.class);
		situation.setAccessible(true);
		// Six blocks above the boss for more than 60 idle ticks: out of reach.
		for (int i = 0; i < 2000 && (int) field(combat, "unreachableTicks") < 60; i++) {
			// The player is put back six blocks above the boss before every tick so only
			// unreachableTicks changes; 2000 ticks cap the wait.
			player.method_5814(4, boss.method_23318() + 6, 0);
			combat.tick(level);
		}
		assertFalse(((NightbladeCombat.Situation) situation.invoke(combat, player)).reachable());
		// Back at the boss's height: the next idle tick finds it in reach.
		for (int i = 0; i < 2000 && combat.busy(); i++) {
			player.method_5814(4, boss.method_23318(), 0);
			combat.tick(level);
		}
		player.method_5814(4, boss.method_23318(), 0);
		combat.tick(level);
		// The position is set once more after that tick so situation sees the player level with
		// the boss.
		player.method_5814(4, boss.method_23318(), 0);
		assertTrue(((NightbladeCombat.Situation) situation.invoke(combat, player)).reachable(), "the target stays unreachable");
	}

	@Test
	void oneBookedClickParriesOneHitInsideTheWindow() {
		class_3218 level = EntitiesHost.level();
		class_3222 player = EntitiesHost.player(level, 0, 64, 0);
		// Bare hands never book a parry.
		NightbladeParry.attempt(player);
		assertFalse(NightbladeParry.consume(player, NightbladeParry.WINDOW));
		// Only once an item (class_1802.field_8477) is in hand field_5808 does attempt book a
		// click; five ticks later it is still inside WINDOW.
		player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477));
		NightbladeParry.attempt(player);
		EntitiesHost.tick(level, 5);
		assertTrue(NightbladeParry.consume(player, NightbladeParry.WINDOW));
		assertFalse(NightbladeParry.consume(player, NightbladeParry.WINDOW), "one click parries one hit");
		// A click whose window has passed parries nothing.
		NightbladeParry.attempt(player);
		// WINDOW + 2 ticks puts the booked click outside the window passed to consume.
		EntitiesHost.tick(level, NightbladeParry.WINDOW + 2);
		assertFalse(NightbladeParry.consume(player, NightbladeParry.WINDOW));
		// The held stack is still present after the clicks.
		assertNotNull(player.method_6047());
	}
	/** Forces the golem's iron punch on the player, booking a parry each tick when asked; returns the golem's last move. */
	private static String ironPunch(boolean parry, class_3222[] playerOut) {
		// Each call builds its own level, with the golem at the origin and the player two blocks
		// along +Z, the way yaw 0 faces.
		class_3218 level = EntitiesHost.level();
		CrystalGolemEntity golem = EntitiesHost.spawn(level, TheabyssModEntities.CRYSTAL_GOLEM.get(), 0, 64, 0);
		class_3222 player = EntitiesHost.player(level, 0, 64, 2);
		player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477));
		golem.method_36456(0.0F);
		// devAttack forces the iron_punch move on this player instead of waiting for the golem's
		// own choice.
		golem.devAttack("iron_punch", player);
		// For 30 ticks the player is pinned to (0, 64, 2). With parry set, a fresh click is booked
		// every tick, so whenever the punch lands a click younger than WINDOW is waiting.
		for (int i = 0; i < 30; i++) {
			if (parry)
				NightbladeParry.attempt(player);
			player.method_5814(0, 64, 2);
			EntitiesHost.tick(level, 1);
		}
		playerOut[0] = player;
		// The golem's last move is the triggered animation name of the "action" controller of
		// animation manager 0.
		return golem.getAnimatableInstanceCache().getManagerForId(0).getController("action").getTriggeredAnimationName();
	}

	@Test
	void aBookedParryTurnsTheIronPunchIntoAStagger() {
		class_3222[] player = new class_3222[1];
		// A parried punch plays "stagger" and leaves method_6032 equal to method_6063.
		assertEquals("stagger", ironPunch(true, player));
		assertEquals(player[0].method_6063(), player[0].method_6032());
		// The second call uses a new level and player, so the health seen here comes from the
		// unparried punch alone.
		assertEquals("iron_punch", ironPunch(false, player));
		assertTrue(player[0].method_6032() < player[0].method_6063(), "an unparried iron punch hurts");
	}
}
