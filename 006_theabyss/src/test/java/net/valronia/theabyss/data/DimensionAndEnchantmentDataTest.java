/*
 * Checks that the dimension and enchantment files loaded at start are the ones the portal and
 * enchantment code resolve, with nothing registered by the test. One test builds a dark stone
 * frame in the overworld, lights it with the Abyss igniter item, and asks the portal block where
 * it leads. The other reads three enchantments from the level's registry by their keys.
 */
package net.valronia.theabyss.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1887;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_5454;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.valronia.theabyss.block.TheAbyssDimPortalBlock;
import net.valronia.theabyss.block.TheabyssdimiceworldPortalBlock;
import net.valronia.theabyss.enchant.AbyssEnchantments;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.items.ItemsHost;
import net.valronia.theabyss.pocket.PocketCells;
import net.valronia.theabyss.rift.RiftOfSins;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The shipped dimension and enchantment files through the jobs that need them, with nothing added by hand. */
class DimensionAndEnchantmentDataTest {
	@BeforeAll
	static void boot() throws Exception {
		ItemsHost.boot();
	}

	/** The server starts with a level per dimension file, and the lit Abyss portal leads into its own Abyss level. */
	@Test
	void abyssPortalLeadsIntoTheLevelTheServerStartedWith() {
		var server = ItemsHost.server;
		// Each of the four dimension keys the mod's code refers to must already have a level on
		// the server.
		for (var key : List.of(TheAbyssDimPortalBlock.DESTINATION, TheabyssdimiceworldPortalBlock.DESTINATION, RiftOfSins.DIMENSION, PocketCells.DIMENSION))
			assertNotNull(server.method_3847(key), key.toString());
		class_3218 overworld = ItemsHost.level;
		class_2338 corner = new class_2338(-40, 70, -40);
		// dx from -1 to 2 and dy from -1 to 3 make a 4 by 5 rectangle in the x-y plane at z -40.
		// The inner 2 by 3 part (dx 0 to 1, dy 0 to 2) is air and the rest is dark stone, so
		// corner is the bottom-left cell of the opening.
		for (int dx = -1; dx <= 2; dx++)
			for (int dy = -1; dy <= 3; dy++) {
				boolean inside = dx >= 0 && dx <= 1 && dy >= 0 && dy <= 2;
				overworld.method_8652(corner.method_10069(dx, dy, 0),
						inside ? class_2246.field_10124.method_9564() : TheabyssModBlocks.DARK_STONE.get().method_9564(), 3);
			}
		class_1799 igniter = ItemsHost.hold(TheabyssModItems.THE_ABYSS.get());
		// The igniter is used on the top face of the block just below corner, which is the frame's
		// bottom edge.
		class_2338 floor = corner.method_10074();
		igniter.method_7981(new class_1838(ItemsHost.player, class_1268.field_5808,
				new class_3965(class_243.method_24953(floor), class_2350.field_11036, floor, false)));
		TheAbyssDimPortalBlock portal = (TheAbyssDimPortalBlock) TheabyssModBlocks.THE_ABYSS_PORTAL.get();
		// After ignition, the cell at corner must hold the Abyss portal block.
		assertTrue(overworld.method_8320(corner).method_27852(portal));

		// The portal's teleport target for the player is computed directly. Its level must be the
		// very level object the server holds for DESTINATION.
		class_5454 there = portal.method_60770(overworld, ItemsHost.player, corner);
		assertSame(server.method_3847(TheAbyssDimPortalBlock.DESTINATION), there.comp_2820());
	}

	/** The enchantments are resolved from the registry filled at start (Crystal Shatter's blast: HostCombatTest). */
	@Test
	void crystalShatterResolvesFromTheEnchantmentsLoadedAtStart() {
		// orElseThrow fails the test if the key is not in the registry filled at start. The max
		// levels 3 and 2 come from the shipped files.
		class_6880<class_1887> shatter = AbyssEnchantments.holder(ItemsHost.level, AbyssEnchantments.CRYSTAL_SHATTER).orElseThrow();
		assertEquals(3, shatter.comp_349().method_8183());
		assertEquals(2, AbyssEnchantments.holder(ItemsHost.level, AbyssEnchantments.SOMNIUM_DRAW).orElseThrow().comp_349().method_8183());
		// Seeker Shot must belong to the theabyss:book/bow enchantment tag.
		assertTrue(AbyssEnchantments.holder(ItemsHost.level, AbyssEnchantments.SEEKER_SHOT).orElseThrow()
				.method_40220(class_6862.method_40092(class_7924.field_41265, class_2960.method_60655("theabyss", "book/bow"))));
	}
}
