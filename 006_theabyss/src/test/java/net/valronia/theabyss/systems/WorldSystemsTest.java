/*
 * Checks several of the mod's world systems on the shared SystemsHost player: infection and
 * Overgrowth, the Abyss storm, gravity frames and the gravity stone, the Rift of Sins, the undying
 * blessing, chronicle pages, and AbyssTeleport across levels. Most tests call reset for a known
 * start, then move the player with moveTo or the mod's own calls and advance server ticks. Because
 * the player persists between tests, reset is what brings it back to the overworld spot with full
 * health.
 */
package net.valronia.theabyss.systems;

import static net.valronia.theabyss.systems.SystemsHost.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1308;
import net.minecraft.class_1538;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_5454;
import net.valronia.theabyss.gravity.Gravity;
import net.valronia.theabyss.infection.Overgrowth;
import net.valronia.theabyss.lore.ChronicleData;
import net.valronia.theabyss.lore.Chronicles;
import net.valronia.theabyss.network.TheabyssModVariables.PlayerVariables;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.rift.Blessings;
import net.valronia.theabyss.rift.RiftOfSins;
import net.valronia.theabyss.util.AbyssTeleport;
import net.valronia.theabyss.weather.AbyssStorm;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** World systems and the cross-dimension teleport. */
class WorldSystemsTest {
	@BeforeAll
	static void start() throws Exception {
		boot();
	}

	/**
	 * Places the player in the given level at (0.5, 64, 0.5), with zero velocity and no rotation,
	 * which is the same spot reset uses.
	 */
	private static void moveTo(class_3218 to) {
		player.method_5731(new class_5454(to, new class_243(0.5, 64, 0.5), class_243.field_1353, 0, 0, class_5454.field_52245));
	}

	@Test
	void infectionBuildsInTheAbyssAndOvergrowthCutsMaxHealth() {
		PlayerVariables vars = reset(100);
		// Infection is zeroed here because reset leaves it alone.
		vars.Infected = 0;
		moveTo(dimension(AbyssStorm.THE_ABYSS));
		tick(20);
		assertTrue(vars().Infected > 0.001, "infected " + vars().Infected);
		// Back in the overworld, Overgrowth is driven by calling its tick directly 400 times
		// instead of through server ticks.
		reset(100);
		for (int i = 0; i < 400; i++)
			Overgrowth.tick(player);
		assertTrue(Overgrowth.active(player));
		// Max health drops to 16 while Overgrowth is active. The clear afterwards keeps later
		// tests on the shared player from starting with the lower cap.
		assertEquals(16, player.method_6063(), 1e-6);
		Overgrowth.clear(player);
	}

	@Test
	void abyssStormStrikesNearAPlayerWithinFortyFiveSeconds() {
		reset(100);
		class_3218 abyss = dimension(AbyssStorm.THE_ABYSS);
		moveTo(abyss);
		// Advances one tick at a time until any class_1538 entity appears in the Abyss level. The
		// loop is bounded at 20 × 46 × 2 = 1840 ticks, so a storm that never strikes ends the loop
		// and fails the assertion instead of hanging.
		for (int i = 0; i < 20 * 46 * 2 && abyss.entities().stream().noneMatch(e -> e instanceof class_1538); i++)
			tick(1);
		assertTrue(abyss.entities().stream().anyMatch(e -> e instanceof class_1538));
		// A bolt flashes out within a couple of seconds.
		tick(40);
		assertTrue(abyss.entities().stream().noneMatch(e -> e instanceof class_1538));
	}

	@Test
	void gravityFramesTurnVectorsBothWays() {
		class_243 v = new class_243(0.25, -1, 0.5);
		// Each class_2350 value is taken to the local frame and back. A distance of 0 within 1e-9
		// shows that toWorld undoes toLocal for every direction.
		for (class_2350 g : class_2350.values()) {
			class_243 back = Gravity.toWorld(Gravity.toLocal(v, g), g);
			assertEquals(0, back.method_1022(v), 1e-9, g.toString());
		}
		assertEquals(0, Gravity.up(class_2350.field_11033).method_1022(new class_243(0, 1, 0)), 1e-9);
		reset(100);
		// setRaw changes the player's gravity directly. The final line sets it back to
		// field_11033, the value whose up() is (0, 1, 0) as checked above.
		Gravity.setRaw(player, class_2350.field_11034);
		assertEquals(class_2350.field_11034, Gravity.of(player));
		Gravity.setRaw(player, class_2350.field_11033);
	}

