/*
 * Runs the mod's shipped data files through the game code that consumes them. It crafts the arcane
 * workbench recipes through an ArcaneMenu, repairs items on an anvil with each material's gem,
 * runs the three processing stations by ticking, and grants the ore advancements when an ore is
 * broken. Every test works on the same ItemsHost.level and ItemsHost.player, so each places its
 * blocks at its own spot: the bench at x 40 with its corner pillars, the ore at x 44 and the
 * stations at x 50, 52 and 54, all on y 64, z 40. The private helpers use, advancement and done
 * supply the block interaction and the advancement lookups.
 */
package net.valronia.theabyss.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1706;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_8779;
import net.minecraft.class_9062;
import net.valronia.theabyss.block.entity.CrystalCutterBlockEntity;
import net.valronia.theabyss.block.entity.SomniumInfuserBlockEntity;
import net.valronia.theabyss.block.entity.StationMachineBlockEntity;
import net.valronia.theabyss.block.hooks.PlayerDestroyListener;
import net.valronia.theabyss.events.GetLoranEnergyAdvEvents;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModRecipeTypes;
import net.valronia.theabyss.items.ItemsHost;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.station.ArcanePower;
import net.valronia.theabyss.world.inventory.ArcaneMenu;
import net.valronia.theabyss.world.inventory.MortarMenu;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The shipped data through the jobs that load it: the station recipes, the repair tags and the ore advancements. */
class DataJobsTest {
	/**
	 * Every test reads ItemsHost.level, player or server, so the host is booted once before any of
	 * them runs.
	 */
	@BeforeAll
	static void boot() throws Exception {
		ItemsHost.boot();
	}

	@Test
	void poweredWorkbenchCraftsTheEagleRingFromTheShippedRecipe() {
		class_3218 level = ItemsHost.level;
		class_3222 player = ItemsHost.player;
		// Counts the arcane recipes the level's recipe manager holds for this type. Adding or
		// removing a shipped recipe file changes the expected 13.
		assertEquals(13, level.method_8433().method_30027(TheabyssModRecipeTypes.ARCANE_RECIPE_TYPE.get()).size());
		class_2338 bench = new class_2338(40, 64, 40);
		level.method_8652(bench, TheabyssModBlocks.ARCANE_WORKBENCH.get().method_9564(), 3);
		// Each pillar sits at one of ArcanePower.CORNERS' x/z offsets from the bench, at the
		// bench's height. Each is used with one Loran energy before the bench is opened, which is
		// what makes the bench the powered one this test needs.
		for (int[] corner : ArcanePower.CORNERS) {
			class_2338 pillar = bench.method_10069(corner[0], 0, corner[1]);
			level.method_8652(pillar, TheabyssModBlocks.ABYSSAL_ENERGETICA.get().method_9564(), 3);
			use(level, player, pillar, new class_1799(TheabyssModItems.LORAN_ENERGY.get()));
		}
		// Using the bench with an empty hand opens its menu, which must then be the player's open
		// menu.
		use(level, player, bench, class_1799.field_8037);
		ArcaneMenu menu = assertInstanceOf(ArcaneMenu.class, player.field_7512);

		// Ring of ring in the centre; shards and scorpion eyes alternate around it, turned one place.
		menu.method_7611(0).method_7673(new class_1799(TheabyssModItems.RING_OF_RING.get()));
		// Odd slots 1, 3, 5 and 7 get two scorpion eyes, and even slots 2, 4, 6 and 8 get two
		// ender crystal shards. With two per slot, one is left after a craft, which the check on
		// slot 1 below relies on.
		for (int i = 1; i <= 8; i++)
			menu.method_7611(i).method_7673(new class_1799(i % 2 == 0 ? TheabyssModItems.ENDER_CRYSTAL_SHARD.get() : TheabyssModItems.SCORPION_EYE.get(), 2));
		// The result slot 9 is read only after this update call on the filled grid.
		menu.method_7623();
		class_1799 result = menu.method_7611(9).method_7677();
		assertTrue(result.method_31574(TheabyssModItems.RING_OF_EAGLE.get()), result.toString());

		// The take is done in two steps, as a player's pickup would be. The stack is removed from
		// slot 9, and then the slot's take handler runs with the player. The grid checks that
		// follow depend on that handler having run.
		class_1799 taken = menu.method_7611(9).method_7671(64);
		menu.method_7611(9).method_7667(player, taken);
		assertTrue(taken.method_31574(TheabyssModItems.RING_OF_EAGLE.get()));
		// One of each slot is used, so the centre ring is gone and nothing more is offered.
		assertTrue(menu.method_7611(0).method_7677().method_7960());
		// Slot 1 started with two eyes and keeps one. Slot 0 held a single ring, so it is empty,
		// and with it gone slot 9 offers nothing more.
		assertEquals(1, menu.method_7611(1).method_7677().method_7947());
		assertTrue(menu.method_7611(9).method_7677().method_7960());
	}

