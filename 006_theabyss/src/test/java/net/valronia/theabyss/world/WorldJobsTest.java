/*
 * Runs the mod's portals, world features, menus, ring biome source, pocket generator and surface
 * rule codec against the ItemsHost server and its overworld, one test for each job. Class setup
 * adds the two portal destination levels if the server lacks them, so the portal tests can move
 * entities there. The frame and ignite helpers build a dark stone frame and light it by using an
 * item on it the way a right click does. The feature tests place blocks straight into the
 * overworld at separate coordinates, then count or probe the blocks around each placement.
 */
package net.valronia.theabyss.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.valronia.theabyss.world.biome.RingBiomeSource;
import net.minecraft.class_1277;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5454;
import net.minecraft.class_5819;
import net.valronia.theabyss.block.TheAbyssDimPortalBlock;
import net.valronia.theabyss.block.TheabyssdimiceworldPortalBlock;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMenus;
import net.valronia.theabyss.items.ItemsHost;
import net.valronia.theabyss.world.features.BogTreeFeature;
import net.valronia.theabyss.world.features.FrostFormation;
import net.valronia.theabyss.world.features.SpeleothemClusterFeature;
import net.valronia.theabyss.world.structures.GiantArchMaterials;
import net.valronia.theabyss.world.structures.GiantArchPiece;
import net.valronia.theabyss.world.structures.GiantArchShape;
import net.minecraft.class_1923;
import net.minecraft.class_3341;
import java.util.Optional;
import net.valronia.theabyss.world.features.SpeleothemFeature;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** One test per world job, each driven through the mod's start and the stand-in host. */
class WorldJobsTest {
	/**
	 * The ItemsHost overworld, cached once during class setup.
	 */
	private static class_3218 overworld;

	@BeforeAll
	static void boot() throws Exception {
		ItemsHost.boot();
		overworld = ItemsHost.level;
		// Levels are added only when missing, because the ItemsHost server is shared and one may
		// already exist.
		if (ItemsHost.server.method_3847(TheAbyssDimPortalBlock.DESTINATION) == null)
			ItemsHost.server.addLevel(new class_3218(ItemsHost.server, TheAbyssDimPortalBlock.DESTINATION));
		if (ItemsHost.server.method_3847(TheabyssdimiceworldPortalBlock.DESTINATION) == null)
			ItemsHost.server.addLevel(new class_3218(ItemsHost.server, TheabyssdimiceworldPortalBlock.DESTINATION));
	}

	/** A dark stone frame along x: opening 2 wide and 3 tall, its bottom-left inside corner at corner. */
	static void frame(class_3218 level, class_2338 corner) {
		// dx runs from -1 to 2 and dy from -1 to 3, giving a 4 × 5 block area. The inner 2 × 3
		// cells (dx 0 to 1, dy 0 to 2) get class_2246.field_10124 and the ring around them gets
		// dark stone.
		for (int dx = -1; dx <= 2; dx++)
			for (int dy = -1; dy <= 3; dy++) {
				boolean inside = dx >= 0 && dx <= 1 && dy >= 0 && dy <= 2;
				level.method_8652(corner.method_10069(dx, dy, 0),
						inside ? class_2246.field_10124.method_9564() : TheabyssModBlocks.DARK_STONE.get().method_9564(), 3);
			}
	}

	/** Uses the item on the top face of the block below the opening, as a right click does. */
	static void ignite(class_3218 level, class_2338 corner, class_1799 igniter) {
		// The igniter goes into the main hand first, so the use context built below reads it from
		// the hand it names.
		ItemsHost.player.method_6122(class_1268.field_5808, igniter);
		// The hit targets the frame block directly under corner, on its field_11036 face.
		class_2338 floor = corner.method_10074();
		igniter.method_7981(new class_1838(ItemsHost.player, class_1268.field_5808,
				new class_3965(class_243.method_24953(floor), class_2350.field_11036, floor, false)));
	}

