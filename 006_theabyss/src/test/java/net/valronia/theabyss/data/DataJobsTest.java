package net.valronia.theabyss.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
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
import net.valronia.theabyss.block.hooks.PlayerDestroyListener;
import net.valronia.theabyss.events.GetLoranEnergyAdvEvents;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModRecipeTypes;
import net.valronia.theabyss.items.ItemsHost;
import net.valronia.theabyss.station.ArcanePower;
import net.valronia.theabyss.world.inventory.ArcaneMenu;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The shipped data through the jobs that load it: the arcane ring recipes (M1) and the ore advancements (M9). */
class DataJobsTest {
	@BeforeAll
	static void boot() throws Exception {
		ItemsHost.boot();
	}

	@Test
	void poweredWorkbenchCraftsTheEagleRingFromTheShippedRecipe() {
		class_3218 level = ItemsHost.level;
		class_3222 player = ItemsHost.player;
		assertEquals(13, level.method_8433().method_30027(TheabyssModRecipeTypes.ARCANE_RECIPE_TYPE.get()).size());
		class_2338 bench = new class_2338(40, 64, 40);
		level.method_8652(bench, TheabyssModBlocks.ARCANE_WORKBENCH.get().method_9564(), 3);
		for (int[] corner : ArcanePower.CORNERS) {
			class_2338 pillar = bench.method_10069(corner[0], 0, corner[1]);
			level.method_8652(pillar, TheabyssModBlocks.ABYSSAL_ENERGETICA.get().method_9564(), 3);
			use(level, player, pillar, new class_1799(TheabyssModItems.LORAN_ENERGY.get()));
		}
		use(level, player, bench, class_1799.field_8037);
		ArcaneMenu menu = assertInstanceOf(ArcaneMenu.class, player.field_7512);

		// Ring of ring in the centre; shards and scorpion eyes alternate around it, turned one place.
		menu.method_7611(0).method_7673(new class_1799(TheabyssModItems.RING_OF_RING.get()));
		for (int i = 1; i <= 8; i++)
			menu.method_7611(i).method_7673(new class_1799(i % 2 == 0 ? TheabyssModItems.ENDER_CRYSTAL_SHARD.get() : TheabyssModItems.SCORPION_EYE.get(), 2));
		menu.method_7623();
		class_1799 result = menu.method_7611(9).method_7677();
		assertTrue(result.method_31574(TheabyssModItems.RING_OF_EAGLE.get()), result.toString());

		class_1799 taken = menu.method_7611(9).method_7671(64);
		menu.method_7611(9).method_7667(player, taken);
		assertTrue(taken.method_31574(TheabyssModItems.RING_OF_EAGLE.get()));
		// One of each slot is used, so the centre ring is gone and nothing more is offered.
		assertTrue(menu.method_7611(0).method_7677().method_7960());
		assertEquals(1, menu.method_7611(1).method_7677().method_7947());
		assertTrue(menu.method_7611(9).method_7677().method_7960());
	}

	@Test
	void breakingAnOreGrantsTheShippedAdvancementsAndLoranWaitsForItsPrerequisite() {
		class_3218 level = ItemsHost.level;
		class_3222 player = ItemsHost.player;
		class_2338 pos = new class_2338(44, 64, 40);
		level.method_8652(pos, TheabyssModBlocks.FUSION_ORE.get().method_9564(), 3);
		class_2680 state = level.method_8320(pos);
		level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
		// What the player-destroy mixin's handler calls after the block is removed.
		((PlayerDestroyListener) state.method_26204()).afterDestroyedByPlayer(state, level, pos, player, true, level.method_8316(pos));
		assertTrue(done(player, "theabyss:ore_adv"));
		assertTrue(done(player, "theabyss:fusion_ore_adv"));
		assertFalse(done(player, "theabyss:garnite_ore_adv"));

		GetLoranEnergyAdvEvents.execute(player);
		assertFalse(done(player, "theabyss:powered_loran_adv"));
		// loran_adv's criterion is the host's (carrying Loran); award it as that trigger would.
		class_8779 loran = advancement(player, "theabyss:loran_adv");
		player.method_14236().method_12878(loran, "has_loran");
		GetLoranEnergyAdvEvents.execute(player);
		assertTrue(done(player, "theabyss:powered_loran_adv"));
	}

	private static class_8779 advancement(class_3222 player, String id) {
		return player.method_51469().method_8503().method_3851().method_12896(class_2960.method_60654(id));
	}

	private static boolean done(class_3222 player, String id) {
		return player.method_14236().method_12882(advancement(player, id)).method_740();
	}

	/** Uses the block at pos with stack in the main hand, as the host's interaction dispatch does. */
	private static void use(class_3218 level, class_3222 player, class_2338 pos, class_1799 stack) {
		player.method_6122(class_1268.field_5808, stack);
		class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
		class_2680 state = level.method_8320(pos);
		if (state.method_55780(stack, level, player, class_1268.field_5808, hit) == class_9062.field_47731)
			state.method_55781(level, player, hit);
	}
}
