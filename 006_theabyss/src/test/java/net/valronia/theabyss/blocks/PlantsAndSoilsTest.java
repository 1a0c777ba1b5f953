/*
 * Checks plant, ore, soil and lush-cave behaviour by placing blocks in a fresh BlocksHost level
 * (stone floor at y = 63) and then driving them directly. Some tests call block hooks themselves
 * (random ticks, bone-meal growth), others use the BlocksHost.use or boneMeal helpers the way a
 * player would, and the rest advance server ticks. A helper at the end puts bone meal in the
 * player's hand and uses it on a block. Results are read back from block states, item entities or
 * the player's effects.
 */
package net.valronia.theabyss.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1294;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5803;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.flora.HangingPlantBodyBlock;
import net.valronia.theabyss.block.flora.HangingPlantHeadBlock;
import net.valronia.theabyss.block.flora.TriplePlantBlock;
import net.valronia.theabyss.block.lush.LushBigDripleafBlock;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModFlora;
import net.valronia.theabyss.init.TheabyssModItems;

import org.junit.jupiter.api.Test;

/** Plants, ores, soils and the lush cave blocks. */
class PlantsAndSoilsTest {
	@Test
	void triplePlantStandsThreeHighAndFallsWithItsBase() {
		class_3218 level = BlocksHost.level();
		class_2338 base = new class_2338(0, 64, 0);
		// The base at y = 64 stands on dirt placed into the floor layer.
		BlocksHost.place(level, base.method_10074(), class_2246.field_10566);
		class_2680 crookstalk = TheabyssModFlora.CROOKSTALK.get().method_9564();
		TriplePlantBlock.placeAt(level, crookstalk, base, 3);
		// The plant fills y = 64 to 66, and the top one reports part 2.
		assertEquals(2, level.method_8320(base.method_10086(2)).method_11654(TriplePlantBlock.PART));
		// Clearing the middle block must break only what it held up: the top goes, the base stays.
		level.method_8652(base.method_10084(), class_2246.field_10124.method_9564(), 3);
		assertTrue(level.method_8320(base.method_10086(2)).method_26215(), "the top lost its support");
		assertTrue(level.method_8320(base).method_27852(TheabyssModFlora.CROOKSTALK.get()));
		// The theabyss:supports_vegetation tag lets the mod's soils carry plants; stone does not.
		class_2338 onModDirt = new class_2338(3, 64, 0);
		BlocksHost.place(level, onModDirt.method_10074(), TheabyssModBlocks.DIRT.get());
		// Mod dirt at y = 63 under (3, 64, 0) carries the plant; (-3, 64, 0) has only the floor's
		// stone beneath it.
		assertTrue(crookstalk.method_26184(level, onModDirt));
		assertFalse(crookstalk.method_26184(level, new class_2338(-3, 64, 0)));
	}

	@Test
	void iceRankGrowsAColumnOnRandomTicks() {
		class_3218 level = BlocksHost.level();
		class_2338 pos = new class_2338(0, 64, 0);
		BlocksHost.place(level, pos.method_10074(), TheabyssModBlocks.DIRT.get());
		BlocksHost.place(level, pos, TheabyssModBlocks.ICE_RANK.get());
		// The random tick is called on the block directly, re-reading the state each time, instead
		// of waiting for the level to pick this block.
		for (int i = 0; i < 16; i++)
			level.method_8320(pos).method_26199(level, pos, level.method_8409());
		assertTrue(level.method_8320(pos.method_10084()).method_27852(TheabyssModBlocks.ICE_RANK.get()));
	}

	@Test
	void oresFallBackToTheirOwnDrops() {
		class_3218 level = BlocksHost.level();
		// A loot context built on the level alone runs each ore's drop table; fusion ore must give
		// back exactly one of its own item.
		List<class_1799> fusion = TheabyssModBlocks.FUSION_ORE.get().method_9564().method_26189(new class_8567.class_8568(level));
		assertEquals(1, fusion.size());
		assertTrue(fusion.get(0).method_31574(TheabyssModBlocks.FUSION_ORE.get().method_8389()));
		List<class_1799> iron = TheabyssModBlocks.IRON_VARIANT.get().method_9564().method_26189(new class_8567.class_8568(level));
		// The iron variant drops a vanilla item, not its own block.
		assertTrue(iron.get(0).method_31574(class_1802.field_33400));
		List<class_1799> loran = TheabyssModBlocks.LORAN_ORE.get().method_9564().method_26189(new class_8567.class_8568(level));
		assertTrue(loran.get(0).method_31574(TheabyssModItems.LORAN.get()));
	}

