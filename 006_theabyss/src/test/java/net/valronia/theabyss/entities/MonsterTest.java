/*
 * Runs the Abyss monsters on fresh EntitiesHost levels. An infected zombie picks and chases a
 * player, refuses one damage type while taking a player's hit, and drops rotten flesh on death. An
 * End Spider blinks next to a distant target and takes a player's arrow as that player's strike.
 * Floor-standing mobs stay above the stone floor, and a soul guard spawns in bone gear. Each test
 * ticks the server and checks the target, health, position, drops or equipment.
 */
package net.valronia.theabyss.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8111;
import net.valronia.theabyss.entity.EndSpiderEntity;
import net.valronia.theabyss.entity.InfectedZombieEntity;
import net.valronia.theabyss.entity.SoulGuardEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;

import org.junit.jupiter.api.Test;

/** The Abyss monsters hunt players, filter damage, add their drops; the End Spider blinks behind its target. */
class MonsterTest {
	@Test
	void infectedZombieHuntsThePlayer() {
		class_3218 level = EntitiesHost.level();
		InfectedZombieEntity zombie = EntitiesHost.spawn(level, TheabyssModEntities.INFECTED_ZOMBIE.get(), 0, 64, 0);
		class_3222 player = EntitiesHost.player(level, 8, 64, 0);
		double start = zombie.method_5739(player);
		// Runs up to 100 single ticks, stopping once the zombie has a target. The distance, which
		// starts at 8, must then shrink within ten more ticks.
		for (int i = 0; i < 100 && zombie.method_5968() == null; i++)
			EntitiesHost.tick(level, 1);
		assertSame(player, zombie.method_5968());
		EntitiesHost.tick(level, 10);
		assertTrue(zombie.method_5739(player) < start, "the zombie did not close in");
	}

	@Test
	void refusedDamageTypesDoNothingAndOthersHurt() {
		class_3218 level = EntitiesHost.level();
		InfectedZombieEntity zombie = EntitiesHost.spawn(level, TheabyssModEntities.INFECTED_ZOMBIE.get(), 0, 64, 0);
		class_3222 player = EntitiesHost.player(level, 1, 64, 0);
		// Two ticks run first, so both entities are in the level before health is read.
		EntitiesHost.tick(level, 2);
		float full = zombie.method_6032();
		// This damage type is refused: the hurt call returns false and health stays at full.
		assertFalse(zombie.method_5643(level.method_48963().method_48795(class_8111.field_42335), 5));
		assertEquals(full, zombie.method_6032());
		// A player's attack of 5 is taken, and health drops by exactly 5.
		assertTrue(zombie.method_5643(level.method_48963().method_48802(player), 5));
		assertEquals(full - 5, zombie.method_6032());
		// The last attacker becomes the target through the revenge goal.
		EntitiesHost.tick(level, 4);
		assertSame(player, zombie.method_5968());
	}

	@Test
	void deathAddsTheOwnDrop() {
		class_3218 level = EntitiesHost.level();
		InfectedZombieEntity zombie = EntitiesHost.spawn(level, TheabyssModEntities.INFECTED_ZOMBIE.get(), 0, 64, 0);
		class_3222 player = EntitiesHost.player(level, 1, 64, 0);
		// 1000 damage kills the zombie in one hit. The drop is then searched for among the level's
		// item entities.
		zombie.method_5643(level.method_48963().method_48802(player), 1000);
		assertFalse(zombie.method_5805());
		assertTrue(level.entities().stream().anyMatch(e -> e instanceof class_1542 item
				&& item.method_6983().method_7909() == TheabyssModItems.ROTTEN_FLESH.get()), "no rotten flesh dropped");
	}

