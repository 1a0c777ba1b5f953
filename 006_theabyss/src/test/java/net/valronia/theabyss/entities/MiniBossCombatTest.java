/*
 * Fights each mini-boss against a player kept two blocks east of it, until the player takes damage
 * or 600 ticks pass. The test then checks that the boss targeted the player, hurt them, and
 * triggered a named move on its GeckoLib "action" controller. fight holds the duel loop both tests
 * share.
 */
package net.valronia.theabyss.entities;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.entity.CrystalGolemEntity;
import net.valronia.theabyss.entity.TheRokaEntity;
import net.valronia.theabyss.init.TheabyssModEntities;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;

/** The mini-bosses find the player, pick a move of their state machine, play it and land hits. */
class MiniBossCombatTest {
	/** Ticks the fight until the player is hurt; returns the last move the boss triggered. */
	private static String fight(class_3218 level, class_1308 boss, class_3222 player) {
		// The loop ends on the first tick that leaves health below max, or after 600 ticks; the
		// assertions that follow tell which happened.
		for (int i = 0; i < 600 && player.method_6032() >= player.method_6063(); i++) {
			EntitiesHost.tick(level, 1);
			// Keep the player in reach, as a fighter would stay in the duel.
			player.method_5814(boss.method_23317() + 2.0, boss.method_23318(), boss.method_23321());
			player.method_18799(net.minecraft.class_243.field_1353);
		}
		// Looks up the animation controller named "action" on the boss's animatable under id 0.
		// The method returns null when there is no such controller, and otherwise the name of the
		// last triggered animation.
		AnimationController<?> action = ((GeoEntity) boss).getAnimatableInstanceCache().getManagerForId(0).getController("action");
		return action == null ? null : action.getTriggeredAnimationName();
	}

	@Test
	void rokaTargetsThePlayerAndLandsAMove() {
		class_3218 level = EntitiesHost.level();
		TheRokaEntity roka = EntitiesHost.spawn(level, TheabyssModEntities.THE_ROKA.get(), 0, 64, 0);
		class_3222 player = EntitiesHost.player(level, 2, 64, 0);
		String move = fight(level, roka, player);
		assertSame(player, roka.method_5968());
		assertTrue(player.method_6032() < player.method_6063(), "the Roka never hurt the player");
		assertNotNull(move);
		// Any move from the Roka's listed set passes; it need not be the move that hurt the
		// player.
		assertTrue(Arrays.asList("combo", "smash", "roar", "charge_windup", "charge_run", "charge_gore", "charge_stop", "leap_crouch", "leap_air", "leap_land", "stagger").contains(move), move);
	}

	@Test
	void crystalGolemFightsWithItsOwnMoves() {
		class_3218 level = EntitiesHost.level();
		CrystalGolemEntity golem = EntitiesHost.spawn(level, TheabyssModEntities.CRYSTAL_GOLEM.get(), 0, 64, 0);
		class_3222 player = EntitiesHost.player(level, 2, 64, 0);
		String move = fight(level, golem, player);
		assertSame(player, golem.method_5968());
		assertTrue(player.method_6032() < player.method_6063(), "the golem never hurt the player");
		// The golem's move names are not checked, only that some move was triggered.
		assertNotNull(move);
	}
}
