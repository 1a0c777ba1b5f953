/*
 * Checks the Staff of Phantoms' bolt and the jungle lurker's spit puddles on a running server's
 * ticks. boot starts the mod through Launcher.bootNeoForge, starts a server in a temp directory
 * and takes its first player and that player's level. It also lays a floor at y 63 for mobs to
 * stand on and spit to land on. All three tests share that server, player and level, and set their
 * mobs at separate x, z spots, so a puddle from one test does not reach another's zombie.
 */
package net.valronia.theabyss.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables;
import standin.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Q: the Staff of Phantoms' bolts and the lurker's puddles live on the server's ticks. Booted through the NeoForge
 * start, whose bridge hands the stand-in server's own tick events to the mod (in this package for the spit's launch).
 */
class StaffBoltsAndPuddlesTest {
	static MinecraftServer server;
	static class_3222 player;
	static class_3218 level;

	@BeforeAll
	static void boot(@TempDir Path dir) throws Exception {
		Launcher.bootNeoForge(false, dir);
		server = Launcher.startServer(dir);
		player = server.method_3760().method_14571().get(0);
		level = player.method_51469();
		// The floor spans x -8..8 and z -8..16, 17 by 25 blocks, covering every spot the tests
		// use.
		for (int x = -8; x <= 8; x++)
			for (int z = -8; z <= 16; z++)
				level.method_8652(new class_2338(x, 63, z), class_2246.field_10340.method_9564(), 2);
	}

	/**
	 * Places the zombie on the floor at y 64 with method_5977(true) before adding it to the level.
	 */
	static InfectedZombieEntity zombie(double x, double z) {
		InfectedZombieEntity zombie = TheabyssModEntities.INFECTED_ZOMBIE.get().method_5883(level);
		zombie.method_5977(true);
		zombie.method_5814(x, 64, z);
		level.method_8649(zombie);
		return zombie;
	}

	@Test
	void staffBoltFliesToTheMobAndHurtsIt() {
		// Mana is fixed at 40 so the staff starts from a known amount whatever earlier tests left.
		TheabyssModVariables.getPlayerVariables(player).Mana = 40;
		// Yaw 0 and pitch 0 look along +Z.
		player.method_36456(0.0F);
		player.method_36457(0.0F);
		// At (0.5, 9.5) the zombie is straight along +Z from the player at the origin, on the line
		// the bolt flies.
		InfectedZombieEntity zombie = zombie(0.5, 9.5);
		float full = zombie.method_6032();
		player.method_6122(class_1268.field_5808, new class_1799(TheabyssModItems.ARTIFACT_OF_PHANTOMS.get()));
		// The staff is used with method_7913 in hand field_5808; 20 server ticks then give the
		// bolt time to cross the 9.5 blocks.
		player.method_6047().method_7913(level, player, class_1268.field_5808);
		player.method_6075();
		server.tick(20);
		assertTrue(zombie.method_6032() < full, "the bolt did not hurt the zombie");
		zombie.method_31472();
	}

	@Test
	void lurkerPuddleSlowsWhatStandsInItUntilItDriesUp() {
		// The lurker, only the spit's owner, stands three blocks away from the spit and the
		// zombie; the spit starts two blocks up, one block along x from the zombie at (-3.5, 0.5).
		JungleLurkerEntity lurker = TheabyssModEntities.JUNGLE_LURKER.get().method_5883(level);
		lurker.method_5977(true);
		lurker.method_5814(-6.5, 64, -6.5);
		level.method_8649(lurker);
		InfectedZombieEntity zombie = zombie(-3.5, 0.5);
		LurkerSpitEntity spit = TheabyssModEntities.LURKER_SPIT.get().method_5883(level);
		spit.method_5814(-4.5, 66, 0.5);
		spit.launch(lurker, class_243.field_1353);
		level.method_8649(spit);
		server.tick(20);
		assertTrue(spit.method_31481(), "the spit did not land");
		assertTrue(zombie.method_6059(class_1294.field_5909), "the puddle did not slow the zombie");
		// The ground puddle lasts 160 ticks, the slowness it gives 30.
		server.tick(180);
		// 180 more ticks outlast the 160-tick puddle, so the slowness must have run out too.
		assertFalse(zombie.method_6059(class_1294.field_5909), "the puddle outlived its time");
	}

	@Test
	void lurkerPuddleStaysInTheWorldItWasLeftIn(@TempDir Path otherDir) {
		JungleLurkerEntity lurker = TheabyssModEntities.JUNGLE_LURKER.get().method_5883(level);
		lurker.method_5977(true);
		// The lurker and spit sit at z 8.5, away from the first puddle test's spot near z 0.5.
		lurker.method_5814(-6.5, 64, 8.5);
		level.method_8649(lurker);
		LurkerSpitEntity spit = TheabyssModEntities.LURKER_SPIT.get().method_5883(level);
		spit.method_5814(-3.5, 66, 8.5);
		spit.launch(lurker, class_243.field_1353);
		level.method_8649(spit);
		server.tick(20);
		assertTrue(spit.method_31481(), "the spit did not land");
		// Another world starts, its clock behind this one's; a zombie stands where the puddle was.
		MinecraftServer other = Launcher.startServer(otherDir);
		class_3218 otherLevel = other.method_3760().method_14571().get(0).method_51469();
		// The new level gets only one floor block, under (-3.5, 8.5), where the old puddle lay.
		otherLevel.method_8652(new class_2338(-4, 63, 8), class_2246.field_10340.method_9564(), 2);
		InfectedZombieEntity zombie = TheabyssModEntities.INFECTED_ZOMBIE.get().method_5883(otherLevel);
		zombie.method_5977(true);
		zombie.method_5814(-3.5, 64, 8.5);
		otherLevel.method_8649(zombie);
		other.tick(20);
		assertFalse(zombie.method_6059(class_1294.field_5909), "a puddle of the old world slowed a zombie in the new one");
	}
}
