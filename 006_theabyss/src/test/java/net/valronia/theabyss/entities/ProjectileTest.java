package net.valronia.theabyss.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.entity.InfectedZombieEntity;
import net.valronia.theabyss.entity.ShurikenProjectileEntity;
import net.valronia.theabyss.init.TheabyssModEntities;

import org.junit.jupiter.api.Test;

/** A thrown shuriken flies, hits the first entity on its path by ray-cast, hurts it and is used up. */
class ProjectileTest {
	@Test
	void shurikenHitsTheMonsterInFront() {
		class_3218 level = EntitiesHost.level();
		class_3222 player = EntitiesHost.player(level, 0, 64, 0);
		// Yaw 0 and pitch 0 look along +Z.
		player.method_36456(0.0F);
		player.method_36457(0.0F);
		InfectedZombieEntity zombie = EntitiesHost.spawn(level, TheabyssModEntities.INFECTED_ZOMBIE.get(), 0, 64, 6);
		zombie.method_5977(true);
		float full = zombie.method_6032();
		ShurikenProjectileEntity shuriken = ShurikenProjectileEntity.shoot(level, player, level.method_8409(), 1.0F, 3, 0);
		for (int i = 0; i < 20 && !shuriken.method_31481(); i++)
			EntitiesHost.tick(level, 1);
		assertTrue(zombie.method_6032() < full, "the shuriken did not hurt the zombie");
		assertTrue(shuriken.method_31481(), "the shuriken was not used up");
	}

	@Test
	void aShurikenThatHitsNothingFliesOnUnderGravity() {
		class_3218 level = EntitiesHost.level();
		class_3222 player = EntitiesHost.player(level, 0, 64, 0);
		ShurikenProjectileEntity shuriken = ShurikenProjectileEntity.shoot(level, player, level.method_8409(), 1.0F, 3, 0);
		double y = shuriken.method_23318();
		EntitiesHost.tick(level, 10);
		assertTrue(shuriken.method_23321() > 10, "no forward flight");
		assertTrue(shuriken.method_23318() < y, "no drop");
	}

	/** An arrow moves once a tick, hit-tested along that move; piercing, it hurts each mob on its path once and flies on. */
	@Test
	void aPiercingArrowHitsEachMobOnItsPathOnce() {
		class_3218 level = EntitiesHost.level();
		class_3222 player = EntitiesHost.player(level, 20, 64, 0);
		class_1308 near = still(level, 2);
		class_1308 next = still(level, 7);
		class_1667 arrow = new class_1667(level, player, new class_1799(class_1802.field_8107), null);
		arrow.method_7451((byte) 1);
		arrow.method_7485(0, 0, 1, 3.0F, 0.0F);
		level.method_8649(arrow);
		EntitiesHost.tick(level, 1);
		assertEquals(3.0, arrow.method_23321(), 0.01);
		assertTrue(near.method_6032() < near.method_6063(), "the move passed the mob in front untested");
		EntitiesHost.tick(level, 3);
		assertTrue(next.method_6032() < next.method_6063(), "the arrow did not go through to the next mob");
		assertTrue(arrow.method_23321() > 7, "the arrow turned on a mob it had pierced");
	}

	/** A mob without AI hanging in the air across the arrow's line (x = 20) at the given z. */
	private static class_1308 still(class_3218 level, double z) {
		class_1308 mob = EntitiesHost.spawn(level, class_1299.field_6042, 20, 64.5, z);
		mob.method_5977(true);
		mob.method_5875(true);
		return mob;
	}
}