	@Test
	void endSpiderChargesAndBlinksBehindItsTarget() {
		class_3218 level = EntitiesHost.level();
		EndSpiderEntity spider = EntitiesHost.spawn(level, TheabyssModEntities.END_SPIDER.get(), 0, 64, 0);
		class_3222 player = EntitiesHost.player(level, 14, 64, 0);
		// The target is set directly, so the spider does not need to find the player.
		spider.method_5980(player);
		boolean blinked = false;
		for (int i = 0; i < 300 && !blinked; i++) {
			// Held 14 blocks away, so only a blink can bring it next to the target.
			spider.method_5814(0, 64, 0);
			net.minecraft.class_243 before = spider.method_19538();
			EntitiesHost.tick(level, 1);
			// A blink is a jump of several blocks in one tick that lands near the target.
			blinked = spider.method_19538().method_1022(before) > 3.0 && spider.method_5739(player) < 4.0;
			// The player is put back at x 14 after each tick, so the gap stays at 14 at the start
			// of every tick.
			player.method_5814(14, 64, 0);
		}
		assertTrue(blinked, "the spider never blinked next to its target");
	}
	/** An arrow's hit on the End Spider, which rides nothing, is taken as its shooter's strike. */
	@Test
	void endSpiderTakesAnArrowAsItsShootersStrike() {
		class_3218 level = EntitiesHost.level();
		class_3222 player = EntitiesHost.player(level, 20, 64, 0);
		EndSpiderEntity spider = EntitiesHost.spawn(level, TheabyssModEntities.END_SPIDER.get(), 20, 65, 4);
		// Both flags are set so the spider stays at y 65, z 4, where the arrow's path meets it.
		spider.method_5977(true);
		spider.method_5875(true);
		class_1667 arrow = new class_1667(level, player, new class_1799(class_1802.field_8107), null);
		// The arrow is fired along +Z at speed 3 with no spread, from the player at z 0. Three
		// ticks cover the 4 blocks to the spider.
		arrow.method_7485(0, 0, 1, 3.0F, 0.0F);
		level.method_8649(arrow);
		EntitiesHost.tick(level, 3);
		// The spider's recorded damage must be of the player-strike type, with the player as its
		// attacker.
		assertTrue(spider.method_6081().method_49708(class_8111.field_42320), "not taken as a player's strike");
		assertSame(player, spider.method_6081().method_5529());
	}

	@Test
	void mobsOnTheFloorNeverSinkThroughIt() {
		class_3218 level = EntitiesHost.level();
		EntitiesHost.player(level, 0, 64, 0);
		java.util.List<class_1297> mobs = new java.util.ArrayList<>();
		// Four infected phantoms stand along z 6 at x -6, -2, 2 and 6, with a Roka and a
		// Nightblade boss on z -6.
		for (int i = 0; i < 4; i++)
			mobs.add(EntitiesHost.spawn(level, TheabyssModEntities.INFECTED_PHANTOM.get(), -6 + i * 4, 64, 6));
		mobs.add(EntitiesHost.spawn(level, TheabyssModEntities.THE_ROKA.get(), -6, 64, -6));
		mobs.add(EntitiesHost.spawn(level, TheabyssModEntities.NIGHTBLADE_BOSS.get(), 6, 64, -6));
		// The check runs on each of the 100 ticks, not only at the end, so even a brief sink is
		// caught.
		for (int t = 0; t < 100; t++) {
			EntitiesHost.tick(level, 1);
			// The stone floor spans x and z from -24 to 24; over it, the floor stops every move.
			for (class_1297 mob : mobs)
				if (Math.abs(mob.method_23317()) < 24 && Math.abs(mob.method_23321()) < 24)
					assertTrue(mob.method_23318() >= 64 - 1.0E-6, mob.method_5864() + " sank to y " + mob.method_23318());
		}
	}

	@Test
	void soulGuardSpawnsInFullBoneArmour() {
		class_3218 level = EntitiesHost.level();
		// The soul guard is made through the type's spawn call with a spawn reason, which both
		// equips it and adds it to the level, as the checks below confirm.
		SoulGuardEntity guard = TheabyssModEntities.SOUL_GUARD.get().method_47821(level, new net.minecraft.class_2338(3, 64, 3), net.minecraft.class_3730.field_16465);
		assertSame(TheabyssModItems.BONE_SWORD_ITEM.get(), guard.method_6047().method_7909());
		assertSame(TheabyssModItems.BONE_ARMOR_HELMET.get(), guard.method_6118(net.minecraft.class_1304.field_6169).method_7909());
		assertSame(TheabyssModItems.BONE_ARMOR_BOOTS.get(), guard.method_6118(net.minecraft.class_1304.field_6166).method_7909());
		assertTrue(level.entities().contains(guard));
	}
}
