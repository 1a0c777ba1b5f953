/*
 * Checks three creature behaviours, each on a fresh level from EntitiesHost. A jellyfish hurts and
 * poisons a player it touches, a versa whale steers away from a stone wall, and a summoned seeker
 * targets and approaches an infected zombie. Each test spawns its entities, ticks the server, and
 * checks health, effects, position or target.
 */
package net.valronia.theabyss.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.entity.InfectedZombieEntity;
import net.valronia.theabyss.entity.JellyFishEntity;
import net.valronia.theabyss.entity.SummonedSeekerEntity;
import net.valronia.theabyss.entity.VersaWhaleEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModMobEffects;

import org.junit.jupiter.api.Test;

/** A jellyfish stings the player who touches it; a versa whale turns away from a wall. A summoned seeker hunts monsters. */
class CreatureAndSummonTest {
	@Test
	void jellyfishStingsOnTouch() {
		class_3218 level = EntitiesHost.level();
		EntitiesHost.spawn(level, TheabyssModEntities.JELLY_FISH.get(), 0, 64, 0);
		// The player stands half a block from the jellyfish so they touch on the first tick. One
		// tick must cost exactly one point of health.
		class_3222 player = EntitiesHost.player(level, 0.5, 64, 0);
		float full = player.method_6032();
		EntitiesHost.tick(level, 1);
		assertEquals(full - 1, player.method_6032());
		assertTrue(player.method_6059(TheabyssModMobEffects.FROST_POISON.getDelegate()));
	}

	@Test
	void versaWhaleTurnsToTheClearSideOfAWallAhead() throws Exception {
		class_3218 level = EntitiesHost.level();
		// Builds a stone wall at x 8, from y 64 to 110 and z -12 to 12. It stands 7.5 blocks ahead
		// of the whale, which spawns at x 0.5.
		for (int y = 64; y <= 110; y++)
			for (int z = -12; z <= 12; z++)
				level.method_8652(new class_2338(8, y, z), class_2246.field_10340.method_9564(), 2);
		VersaWhaleEntity whale = EntitiesHost.spawn(level, TheabyssModEntities.VERSA_WHALE.get(), 0.5, 70, 0.5);
		// Heading 0 flies along +X, into the wall; the side ray (heading - pi/2, towards -Z) is clear.
		Field heading = VersaWhaleEntity.class.getDeclaredField("heading");
		heading.setAccessible(true);
		heading.setFloat(whale, 0.0F);
		EntitiesHost.tick(level, 40);
		// A heading below 0 means a turn towards -Z. A z below the spawn's 0.5 confirms the whale
		// also moved that way.
		assertTrue(heading.getFloat(whale) < 0.0F, "the whale turned away from the clear side");
		assertTrue(whale.method_23321() < 0.5, "the whale did not drift to the clear side: " + whale.method_19538());
	}

	@Test
	void summonedSeekerHuntsANearbyMonster() {
		class_3218 level = EntitiesHost.level();
		SummonedSeekerEntity seeker = EntitiesHost.spawn(level, TheabyssModEntities.SUMMONED_SEEKER.get(), 0, 64, 0);
		InfectedZombieEntity zombie = EntitiesHost.spawn(level, TheabyssModEntities.INFECTED_ZOMBIE.get(), 6, 64, 0);
		// With its AI off, the zombie stays 6 blocks away at x 6, so only the seeker's movement
		// changes the distance.
		zombie.method_5977(true);
		double start = seeker.method_5739(zombie);
		// Sixty ticks give the seeker time to pick the zombie as its target and to shorten the
		// starting gap.
		EntitiesHost.tick(level, 60);
		assertSame(zombie, seeker.method_5968());
		assertTrue(seeker.method_5739(zombie) < start, "the seeker did not close in");
	}
}