	@Test
	void coveredFarmlandAndPathTurnBackIntoTheirDirt() {
		class_3218 level = BlocksHost.level();
		class_2338 farmland = new class_2338(0, 64, 0);
		class_2338 path = new class_2338(2, 64, 0);
		BlocksHost.place(level, farmland, TheabyssModBlocks.NIGHTGROVE_FARMLAND.get());
		BlocksHost.place(level, path, TheabyssModBlocks.INFECTED_PATH.get());
		// Stone set directly above each block covers it; two ticks then let both react.
		BlocksHost.place(level, farmland.method_10084(), class_2246.field_10340);
		BlocksHost.place(level, path.method_10084(), class_2246.field_10340);
		BlocksHost.tick(level, 2);
		assertTrue(level.method_8320(farmland).method_27852(TheabyssModBlocks.NIGHTGROVE_DIRT.get()));
		// The two soils revert to different dirts: farmland to nightgrove dirt, the path to the
		// mod's plain dirt.
		assertTrue(level.method_8320(path).method_27852(TheabyssModBlocks.DIRT.get()));
	}

	@Test
	void pickingLushVinesGivesBerries() {
		class_3218 level = BlocksHost.level();
		class_3222 player = BlocksHost.player(level);
		class_2338 pos = new class_2338(0, 66, 0);
		// The vine at y = 66 hangs from stone at y = 67 and starts with its berry property set.
		BlocksHost.place(level, pos.method_10084(), class_2246.field_10340);
		level.method_8652(pos, TheabyssModBlocks.LUSH_CAVE_VINES.get().method_9564().method_11657(class_5803.field_28702, true), 3);
		// Using it with an empty hand must report the interaction as consumed.
		assertTrue(BlocksHost.use(level, player, pos, class_1799.field_8037).method_23665());
		// Picking clears the berry property and drops exactly one berry item entity.
		assertFalse(level.method_8320(pos).method_11654(class_5803.field_28702));
		assertEquals(1, BlocksHost.dropped(level, TheabyssModItems.LUSH_GLOW_BERRIES.get()));
	}

	@Test
	void bonemealGrowsVinesDownAndDripleavesUp() {
		class_3218 level = BlocksHost.level();
		class_2338 top = new class_2338(0, 70, 0);
		BlocksHost.place(level, top.method_10084(), class_2246.field_10340);
		BlocksHost.place(level, top, TheabyssModFlora.SOULBUD_VINE.head().get());
		HangingPlantHeadBlock vine = (HangingPlantHeadBlock) level.method_8320(top).method_26204();
		// Bone meal is applied until the block at the top is no longer a head, meaning growth went
		// downward and the head moved below it.
		while (level.method_8320(top).method_27852(vine))
			vine.method_9652(level, level.method_8409(), top, level.method_8320(top));
		assertTrue(level.method_8320(top).method_26204() instanceof HangingPlantBodyBlock, "the old tip became body");
		class_2338 tip = top.method_10074();
		// The new head is searched for downward from just under the old one.
		while (!level.method_8320(tip).method_27852(vine))
			tip = tip.method_10074();
		assertTrue(tip.method_10264() < top.method_10264());

		class_2338 leaf = new class_2338(3, 64, 0);
		BlocksHost.place(level, leaf, TheabyssModBlocks.LUSH_BIG_DRIPLEAF.get());
		LushBigDripleafBlock dripleaf = (LushBigDripleafBlock) TheabyssModBlocks.LUSH_BIG_DRIPLEAF.get();
		// The dripleaf must accept bone meal before growth is called.
		assertTrue(dripleaf.method_9651(level, leaf, level.method_8320(leaf)));
		dripleaf.method_9652(level, level.method_8409(), leaf, level.method_8320(leaf));
		// After one growth the old leaf position holds a stem and the leaf has moved up one block.
		assertTrue(level.method_8320(leaf).method_27852(TheabyssModBlocks.LUSH_BIG_DRIPLEAF_STEM.get()));
		assertTrue(level.method_8320(leaf.method_10084()).method_27852(dripleaf));
	}

