/*
 * Loads NeoForge-format biome modifier and monster-room data through the mod's Fabric-side
 * loaders. It does this by mounting the test classes' code source directory as an extra resource
 * root of the mod. One test applies the loaded modifiers to hand-built biome selection contexts
 * and samples the monster-room table with a fixed seed. The other writes broken modifier files
 * into a temporary root and expects registration to throw IllegalStateException.
 */
package net.valronia.theabyss.world;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.valronia.theabyss.fabric.server.FabricBiomeModifiers;
import net.valronia.theabyss.fabric.server.FabricMonsterRoomMobs;
import net.valronia.theabyss.fabric.server.FabricServerSetup;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.items.ItemsHost;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The NeoForge-format biome modifiers and monster-room table, served from the test resources as
 * an extra root of the mod (the mod ships none).
 */
class FabricWorldgenDataTest {
	@BeforeAll
	static void boot() throws Exception {
		ItemsHost.boot();
	}

	/**
	 * The code source location of this class, as a Path, which the class Javadoc describes as
	 * where the test resources are served from.
	 */
	private static Path testRoot() throws Exception {
		return Path.of(FabricWorldgenDataTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
	}

	/**
	 * Builds a selection context from a biome id and any number of tag ids. Set.of throws if the
	 * same tag is passed twice.
	 */
	private static BiomeSelectionContext biome(String id, String... tags) {
		return new BiomeSelectionContext(class_5321.method_29179(class_7924.field_41236, class_2960.method_60654(id)),
				Set.of(tags).stream().map(t -> class_6862.method_40092(class_7924.field_41236, class_2960.method_60654(t)))
						.collect(java.util.stream.Collectors.<class_6862<class_1959>>toSet()));
	}

	@Test
	void modifiersAddFeaturesAndSpawnsToTheirBiomesAndMonsterRoomsRollModMobs() throws Exception {
		// afterRegistration runs while the test root is mounted, so the modifiers and monster-room
		// table it reads come from the test resources.
		FabricLoader.getInstance().withExtraRoot("theabyss", testRoot(), FabricServerSetup::afterRegistration);

		// A biome carrying the test tag gets exactly one feature, theabyss:test_ore, in the
		// underground_ores step.
		var tagged = BiomeModifications.apply(biome("theabyss:anywhere", "theabyss:test_biomes"));
		assertEquals(1, tagged.getGenerationSettings().features.size());
		assertEquals("underground_ores", tagged.getGenerationSettings().features.get(0).step().method_15434());
		assertEquals(class_2960.method_60654("theabyss:test_ore"), tagged.getGenerationSettings().features.get(0).feature().method_29177());
		// Plains gains one spawn entry: the mud zombie, in the mud zombie's own spawn group.
		// Desert gets none.
		var plains = BiomeModifications.apply(biome("minecraft:plains"));
		assertEquals(1, plains.getSpawnSettings().spawns.size());
		assertSame(TheabyssModEntities.MUD_ZOMBIE.get(), plains.getSpawnSettings().spawns.get(0).spawn().field_9389);
		assertSame(TheabyssModEntities.MUD_ZOMBIE.get().method_5891(), plains.getSpawnSettings().spawns.get(0).group());
		assertTrue(BiomeModifications.apply(biome("minecraft:desert")).getSpawnSettings().spawns.isEmpty());

		// Seed 42 makes the count repeatable. A null pick is counted as a roll that did not land
		// on the mod's mob.
		class_5819 random = class_5819.method_43049(42);
		int mod = 0;
		for (int i = 0; i < 200; i++) {
			class_1299<?> picked = FabricMonsterRoomMobs.pick(random);
			if (picked != null) {
				assertSame(TheabyssModEntities.MUD_ZOMBIE.get(), picked);
				mod++;
			}
		}
		// With equal weights of 400, about half of the 200 rolls, around 100, should be mud
		// zombies. The 60 to 140 window leaves room for chance.
		assertTrue(mod > 60 && mod < 140, "mud zombie weight 400 against vanilla's 400: " + mod);
		FabricMonsterRoomMobs.load(); // back to the mod's own (empty) table
		// After the reload, the same random source yields null.
		assertNull(FabricMonsterRoomMobs.pick(random));
	}

	@Test
	void aMalformedModifierThrowsAtStartup(@TempDir Path root) throws Exception {
		Path dir = Files.createDirectories(root.resolve("data/theabyss/neoforge/biome_modifier"));
		// Truncated JSON. Registration has to fail, and its message has to name broken.json.
		Files.writeString(dir.resolve("broken.json"), "{\"type\": \"neoforge:add_features\", \"biomes\": ");
		IllegalStateException e = assertThrows(IllegalStateException.class,
				() -> FabricLoader.getInstance().withExtraRoot("theabyss", root, FabricBiomeModifiers::register));
		assertTrue(e.getMessage().contains("broken.json"), e.getMessage());
		// The JSON is complete this time but names an unknown step, which also has to fail at
		// registration.
		Files.writeString(dir.resolve("broken.json"), "{\"type\": \"neoforge:add_features\", \"biomes\": \"minecraft:plains\", \"features\": \"theabyss:x\", \"step\": \"nowhere\"}");
		assertThrows(IllegalStateException.class,
				() -> FabricLoader.getInstance().withExtraRoot("theabyss", root, FabricBiomeModifiers::register));
	}
}
