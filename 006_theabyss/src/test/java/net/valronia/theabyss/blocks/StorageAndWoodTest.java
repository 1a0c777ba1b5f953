/*
 * Covers per-wood storage and decoration blocks. It checks Abyss chests pairing into one double
 * chest, the registry holding every wood's signs, shelf and chest, the ShelfChainPart transitions
 * that link shelves in a row, and a shelf swapping the held stack with the slot under the cursor.
 * The chest and shelf tests act through a player in a BlocksHost server level, the registry test
 * needs only BlocksHost.boot, and the chain test works on the enum values alone.
 */
package net.valronia.theabyss.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.valronia.theabyss.block.AbyssChestBlock;
import net.valronia.theabyss.block.wood.AbyssShelfBlock;
import net.valronia.theabyss.block.wood.AbyssShelfBlockEntity;
import net.valronia.theabyss.block.wood.ShelfChainPart;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModChests;
import net.valronia.theabyss.init.TheabyssModMenus;
import net.valronia.theabyss.init.TheabyssModWoodSets;

import org.junit.jupiter.api.Test;

/** Abyss chests join into double chests; every wood gets its family. */
class StorageAndWoodTest {
	/**
	 * Places two blaru chests next to each other through the item's normal use, so the placement
	 * logic itself decides which half each becomes. The pair must form a 54-slot inventory, and
	 * opening the left half must give the mod's double-chest menu with six rows.
	 */
	@Test
	void twoChestsSideBySideOpenAsOneSixRowChest() {
		class_3218 level = BlocksHost.level();
		class_3222 player = BlocksHost.player(level);
		AbyssChestBlock chest = (AbyssChestBlock) TheabyssModChests.BLOCKS.get("blaru").get();
		assertEquals("blaru", chest.wood());
		class_2338 left = new class_2338(0, 64, 0);
		// The second chest goes one step east of the first.
		class_2338 right = left.method_10093(class_2350.field_11034);
		// Placed by the player (facing south, so the chests face north): the second joins as RIGHT,
		// and the neighbour update turns the first chest into the other half.
		for (class_2338 at : new class_2338[] {left, right}) {
			// A new chest stack is put in the main hand before each placement.
			player.method_6122(net.minecraft.class_1268.field_5808, new net.minecraft.class_1799(chest));
			// Uses the held item against the block below each target, which places the chest into
			// the target position itself.
			player.method_6047().method_7981(new net.minecraft.class_1838(player, net.minecraft.class_1268.field_5808, BlocksHost.hit(at.method_10074())));
		}
		// Which position is RIGHT and which is LEFT follows from the player's facing given in the
		// comment above; the east chest is RIGHT and the west one LEFT.
		assertEquals(class_2745.field_12571, level.method_8320(right).method_11654(class_2281.field_10770));
		assertEquals(class_2745.field_12574, level.method_8320(left).method_11654(class_2281.field_10770));
		// Builds the joined inventory the way the vanilla chest block does, starting from the left
		// half's state; 54 is six rows of nine.
		class_1263 both = class_2281.method_17458(chest, level.method_8320(left), level, left, true);
		assertEquals(54, both.method_5439());
		BlocksHost.use(level, player, left, net.minecraft.class_1799.field_8037);
		class_1707 menu = assertInstanceOf(class_1707.class, player.field_7512);
		assertSame(TheabyssModMenus.ABYSS_CHEST_DOUBLE.get(), menu.method_17358());
		assertEquals(6, menu.method_17388());
	}

	/**
	 * Boots the mod and, for each name in WOODS, checks that the block registry holds the six
	 * suffixed ids in the theabyss namespace and that the chest map has an entry. ALL and
	 * shelves() must each have exactly one entry per wood.
	 */
	@Test
	void everyWoodHasItsSignsShelfAndChest() {
		BlocksHost.boot();
		assertEquals(TheabyssModWoodSets.WOODS.length, TheabyssModWoodSets.ALL.size());
		for (String wood : TheabyssModWoodSets.WOODS) {
			for (String block : new String[] {"_sign", "_wall_sign", "_hanging_sign", "_wall_hanging_sign", "_shelf", "_chest"})
				assertTrue(class_7923.field_41175.method_10250(class_2960.method_60655("theabyss", wood + block)), wood + block);
			assertNotNull(TheabyssModChests.BLOCKS.get(wood));
		}
		assertEquals(TheabyssModWoodSets.WOODS.length, TheabyssModWoodSets.shelves().length);
	}

	/**
	 * Walks the ShelfChainPart transitions: UNCONNECTED joined on its right becomes LEFT, and LEFT
	 * joined on its left becomes CENTER. CENTER losing its left neighbour becomes LEFT and losing
	 * its right becomes RIGHT, and LEFT losing its right returns to UNCONNECTED.
	 */
	@Test
	void shelfChainPartsLinkInRowsAndComeApartAgain() {
		ShelfChainPart part = ShelfChainPart.UNCONNECTED.whenConnectedToTheRight();
		assertEquals(ShelfChainPart.LEFT, part);
		assertEquals(ShelfChainPart.CENTER, part.whenConnectedToTheLeft());
		assertEquals(ShelfChainPart.LEFT, ShelfChainPart.CENTER.whenDisconnectedFromTheLeft());
		assertEquals(ShelfChainPart.RIGHT, ShelfChainPart.CENTER.whenDisconnectedFromTheRight());
		assertEquals(ShelfChainPart.UNCONNECTED, ShelfChainPart.LEFT.whenDisconnectedFromTheRight());
		assertTrue(ShelfChainPart.CENTER.isConnectionTowards(ShelfChainPart.LEFT));
		assertTrue(ShelfChainPart.LEFT.isChainEnd());
		assertTrue(!ShelfChainPart.CENTER.isChainEnd() && !ShelfChainPart.UNCONNECTED.isConnected());
		// CENTER's string name, used when the state is written out, is the lower-case center.
		assertEquals("center", ShelfChainPart.CENTER.method_15434());
	}

	/**
	 * The shelf is set facing north and always hit at the middle of its north face, which selects
	 * slot 1. Using two Loran fills that slot and hands back the empty slot content, and using it
	 * again empty-handed returns the two Loran to the hand.
	 */
	@Test
	void aShelfSwapsTheHeldStackWithTheSlotUnderTheCursor() {
		class_3218 level = BlocksHost.level();
		class_3222 player = BlocksHost.player(level);
		class_2338 pos = new class_2338(0, 64, 0);
		var shelf = TheabyssModWoodSets.ALL.get(0).shelf().get();
		level.method_8652(pos, shelf.method_9564().method_11657(AbyssShelfBlock.FACING, class_2350.field_11043), 3);
		// The middle of the north face is the middle slot (1).
		class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260()), class_2350.field_11043, pos, false);
		BlocksHost.use(level, player, new class_1799(TheabyssModItems.LORAN.get(), 2), hit);
		AbyssShelfBlockEntity entity = assertInstanceOf(AbyssShelfBlockEntity.class, level.method_8321(pos));
		assertTrue(entity.method_5438(1).method_31574(TheabyssModItems.LORAN.get()));
		assertTrue(player.method_6047().method_7960(), "the empty slot content came back to the hand");
		BlocksHost.use(level, player, class_1799.field_8037, hit);
		assertEquals(2, player.method_6047().method_7947());
		assertTrue(entity.method_5438(1).method_7960());
	}
}