	/** Bone meal on lush moss spreads a moss patch with carpets, and on a lush azalea grows the lush azalea tree (shipped features). */
	@Test
	void boneMealSpreadsLushMossAndGrowsTheLushAzalea() {
		class_3218 level = BlocksHost.level();
		class_3222 player = BlocksHost.player(level);
		// The moss replaces floor stone at y = 63, so its carpets end up on the layer at y = 64.
		class_2338 moss = new class_2338(-3, 63, -3), azalea = new class_2338(3, 64, 3);
		BlocksHost.place(level, moss, TheabyssModBlocks.LUSH_MOSS_BLOCK.get());
		BlocksHost.place(level, azalea, TheabyssModBlocks.LUSH_AZALEA.get());
		boneMeal(level, player, moss);
		int mossBlocks = 0, carpets = 0;
		// A 7x7 area centred on the moss is counted; more than 9 moss blocks means the patch
		// spread beyond the single block placed.
		for (int x = -3; x <= 3; x++)
			for (int z = -3; z <= 3; z++) {
				mossBlocks += level.method_8320(moss.method_10069(x, 0, z)).method_27852(TheabyssModBlocks.LUSH_MOSS_BLOCK.get()) ? 1 : 0;
				carpets += level.method_8320(moss.method_10069(x, 1, z)).method_27852(TheabyssModBlocks.LUSH_MOSS_CARPET.get()) ? 1 : 0;
			}
		assertTrue(mossBlocks > 9 && carpets > 0, mossBlocks + " moss, " + carpets + " carpets");
		// Bone meal is applied at most 50 times and stops as soon as the azalea has been replaced
		// by the tree.
		for (int i = 0; i < 50 && level.method_8320(azalea).method_27852(TheabyssModBlocks.LUSH_AZALEA.get()); i++)
			boneMeal(level, player, azalea);
		assertTrue(level.method_8320(azalea).method_27852(class_2246.field_10431), "the trunk");
		// The trunk's height is the placer's random one; the crown sits on its top.
		class_2338 top = azalea;
		// Climbs the trunk to the first block that isn't trunk, which must be the crown's leaves.
		while (level.method_8320(top).method_27852(class_2246.field_10431))
			top = top.method_10084();
		assertTrue(level.method_8320(top).method_27852(TheabyssModBlocks.LUSH_AZALEA_LEAVES.get()), "the crown");
	}

	private static void boneMeal(class_3218 level, class_3222 player, class_2338 pos) {
		class_1799 stack = new class_1799(class_1802.field_8324);
		player.method_6122(class_1268.field_5808, stack);
		// The use context is built from BlocksHost.hit(pos), so the bone meal is applied to the
		// upward face of pos.
		stack.method_7981(new class_1838(player, class_1268.field_5808, BlocksHost.hit(pos)));
	}

	/** A wall fungus stays while a horizontal neighbour is in a tool tag (a log of the mod, the host's stone), else breaks. */
	@Test
	void wallFungusStaysBesideAModLogOrStoneAndBreaksAlone() {
		class_3218 level = BlocksHost.level();
		class_2338 onLog = new class_2338(-4, 64, 0), onStone = new class_2338(0, 64, -4), alone = new class_2338(4, 64, 4);
		// A log is set beside the first spot and stone beside the second; the third has only air
		// around it on the sides.
		BlocksHost.place(level, onLog.method_10078(), TheabyssModBlocks.SLIMED_LOG.get());
		BlocksHost.place(level, onStone.method_10072(), class_2246.field_10340);
		for (class_2338 pos : List.of(onLog, onStone, alone)) {
			BlocksHost.place(level, pos, TheabyssModBlocks.SLIMED_LOG_FUNGI.get());
			// A block set above reaches the fungus as a neighbour change.
			BlocksHost.place(level, pos.method_10084(), class_2246.field_10566);
		}
		assertTrue(level.method_8320(onLog).method_27852(TheabyssModBlocks.SLIMED_LOG_FUNGI.get()));
		assertTrue(level.method_8320(onStone).method_27852(TheabyssModBlocks.SLIMED_LOG_FUNGI.get()));
		assertTrue(level.method_8320(alone).method_26215());
	}

	@Test
	void standingInFlosVitaeHeals() {
		class_3218 level = BlocksHost.level();
		class_3222 player = BlocksHost.player(level);
		class_2338 pos = new class_2338(0, 64, 0);
		BlocksHost.place(level, pos.method_10074(), class_2246.field_10566);
		BlocksHost.place(level, pos, TheabyssModBlocks.FLOS_VITAE.get());
		// Before any tick the player standing in the flower has no regeneration; after one tick of
		// contact it does.
		assertFalse(player.method_6059(class_1294.field_5924));
		BlocksHost.tick(level, 1);
		assertTrue(player.method_6059(class_1294.field_5924), "regeneration from touching the flower");
	}
}