	/** The igniter fills a dark stone frame with Abyss portal blocks, which lead to the Abyss and back. */
	@Test
	void abyssPortalLightsAndLeadsToTheAbyss() {
		class_2338 corner = new class_2338(20, 70, 20);
		frame(overworld, corner);
		class_1799 igniter = new class_1799(TheabyssModItems.THE_ABYSS.get());
		ignite(overworld, corner, igniter);
		class_2248 portal = TheabyssModBlocks.THE_ABYSS_PORTAL.get();
		for (int dx = 0; dx <= 1; dx++)
			for (int dy = 0; dy <= 2; dy++)
				assertTrue(overworld.method_8320(corner.method_10069(dx, dy, 0)).method_27852(portal));
		assertEquals(1, igniter.method_7919());

		// A player walks into the portal; the server's ticks take it to the Abyss.
		class_3222 walker = new class_3222(ItemsHost.server, overworld, "Walker", java.util.UUID.randomUUID());
		// The walker starts at x = corner + 1.0, the middle of the 2-wide opening, and half a
		// block in front of the frame's plane. It is given 0.4 per tick along +z so it walks into
		// the portal.
		walker.method_5814(corner.method_10263() + 1.0, corner.method_10264(), corner.method_10260() - 0.5);
		overworld.method_8649(walker);
		walker.method_18800(0, 0, 0.4);
		// Three server ticks carry the walker into the portal and on to the Abyss, where a return
		// portal is expected at its landing block.
		ItemsHost.server.tick(3);
		assertEquals(TheAbyssDimPortalBlock.DESTINATION, walker.method_37908().method_27983());
		class_2338 landing = walker.method_24515();
		assertTrue(walker.method_37908().method_8320(landing).method_27852(portal), "a way back is built");

		// The portal is asked directly for the way back from the landing block. The transition has
		// to lead to the class_1937.field_25179 level and onto a block of the first portal.
		class_5454 back = ((TheAbyssDimPortalBlock) portal).method_60770((class_3218) walker.method_37908(), walker, landing);
		assertEquals(class_1937.field_25179, back.comp_2820().method_27983());
		assertTrue(overworld.method_8320(class_2338.method_49638(back.comp_2821())).method_27852(portal), "lands in the first portal");
	}

	/** Breaking the frame breaks the portal. */
	@Test
	void brokenFrameRemovesPortal() {
		class_2338 corner = new class_2338(40, 70, 40);
		frame(overworld, corner);
		ignite(overworld, corner, new class_1799(TheabyssModItems.THE_ABYSS.get()));
		assertTrue(overworld.method_8320(corner).method_27852(TheabyssModBlocks.THE_ABYSS_PORTAL.get()));
		// Breaking one frame block: the shape updates pass from portal block to portal block.
		overworld.method_22352(corner.method_10069(-1, 1, 0), false);
		// All six opening cells have to be empty afterwards, not only the one next to the broken
		// block.
		for (int dx = 0; dx <= 1; dx++)
			for (int dy = 0; dy <= 2; dy++)
				assertTrue(overworld.method_8320(corner.method_10069(dx, dy, 0)).method_26215());
	}

	/** The Frost World igniter fills the same kind of frame with frost portal blocks. */
	@Test
	void frostPortalLights() {
		class_2338 corner = new class_2338(60, 70, 60);
		frame(overworld, corner);
		ignite(overworld, corner, new class_1799(TheabyssModItems.FROST_WORLD.get()));
		// Offset (1, 2) is the top-right cell of the opening.
		assertTrue(overworld.method_8320(corner.method_10069(1, 2, 0)).method_27852(TheabyssModBlocks.FROST_WORLD_PORTAL.get()));
		// The transition is requested for the ItemsHost player at the corner cell, and only its
		// destination level is checked.
		class_5454 there = ((TheabyssdimiceworldPortalBlock) TheabyssModBlocks.FROST_WORLD_PORTAL.get()).method_60770(overworld, ItemsHost.player, corner);
		assertEquals(TheabyssdimiceworldPortalBlock.DESTINATION, there.comp_2820().method_27983());
	}

	/** A speleothem hangs from the ceiling above the origin, as long as drawn and stopping at rock. */
	@Test
	void speleothemHangsFromCeiling() {
		class_2338 origin = new class_2338(-30, 80, -30);
		// A ceiling block is placed 5 above the origin.
		overworld.method_8652(origin.method_10086(5), class_2246.field_10340.method_9564(), 3);
		class_2680 ice = class_2246.field_10225.method_9564();
		// Hanging from the ceiling at +5, the ice covers +4 down to +2, which is three blocks, and
		// +1 stays empty.
		assertTrue(new SpeleothemFeature(ice, 3, 3, 12).place(overworld, null, class_5819.method_43049(1), origin));
		assertTrue(overworld.method_8320(origin.method_10086(4)).method_27852(class_2246.field_10225));
		assertTrue(overworld.method_8320(origin.method_10086(2)).method_27852(class_2246.field_10225));
		assertTrue(overworld.method_8320(origin.method_10086(1)).method_26215());
		// Nothing to hang from or stand on within reach: nothing is placed.
		assertFalse(new SpeleothemFeature(ice, 3, 3, 4).place(overworld, null, class_5819.method_43049(1), new class_2338(-60, 150, -60)));
		// The cluster uses the same origin with its own seed, and the test only checks that it
		// places something.
		assertTrue(new SpeleothemClusterFeature(ice, 16, 2, 1, 2, 12).place(overworld, null, class_5819.method_43049(2), origin));
	}

