/*
 * Exercises the mod's crafting-station blocks in a server level from BlocksHost. Each test places
 * blocks, acts on them through BlocksHost's use, tick and drop helpers or directly on their block
 * entities, and then checks block-state properties, block-entity slots, dropped items or the menu
 * the player has open. The workbench test ties pedestal charge to ArcanePower.powered. The machine
 * test drives the extractor purely by ticks. The drop tests remove blocks by replacing them with
 * air.
 */
package net.valronia.theabyss.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.block.AbyssalEnergeticaBlock;
import net.valronia.theabyss.block.entity.AbyssalEnergeticaBlockEntity;
import net.valronia.theabyss.block.entity.MortarAndPestleBlockEntity;
import net.valronia.theabyss.block.entity.ResearchTableBlockEntity;
import net.valronia.theabyss.block.entity.SomniumExtractorBlockEntity;
import net.valronia.theabyss.block.entity.StationMachineBlockEntity;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.station.ArcanePower;
import net.valronia.theabyss.world.inventory.ArcaneMenu;
import net.valronia.theabyss.world.inventory.GauntletStationMenu;

import org.junit.jupiter.api.Test;

/** The Arcane Workbench and its pedestals, the machines, the mortar and the research table. */
class StationBlocksTest {
	/**
	 * Places the workbench with an energetica pedestal at every offset in ArcanePower.CORNERS,
	 * then charges the pedestals one at a time with Loran Energy. The assertFalse at the top of
	 * each loop pass proves the bench stays unpowered while any pedestal is still uncharged, so
	 * only the full set powers it.
	 */
	@Test
	void fourChargedPedestalsPowerTheWorkbench() {
		class_3218 level = BlocksHost.level();
		class_3222 player = BlocksHost.player(level);
		class_2338 bench = new class_2338(0, 64, 0);
		BlocksHost.place(level, bench, TheabyssModBlocks.ARCANE_WORKBENCH.get());
		// Each corner is an x and z pair added to the bench position with a y offset of 0, so the
		// pedestals share the bench's height.
		for (int[] corner : ArcanePower.CORNERS)
			BlocksHost.place(level, bench.method_10069(corner[0], 0, corner[1]), TheabyssModBlocks.ABYSSAL_ENERGETICA.get());
		for (int i = 0; i < ArcanePower.CORNERS.length; i++) {
			assertFalse(ArcanePower.powered(level, bench));
			class_2338 pillar = bench.method_10069(ArcanePower.CORNERS[i][0], 0, ArcanePower.CORNERS[i][1]);
			// Using a pillar with a fresh Loran Energy stack in hand charges it, which shows in
			// the CHARGED block-state property checked next.
			BlocksHost.use(level, player, pillar, new class_1799(TheabyssModItems.LORAN_ENERGY.get()));
			assertTrue(level.method_8320(pillar).method_11654(AbyssalEnergeticaBlock.CHARGED));
		}
		assertTrue(ArcanePower.powered(level, bench));
		// Taking the energy back empty-handed uncharges the pedestal and the workbench.
		class_2338 first = bench.method_10069(-2, 0, -2);
		BlocksHost.use(level, player, first, class_1799.field_8037);
		// The block entity's charged flag and the CHARGED block state are both checked, so
		// removing the energy has to update the two together.
		assertFalse(((AbyssalEnergeticaBlockEntity) level.method_8321(first)).charged());
		assertFalse(level.method_8320(first).method_11654(AbyssalEnergeticaBlock.CHARGED));
		assertFalse(ArcanePower.powered(level, bench));
	}

	/** Right-clicking the workbench with a block in hand opens its menu and does not also place the block. */
	@Test
	void usingTheWorkbenchWithABlockInHandOnlyOpensItsMenu() {
		class_3218 level = BlocksHost.level();
		class_3222 player = BlocksHost.player(level);
		class_2338 bench = new class_2338(2, 64, 2);
		BlocksHost.place(level, bench, TheabyssModBlocks.ARCANE_WORKBENCH.get());
		// Two Dark Stone are put in the main hand; a count above one lets the last assertion show
		// that nothing was used up.
		player.method_6122(class_1268.field_5808, new class_1799(TheabyssModItems.DARK_STONE.get(), 2));
		// Calls the player's interaction manager directly with the main-hand stack and a hit on
		// the bench, instead of going through BlocksHost.use.
		player.field_13974.method_14262(player, level, player.method_6047(), class_1268.field_5808, BlocksHost.hit(bench));
		assertInstanceOf(ArcaneMenu.class, player.field_7512);
		// The position above the bench stays air, so the held block was not placed on the bench's
		// top face.
		assertTrue(level.method_8320(bench.method_10084()).method_26215());
		assertEquals(2, player.method_6047().method_7947());
	}