	@Test
	void anvilRepairsToolsAndArmourWithTheGemOfTheirShippedRepairTag() {
		class_3222 player = ItemsHost.player;
		class_1799 sword = new class_1799(TheabyssModItems.ABERYTHE_SWORD.get());
		// The damage is set to max - 1, so one point of durability is left and the repaired amount
		// shows in the result. For example, with max 400 the damage starts at 399.
		int max = sword.method_7936();
		sword.method_7974(max - 1);
		// The anvil menu is built straight on the player's inventory with sync id 7. No anvil
		// block is placed in the level.
		class_1706 anvil = new class_1706(7, player.method_31548());
		anvil.method_7611(0).method_7673(sword);
		anvil.method_7611(1).method_7673(new class_1799(TheabyssModItems.ABERYTHE_GEM.get(), 2));
		// Ten levels are more than the two-level cost checked below, so the repair is affordable.
		player.field_7520 = 10;
		// Clicking output slot 2 with button 0 as a pickup takes the repaired item onto the
		// cursor, which is read next.
		anvil.method_7593(2, 0, class_1713.field_7790, player);
		class_1799 mended = anvil.method_34255();
		assertTrue(mended.method_31574(TheabyssModItems.ABERYTHE_SWORD.get()), mended.toString());
		// Each gem mends a quarter of the durability for one level.
		assertEquals(max - 1 - 2 * (max / 4), mended.method_7919());
		assertTrue(anvil.method_7611(1).method_7677().method_7960());
		// Two gems at one level each take the player from 10 levels to 8.
		assertEquals(8, player.field_7520);
		assertTrue(anvil.method_7611(0).method_7677().method_7960());
		// The cursor is cleared so the mended sword does not stay on the shared player.
		anvil.method_34254(class_1799.field_8037);
		// Armour reads its material's tag too; another material's gem mends nothing.
		class_1799 helmet = new class_1799(TheabyssModItems.FUSION_ARMOR_HELMET.get());
		// The helmet item's repair check is asked directly whether a stack can repair it, which
		// tests the repair tag without going through an anvil.
		assertTrue(helmet.method_7909().method_7878(helmet, new class_1799(TheabyssModItems.FUSION_INGOT.get())));
		assertFalse(helmet.method_7909().method_7878(helmet, new class_1799(TheabyssModItems.ABERYTHE_GEM.get())));
	}

	@Test
	void theStationsMakeTheOutputsOfTheShippedRecipes() {
		class_3218 level = ItemsHost.level;
		class_3222 player = ItemsHost.player;
		// Crystal Cutter: a researched crimson crystal ore is cut into shards (each cut kept on a 30 % roll).
		class_2338 cutterPos = new class_2338(50, 64, 40);
		level.method_8652(cutterPos, TheabyssModBlocks.CRYSTAL_CUTTER.get().method_9564(), 3);
		// The research flag is set before the cutter is used. The menu that use opens is closed at
		// once, because the slots are filled directly on the block entity below.
		TheabyssModVariables.getPlayerVariables(player).CrimsonCrystalResearch = true;
		use(level, player, cutterPos, class_1799.field_8037);
		player.method_7346();
		CrystalCutterBlockEntity cutter = (CrystalCutterBlockEntity) level.method_8321(cutterPos);
		// Thirty ores and a single Loran energy are loaded.
		cutter.method_5447(StationMachineBlockEntity.INPUT, new class_1799(TheabyssModBlocks.CRIMSON_CRYSTAL_ORE.get(), 30));
		cutter.method_5447(StationMachineBlockEntity.ENERGY, new class_1799(TheabyssModItems.LORAN_ENERGY.get()));
		// The server ticks for thirty whole cut durations, one for each ore. Because each cut is
		// kept only on a roll, only the output's item type is checked, not its count.
		ItemsHost.tick(30 * CrystalCutterBlockEntity.DURATION);
		assertTrue(cutter.method_5438(StationMachineBlockEntity.INPUT).method_7960());
		assertTrue(cutter.method_5438(StationMachineBlockEntity.OUTPUT).method_31574(TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()));

		// Somnium Infuser: four inputs and Somnium brew an enchanted bottle.
		class_2338 infuserPos = new class_2338(52, 64, 40);
		level.method_8652(infuserPos, TheabyssModBlocks.SOMNIUM_INFUSER.get().method_9564(), 3);
		SomniumInfuserBlockEntity infuser = (SomniumInfuserBlockEntity) level.method_8321(infuserPos);
		var inputs = new net.minecraft.class_1792[] {TheabyssModItems.HOLLOW_POWDER.get(), TheabyssModItems.BOTTLE_OF_SOMNIUM.get(),
				TheabyssModItems.ENDER_POWDER.get(), TheabyssModItems.ABYSS_POWDER.get()};
		// The four items go into INPUTS in order, one item per slot.
		for (int i = 0; i < 4; i++)
			infuser.method_5447(SomniumInfuserBlockEntity.INPUTS[i], new class_1799(inputs[i]));
		infuser.method_5447(SomniumInfuserBlockEntity.SOMNIUM, new class_1799(TheabyssModItems.SOMNIUM.get()));
		infuser.method_5447(SomniumInfuserBlockEntity.ENERGY, new class_1799(TheabyssModItems.LORAN_ENERGY.get()));
		// One BREW_TIME of ticks covers a single brew. The Somnium slot is then empty because that
		// brew used its one Somnium.
		ItemsHost.tick(SomniumInfuserBlockEntity.BREW_TIME);
		assertTrue(infuser.method_5438(SomniumInfuserBlockEntity.RESULT).method_31574(TheabyssModItems.ENCHANTED_BOTTLE_OF_SOMNIUM.get()));
		assertTrue(infuser.method_5438(SomniumInfuserBlockEntity.SOMNIUM).method_7960());

		// Mortar & Pestle: five shards ground into powder, taken from the result slot.
		class_2338 mortarPos = new class_2338(54, 64, 40);
		level.method_8652(mortarPos, TheabyssModBlocks.MORTAR_AND_PESTLE.get().method_9564(), 3);
		// The mortar is opened through use, so its menu becomes the player's open menu.
		use(level, player, mortarPos, class_1799.field_8037);
		MortarMenu mortar = assertInstanceOf(MortarMenu.class, player.field_7512);
		// The five shards go into slots 1 to 5, and slot 0 is treated as the result slot.
		for (int i = 1; i <= 5; i++)
			mortar.method_7611(i).method_7673(new class_1799(TheabyssModItems.WARPED_CRYSTAL_SHARD.get()));
		mortar.method_7623();
		// Button 0 with a pickup click on slot 0 moves the powder onto the cursor.
		mortar.method_7593(0, 0, class_1713.field_7790, player);
		assertTrue(mortar.method_34255().method_31574(TheabyssModItems.WARPED_POWDER.get()), mortar.method_34255().toString());
		// Slot 5 being empty shows that taking the powder used up the shards.
		assertTrue(mortar.method_7611(5).method_7677().method_7960());
		// The cursor is cleared and the menu closed, so the shared player is left with nothing
		// open.
		mortar.method_34254(class_1799.field_8037);
		player.method_7346();
	}