	/** Menus: the Abyss chest menu moves a stack between the chest and the player with shift-click. */
	@Test
	void chestMenuMovesStacks() {
		// A 27-slot container, built into a 3-row menu, holding 5 items in slot 0.
		class_1277 chest = new class_1277(27);
		chest.method_5447(0, new class_1799(class_1802.field_8477, 5));
		class_1707 menu = new class_1707(TheabyssModMenus.ABYSS_CHEST.get(), 1, ItemsHost.player.method_31548(), chest, 3);
		// The menu lists the 27 chest slots first, then the player's 36, so menu index 0 is the
		// chest's first slot.
		assertEquals(27 + 36, menu.field_7761.size());
		// A shift-click on slot 0 moves the whole stack into the player's inventory.
		menu.method_7601(ItemsHost.player, 0);
		assertTrue(chest.method_5438(0).method_7960());
		assertTrue(ItemsHost.player.method_31548().method_7379(new class_1799(class_1802.field_8477)));
		assertSame(TheabyssModMenus.ABYSS_CHEST.get(), menu.method_17358());
	}

	/** A bog tree grows its trunk of the configured log from the ground up. */
	@Test
	void bogTreeGrowsFromTheGround() {
		class_2338 base = new class_2338(-90, 64, 30);
		// A 13 × 13 floor of class_2246.field_10340 one block below base gives the tree ground to
		// grow from.
		for (int x = -6; x <= 6; x++)
			for (int z = -6; z <= 6; z++)
				overworld.method_8652(base.method_10069(x, -1, z), class_2246.field_10340.method_9564(), 2);
		class_2680 log = TheabyssModBlocks.BLARU_LOG.get().method_9564();
		new BogTreeFeature(BogTreeFeature.Variant.TALL, log).place(overworld, null, class_5819.method_43049(3), base);
		int logs = 0;
		// Counts BLARU_LOG blocks in a 17 × 61 × 17 box (y 50 to 110) centred on base. More than 6
		// means a trunk and roots were placed.
		for (class_2338 pos : class_2338.method_10094(base.method_10263() - 8, 50, base.method_10260() - 8, base.method_10263() + 8, 110, base.method_10260() + 8))
			if (overworld.method_8320(pos).method_27852(TheabyssModBlocks.BLARU_LOG.get()))
				logs++;
		assertTrue(logs > 6, "trunk and roots: " + logs);
	}

	/** Frost formations bear frost crystal ore, tall spikes on their tip and pillars on their top. */
	@Test
	void frostFormationsBearCrystalOre() {
		int tips = 0;
		int tops = 0;
		// Each of the eight seeds gets its own cell. Spikes use cells 40, 44, … 68 and foundations
		// use 80, 84, … 108, which keeps the placements 64 blocks apart. Only the totals have to
		// be positive.
		for (int seed = 0; seed < 8; seed++) {
			tips += frostCrystalOre(new FrostFormation("spike", 18, 20), 40 + 4 * seed, seed);
			tops += frostCrystalOre(new FrostFormation("foundation", 8, 12), 80 + 4 * seed, seed);
		}
		assertTrue(tips > 0, "spike tips: " + tips);
		assertTrue(tops > 0, "pillar tops: " + tops);
	}

	/** Places the formation on a stone floor under y = 64 in the middle of cell (cell, 40); counts the frost crystal ore around it. */
	private static int frostCrystalOre(FrostFormation formation, int cell, long seed) {
		// Cell 40 gives x = 40 × 16 + 8 = 648, and z is always 648.
		class_2338 middle = new class_2338(cell * 16 + 8, 64, 40 * 16 + 8);
		// Builds a 49 × 49 stone floor at y 63, under the placement.
		for (int x = -24; x <= 24; x++)
			for (int z = -24; z <= 24; z++)
				overworld.method_8652(middle.method_10069(x, -1, z), class_2246.field_10340.method_9564(), 2);
		formation.place(overworld, null, class_5819.method_43049(seed), middle);
		int ore = 0;
		// Ore is counted over the same 49 × 49 square from y 64 to 100.
		for (class_2338 pos : class_2338.method_10094(middle.method_10263() - 24, 64, middle.method_10260() - 24, middle.method_10263() + 24, 100, middle.method_10260() + 24))
			if (overworld.method_8320(pos).method_27852(TheabyssModBlocks.FROST_CRYSTAL_ORE.get()))
				ore++;
		return ore;
	}