	/**
	 * Gives the pedestal its energy straight through the block entity, then replaces the block
	 * with air without any player breaking it. Exactly one Loran Energy must turn up among the
	 * dropped items.
	 */
	@Test
	void breakingAChargedPedestalDropsItsEnergy() {
		class_3218 level = BlocksHost.level();
		class_2338 pos = new class_2338(1, 64, 1);
		BlocksHost.place(level, pos, TheabyssModBlocks.ABYSSAL_ENERGETICA.get());
		((AbyssalEnergeticaBlockEntity) level.method_8321(pos)).setEnergy(new class_1799(TheabyssModItems.LORAN_ENERGY.get()));
		level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
		assertEquals(1, BlocksHost.dropped(level, TheabyssModItems.LORAN_ENERGY.get()));
	}

	/**
	 * Shows the extractor stalls without energy and finishes one craft in duration() ticks once
	 * energy is supplied.
	 */
	@Test
	void extractorTurnsLoranIntoSomniumAfterFortyTicks() {
		class_3218 level = BlocksHost.level();
		class_2338 pos = new class_2338(0, 64, 0);
		BlocksHost.place(level, pos, TheabyssModBlocks.SOMNIUM_EXTRACTOR.get());
		SomniumExtractorBlockEntity machine = assertInstanceOf(SomniumExtractorBlockEntity.class, level.method_8321(pos));
		machine.method_5447(StationMachineBlockEntity.INPUT, new class_1799(TheabyssModItems.LORAN.get()));
		BlocksHost.tick(level, 5);
		// After five ticks with input but no energy, index 2 of the machine's data must hold the
		// NO_ENERGY value.
		assertEquals(StationMachineBlockEntity.NO_ENERGY, machine.data.method_17390(2));
		machine.method_5447(StationMachineBlockEntity.ENERGY, new class_1799(TheabyssModItems.LORAN_ENERGY.get()));
		// Ticks exactly duration() times, and the output is checked right away, so the craft must
		// complete on that final tick rather than one later.
		BlocksHost.tick(level, machine.duration());
		assertTrue(machine.method_5438(StationMachineBlockEntity.OUTPUT).method_31574(TheabyssModItems.SOMNIUM.get()));
		// The single Loran input is consumed, leaving the input slot empty.
		assertTrue(machine.method_5438(StationMachineBlockEntity.INPUT).method_7960());
	}

	/**
	 * The mortar must have 6 slots and the research table 1. Three Loran put in mortar slot 4,
	 * which is not the first slot, must all drop (count 3) when the mortar is replaced with air.
	 */
	@Test
	void mortarAndResearchTableKeepTheirSlotsAndDropThem() {
		class_3218 level = BlocksHost.level();
		class_2338 mortar = new class_2338(0, 64, 0);
		class_2338 table = new class_2338(2, 64, 0);
		BlocksHost.place(level, mortar, TheabyssModBlocks.MORTAR_AND_PESTLE.get());
		BlocksHost.place(level, table, TheabyssModBlocks.RESEARCH_TABLE.get());
		MortarAndPestleBlockEntity bowl = assertInstanceOf(MortarAndPestleBlockEntity.class, level.method_8321(mortar));
		assertEquals(6, bowl.method_5439());
		assertEquals(1, assertInstanceOf(ResearchTableBlockEntity.class, level.method_8321(table)).method_5439());
		bowl.method_5447(4, new class_1799(TheabyssModItems.LORAN.get(), 3));
		level.method_8652(mortar, class_2246.field_10124.method_9564(), 3);
		assertEquals(3, BlocksHost.dropped(level, TheabyssModItems.LORAN.get()));
	}

	/**
	 * Using the station empty-handed must return an accepted result and leave a
	 * GauntletStationMenu as the player's open menu.
	 */
	@Test
	void usingTheGauntletStationOpensItsMenu() {
		class_3218 level = BlocksHost.level();
		class_3222 player = BlocksHost.player(level);
		class_2338 pos = new class_2338(0, 64, 0);
		BlocksHost.place(level, pos, TheabyssModBlocks.GAUNTLET_STATION.get());
		assertTrue(BlocksHost.use(level, player, pos, class_1799.field_8037).method_23665());
		assertInstanceOf(GauntletStationMenu.class, player.field_7512);
	}
}
