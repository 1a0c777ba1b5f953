package net.valronia.theabyss.entities;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.entity.InfectedZombieEntity;
import net.valronia.theabyss.entity.ShurikenProjectileEntity;
import net.valronia.theabyss.init.TheabyssModEntities;

import org.junit.jupiter.api.Test;

/** O5: a thrown shuriken flies, hits the first entity on its path by ray-cast, hurts it and is used up. */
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
}