	/** A giant arch piece sets its rock only inside the chunk being generated. */
	@Test
	void giantArchFillsOnlyItsChunk() {
		GiantArchShape shape = new GiantArchShape(7L, 200, 60, 0, 240, 60, 0, 30.0F, 5.0F, 10.0F, 1.3F, 0.0F, 1.0F, 2.0F, 1.0F, 1.0F, 0.0F, 20.0F);
		net.minecraft.class_2248 stone = class_2246.field_10340;
		GiantArchMaterials materials = new GiantArchMaterials(stone, stone, stone, Optional.empty(), stone, stone, Optional.empty(),
				Optional.empty(), Optional.empty(), Optional.empty());
		// The piece covers the shape's bounds from the level's minimum y, but it is asked to
		// generate only inside chunkBox.
		GiantArchPiece piece = new GiantArchPiece(shape, materials, shape.bounds(overworld.method_31607()));
		// x 220 falls in chunk x 13 (blocks 208 to 223), and z 0 falls in chunk z 0. The box spans
		// that chunk from the level's bottom to its top.
		class_1923 chunk = new class_1923(new class_2338(220, 0, 0));
		class_3341 chunkBox = new class_3341(chunk.method_8326(), overworld.method_31607(), chunk.method_8328(), chunk.method_8327(), overworld.method_31600() - 1, chunk.method_8329());
		piece.method_14931(overworld, null, null, class_5819.method_43049(1), chunkBox, chunk, new class_2338(220, 60, 0));
		int inside = 0;
		for (class_2338 pos : class_2338.method_10094(chunkBox.method_35415(), 40, chunkBox.method_35417(), chunkBox.method_35418(), 140, chunkBox.method_35420()))
			if (overworld.method_8320(pos).method_27852(stone))
				inside++;
		assertTrue(inside > 0, "the arch crosses this chunk");
		// The column at x 207, one block west of the box, has to stay empty from y 40 to 139.
		for (int y = 40; y < 140; y++)
			assertTrue(overworld.method_8320(new class_2338(chunkBox.method_35415() - 1, y, 0)).method_26215(), "nothing outside the chunk");
	}

	/** The ring biome source puts the ring biome where the base biome meets another one. */
	@Test
	void ringBiomeSourceRingsTheBorder() throws Exception {
		class_6880<class_1959> inner = biome("inner");
		class_6880<class_1959> outer = biome("outer");
		class_6880<class_1959> ring = biome("ring");
		// The base source returns inner for x below 0 and outer otherwise, so the border lies
		// between x -1 and x 0.
		class_1966 base = new class_1966() {
			@Override
			protected com.mojang.serialization.MapCodec<? extends class_1966> method_28442() {
				return null;
			}

			@Override
			protected java.util.stream.Stream<class_6880<class_1959>> method_49494() {
				return java.util.stream.Stream.of(inner, outer);
			}

			@Override
			public class_6880<class_1959> method_38109(int x, int y, int z, net.minecraft.class_6544.class_6552 sampler) {
				return x < 0 ? inner : outer;
			}
		};
		// Built by reflection with setAccessible, from the base source and a list of rules.
		var ctor = RingBiomeSource.class.getDeclaredConstructor(class_1966.class, java.util.List.class);
		ctor.setAccessible(true);
		// A single rule ringing inner. The probes below show its effect: x -1, next to the border,
		// becomes ring, while x -20 stays inner.
		RingBiomeSource source = ctor.newInstance(base, java.util.List.of(new RingBiomeSource.Rule(inner, ring, 8, java.util.List.of())));
		assertSame(ring, source.method_38109(-1, 0, 0, null), "next to the border");
		assertSame(inner, source.method_38109(-20, 0, 0, null), "deep inside");
		assertSame(outer, source.method_38109(5, 0, 0, null), "other biomes are left alone");
		// The ring biome has to be listed among the source's biomes even though the base never
		// returns it.
		assertTrue(source.method_28443().contains(ring));
	}