	@Test
	void breakingAnOreGrantsTheShippedAdvancementsAndLoranWaitsForItsPrerequisite() {
		class_3218 level = ItemsHost.level;
		class_3222 player = ItemsHost.player;
		class_2338 pos = new class_2338(44, 64, 40);
		// The ore's block state is read before the spot is set to air, because the listener must
		// be given the ore's state after the block itself is gone.
		level.method_8652(pos, TheabyssModBlocks.FUSION_ORE.get().method_9564(), 3);
		class_2680 state = level.method_8320(pos);
		level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
		// What the player-destroy mixin's handler calls after the block is removed.
		((PlayerDestroyListener) state.method_26204()).afterDestroyedByPlayer(state, level, pos, player, true, level.method_8316(pos));
		assertTrue(done(player, "theabyss:ore_adv"));
		assertTrue(done(player, "theabyss:fusion_ore_adv"));
		// Breaking a fusion ore grants the general ore advancement and the fusion one, but not the
		// advancement of a different ore.
		assertFalse(done(player, "theabyss:garnite_ore_adv"));

		// While loran_adv is not done, this call must leave the powered advancement unearned.
		GetLoranEnergyAdvEvents.execute(player);
		assertFalse(done(player, "theabyss:powered_loran_adv"));
		// loran_adv's criterion is the host's (carrying Loran); award it as that trigger would.
		class_8779 loran = advancement(player, "theabyss:loran_adv");
		// The has_loran criterion is granted straight on the player's advancement tracker. After
		// that, the same event call grants the powered advancement.
		player.method_14236().method_12878(loran, "has_loran");
		GetLoranEnergyAdvEvents.execute(player);
		assertTrue(done(player, "theabyss:powered_loran_adv"));
	}

	/**
	 * Resolves the id against the advancements held by the player's server, which are the ones
	 * loaded at start.
	 */
	private static class_8779 advancement(class_3222 player, String id) {
		return player.method_51469().method_8503().method_3851().method_12896(class_2960.method_60654(id));
	}

	/**
	 * Returns true only when the player's progress on that advancement is complete.
	 */
	private static boolean done(class_3222 player, String id) {
		return player.method_14236().method_12882(advancement(player, id)).method_740();
	}

	/** Uses the block at pos with stack in the main hand, as the host's interaction dispatch does. */
	private static void use(class_3218 level, class_3222 player, class_2338 pos, class_1799 stack) {
		// The stack is also put into the main hand, so the player holds what the interaction calls
		// are given.
		player.method_6122(class_1268.field_5808, stack);
		// The hit is aimed at the block's centre on its top face, and it is not marked as inside
		// the block.
		class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
		class_2680 state = level.method_8320(pos);
		// The item interaction runs first. The block's own use is tried only when the item step
		// returns this one result; any other result ends the interaction there.
		if (state.method_55780(stack, level, player, class_1268.field_5808, hit) == class_9062.field_47731)
			state.method_55781(level, player, hit);
	}
}