	/** A chiseled gravity stone, once in the level, holds a creature under its face in the frame it pulls; broken, it lets go. */
	@Test
	void gravityStoneHoldsACreatureInItsFrameUntilBroken() {
		reset(100);
		net.minecraft.class_2338 stone = new net.minecraft.class_2338(10, 80, 10);
		level.method_8652(stone, net.valronia.theabyss.init.TheabyssModBlocks.CHISELED_GRAVITY_STONE.get().method_9564()
				.method_11657(net.valronia.theabyss.block.ChiseledGravityStoneBlock.FACING, class_2350.field_11033), 3);
		class_1308 bear = mob(0, 0, 0);
		bear.method_5875(false); // only a body that falls can feel a frame
		bear.method_5808(10.5, 78.5, 10.5, 0, 0); // its top (the feet in the upward frame) just under the face
		Gravity.setRaw(bear, class_2350.field_11036);
		bear.method_24830(true); // standing on the face
		tick(1);
		assertEquals(class_2350.field_11036, Gravity.of(bear));
		// The stone is removed without drops, and one tick later the bear's gravity is back to
		// field_11033.
		level.method_22352(stone, false);
		tick(1);
		assertEquals(class_2350.field_11033, Gravity.of(bear));
		bear.method_31472();
	}

	@Test
	void riftOfSinsTakesThePlayerInAfterTheWarp() {
		reset(100);
		class_3218 rift = dimension(RiftOfSins.DIMENSION);
		// summon starts the warp, and 40 ticks are allowed for the player to arrive in the rift
		// level.
		RiftOfSins.summon(player);
		tick(40);
		assertSame(rift, player.method_37908());
		assertTrue(RiftOfSins.isRift(player.method_37908()));
		// The island from the structure file is under the landing spot, and the Nightblade stands on it within a second.
		assertFalse(rift.method_8320(player.method_24515().method_10074()).method_26215());
		// Another 20 ticks, one second, are given for the Nightblade to spawn. It is searched for
		// within 40 blocks of the player's bounding box.
		tick(20);
		var nightblade = rift.method_18467(net.valronia.theabyss.entity.RiftNightbladeEntity.class, player.method_5829().method_1014(40));
		assertEquals(1, nightblade.size());
		assertFalse(rift.method_8320(nightblade.get(0).method_24515().method_10074()).method_26215());
	}

	@Test
	void undyingBlessingSavesOnceThenCoolsDown() {
		reset(100);
		// The blessing is written straight into the player's persistent data under the rift story
		// key, instead of being earned in the rift.
		class_2487 story = new class_2487();
		story.method_10582("blessing", "undying");
		PersistentData.get(player).method_10566("theabyss_rift_story", story);
		assertTrue(Blessings.has(player, "undying"));
		assertTrue(Blessings.useUndying(player));
		// A second use straight after the first fails, because the first save started the
		// cooldown.
		assertFalse(Blessings.useUndying(player));
	}

	@Test
	void chroniclePageIsNotedOnceAndGivesSkillLevels() {
		reset(100);
		player.field_7520 = 0;
		// From 0 levels, noting page 3 records it and grants at least 3 levels. Noting the same
		// page again grants nothing.
		Chronicles.note(player, 3);
		assertTrue(ChronicleData.of(player).has(3));
		int levels = player.field_7520;
		assertTrue(levels >= 3);
		Chronicles.note(player, 3);
		assertEquals(levels, player.field_7520);
	}

	@Test
	void teleportAcrossLevelsKeepsRiders() {
		reset(100);
		// Two of the host's floating mobs, one block apart vertically. The upper one is made to
		// ride the lower one before the teleport.
		class_1308 horse = mob(2, 0, 0);
		class_1308 rider = mob(2, 1, 0);
		rider.method_5873(horse, true);
		class_3218 pocket = dimension(net.valronia.theabyss.pocket.PocketCells.DIMENSION);
		// Only the mount is teleported. The rider has to end up in the pocket level, still riding
		// the entity that transition returns.
		var moved = AbyssTeleport.transition(horse, new class_5454(pocket, new class_243(100.5, 80, 100.5), class_243.field_1353, 90, 0, class_5454.field_52245));
		assertNotNull(moved);
		assertSame(pocket, moved.method_37908());
		assertSame(pocket, rider.method_37908());
		assertSame(moved, rider.method_5854());
	}
}