	/**
	 * Looks up test:<name> in the overworld's biome registry and adds a new empty biome through
	 * class_2378.method_47985 when it is absent. A later call with the same name then finds the
	 * one created by the first.
	 */
	private static class_6880<class_1959> biome(String name) {
		class_2378<class_1959> biomes = overworld.method_30349().method_30530(class_7924.field_41236);
		class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("test", name));
		return biomes.method_40264(key).map(h -> (class_6880<class_1959>) h)
				.orElseGet(() -> class_2378.method_47985(biomes, key, new class_1959()));
	}

	/** Menus: a station menu shift-clicks a stack from the player into its input and back out. */
	@Test
	void cutterMenuMovesStacksThroughItsSlots() {
		// The inventory is cleared so the 3-item stack in slot 12 is the only stack, and the final
		// contains check refers to it.
		ItemsHost.player.method_31548().method_5448();
		ItemsHost.player.method_31548().field_7547.set(12, new class_1799(class_1802.field_8477, 3));
		net.valronia.theabyss.world.inventory.CutterMenu menu = new net.valronia.theabyss.world.inventory.CutterMenu(2,
				ItemsHost.player.method_31548(), (class_2338) null);
		assertSame(TheabyssModMenus.CUTTER.get(), menu.method_17358());
		// The menu has 3 slots of its own before the player's. With main-inventory slot 9 at index
		// 3, slot 12 maps to 3 + 12 − 9 = 6.
		int playerSlot = 3 + 12 - 9;
		menu.method_7601(ItemsHost.player, playerSlot);
		// All 3 items go into menu slot 0, the input.
		assertEquals(3, menu.field_7761.get(0).method_7677().method_7947(), "into the input slot");
		assertTrue(menu.field_7761.get(playerSlot).method_7677().method_7960());
		menu.method_7601(ItemsHost.player, 0);
		assertTrue(menu.field_7761.get(0).method_7677().method_7960(), "back to the player");
		assertTrue(ItemsHost.player.method_31548().method_7379(new class_1799(class_1802.field_8477)));
	}

	/** The pocket generator makes land at water level inside a cell and void outside every cell. */
	@Test
	void pocketGeneratorBuildsCellsInTheVoid() {
		var generator = new net.valronia.theabyss.pocket.PocketChunkGenerator(new net.minecraft.class_2088(biome("pocket")));
		// The centre of cell 0, where land is expected at or above FLOOR.
		int x = (int) net.valronia.theabyss.pocket.PocketCells.centreX(0);
		int z = (int) net.valronia.theabyss.pocket.PocketCells.centreZ(0);
		int land = generator.method_16397(x, z, net.minecraft.class_2902.class_2903.field_13194, overworld, null);
		assertTrue(land >= net.valronia.theabyss.pocket.PocketCells.FLOOR, "land at " + land);
		// The block 24 below FLOOR in the column at the cell centre has to be
		// class_2246.field_9987.
		assertTrue(generator.method_26261(x, z, overworld, null).method_32892(net.valronia.theabyss.pocket.PocketCells.FLOOR - 24)
				.method_27852(class_2246.field_9987), "bedrock under the island");
		// 300 blocks off on both axes, expected to be outside every cell, the height falls to the
		// level's minimum y.
		assertEquals(overworld.method_31607(), generator.method_16397(x - 300, z - 300, net.minecraft.class_2902.class_2903.field_13194, overworld, null));
	}

	/** Surface rule data names the solid terrain rule by its type; it reads the density and keeps the inner rule. */
	@Test
	void surfaceRuleDataNamesTheSolidTerrainRule() {
		// A theabyss:solid_terrain rule with density 0.5, wrapping a plain block rule whose result
		// state is minecraft:stone.
		var json = com.google.gson.JsonParser.parseString("{\"type\": \"theabyss:solid_terrain\", \"density\": 0.5, \"rule\": "
				+ "{\"type\": \"minecraft:block\", \"result_state\": {\"Name\": \"minecraft:stone\"}}}");
		// Parsed through the vanilla surface rule codec, so the mod's rule type has to be
		// registered there. getOrThrow turns any parse error into a test failure.
		var rule = net.minecraft.class_6686.class_6708.field_35252.parse(com.mojang.serialization.JsonOps.INSTANCE, json).getOrThrow();
		// The cast and comp_138 reach the inner block rule's state, whose block has to be
		// class_2246.field_10340.
		assertSame(class_2246.field_10340, ((net.minecraft.class_6686.class_6693) rule).comp_138().method_26204());
	}
}
