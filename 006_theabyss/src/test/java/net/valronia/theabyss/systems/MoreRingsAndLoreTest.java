/*
 * Checks projectile, home, summon, restoration, Inverted Sky and fear features in the shared
 * SystemsHost world. Each test calls reset(100), which returns the player's variables, then
 * reaches a feature through the held ring's use(), a direct cast call or repeated tick handler
 * calls. It then checks Mana, position, wear, spawned entities or effects. The player and level
 * are static and shared, so tests that switch flags on switch them off before ending.
 */
package net.valronia.theabyss.systems;

import static net.valronia.theabyss.systems.SystemsHost.*;
import static org.junit.jupiter.api.Assertions.*;


import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.valronia.theabyss.alchemy.RingRestoration;
import net.valronia.theabyss.entity.RingOfFireStrikeAttackProjectileEntity;
import net.valronia.theabyss.events.FearInAbyssEvents;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.TheabyssModVariables.PlayerVariables;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.ring.InvertedSky;
import net.valronia.theabyss.weather.AbyssStorm;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Projectile rings, restoration oil, Inverted Sky, fear and the kept guide. */
class MoreRingsAndLoreTest {
	@BeforeAll
	static void start() throws Exception {
		// Prepares the SystemsHost server, level and player that the statically imported helpers
		// below act on.
		boot();
	}

	@Test
	void firestrikeShootsABolt() {
		reset(100);
		hold(TheabyssModItems.RING_OF_FIRESTRIKE.get());
		use();
		// Only checks that some Mana was spent and a projectile exists, not the exact cost.
		assertTrue(vars().Mana < 100);
		assertTrue(level.entities().stream().anyMatch(e -> e instanceof RingOfFireStrikeAttackProjectileEntity));
	}

	@Test
	void homeRingTakesThePlayerHomeOnlyFromTheOverworld() {
		// The home is set by writing the returned variables directly rather than through a ring
		// use.
		PlayerVariables vars = reset(100);
		vars.RingOfHome = true;
		vars.HomeX = 40.5;
		vars.HomeY = 70;
		vars.HomeZ = -12.5;
		hold(TheabyssModItems.RING_OF_HOME.get());
		// From the overworld the ring moves the player to the stored home and takes 50 of the 100
		// Mana.
		use();
		assertEquals(new net.minecraft.class_243(40.5, 70, -12.5), player.method_19538());
		assertEquals(50, vars().Mana, 1e-9);
		// In the abyss dimension the same use leaves the player where it landed and Mana still at
		// 50, so the ring neither moves nor charges there.
		player.method_5731(new net.minecraft.class_5454(dimension(AbyssStorm.THE_ABYSS), new net.minecraft.class_243(0.5, 64, 0.5),
				net.minecraft.class_243.field_1353, 0, 0, net.minecraft.class_5454.field_52245));
		hold(TheabyssModItems.RING_OF_HOME.get());
		use();
		assertEquals(new net.minecraft.class_243(0.5, 64, 0.5), player.method_19538());
		assertEquals(50, vars().Mana, 1e-9);
		// Cleared so later tests in the shared host don't start with a home set.
		vars.RingOfHome = false;
	}

	@Test
	void summonedSeekersAreAlwaysSpared() {
		reset(100);
		var seeker = net.valronia.theabyss.init.TheabyssModEntities.SUMMONED_SEEKER.get().method_5883(level);
		// RingMode.summon is true for a summoned seeker and false for a plain mob.
		assertTrue(net.valronia.theabyss.util.RingMode.summon(seeker));
		assertFalse(net.valronia.theabyss.util.RingMode.summon(mob(3, 0, 0)));
	}

	@Test
	void restorationOilSharesItsPointsEvenlyAcrossWornRings() {
		reset(100);
		player.method_31548().method_5448();
		class_1799 a = new class_1799(TheabyssModItems.RING_OF_FIRE.get());
		class_1799 b = new class_1799(TheabyssModItems.RING_OF_FREEZE.get());
		// Ring b has 3 damage and ring a has 20, with 10 points shared. An even split gives 5
		// each, but b can only take 3, so the 2 left over also go to a, 7 in all. That takes a
		// from 20 to 13, for 10 restored across 2 rings.
		a.method_7974(20);
		b.method_7974(3);
		player.method_31548().method_5447(9, a);
		player.method_31548().method_5447(10, b);
		RingRestoration.Result result = RingRestoration.restore(player, 10);
		assertEquals(2, result.rings());
		assertEquals(10, result.restored());
		assertEquals(0, b.method_7919());
		assertEquals(13, a.method_7919());
		player.method_31548().method_5448();
	}

	@Test
	void invertedSkyLiftsTheCreaturesUnderTheDome() {
		PlayerVariables vars = reset(100);
		class_1308 target = mob(0, 0, 8);
		player.method_36456(0);
		// The target stands 8 blocks along z, in front of the player, and the small downward pitch
		// aims at it.
		player.method_36457(10);
		double y = target.method_23318();
		InvertedSky.cast(level, player, vars);
		// Ticks past InvertedSky.OPEN plus 10 so the dome has opened, then requires the target to
		// have risen more than one block.
		tick(InvertedSky.OPEN + 10);
		assertTrue(target.method_23318() > y + 1, "lifted to " + target.method_19538());
		// Lets the cast run on to InvertedSky.END before the target is removed.
		tick(InvertedSky.END);
		target.method_31472();
	}

	@Test
	void fearComesToAPlayerInTheAbyssSoonerOrLater() {
		PlayerVariables vars = reset(100);
		vars.FearEffect = true;
		player.method_5731(new net.minecraft.class_5454(dimension(AbyssStorm.THE_ABYSS), new net.minecraft.class_243(0.5, 64, 0.5),
				net.minecraft.class_243.field_1353, 0, 0, net.minecraft.class_5454.field_52245));
		// Fear need not come on any given tick, so the handler is called directly, up to 400000
		// times, stopping at the first call that applies the effect.
		for (int i = 0; i < 400_000 && !player.method_6059(TheabyssModMobEffects.FEAR.getDelegate()); i++)
			FearInAbyssEvents.onPlayerTick(new PlayerTickEvent.Post(player));
		assertTrue(player.method_6059(TheabyssModMobEffects.FEAR.getDelegate()));
		// With FearEffect off and method_6012 applied to the player, one more handler call must
		// not bring fear back.
		vars.FearEffect = false;
		player.method_6012();
		FearInAbyssEvents.onPlayerTick(new PlayerTickEvent.Post(player));
		assertFalse(player.method_6059(TheabyssModMobEffects.FEAR.getDelegate()));
	}
}
