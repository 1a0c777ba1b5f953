/*
 * Boots the client through ClientHost and checks two resources it serves. Using the ABYSS_GUIDE
 * stack from the main hand must leave a CodexScreen in mc.field_1755, and CodexBook.load must give
 * the title and five named categories in a fixed order, each with entries. For RING_OF_FIRE,
 * method_7851 fills a list with tooltip lines, which are matched as plain strings.
 */
package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.valronia.theabyss.client.codex.CodexBook;
import net.valronia.theabyss.client.codex.CodexScreen;
import net.valronia.theabyss.init.TheabyssModItems;

import org.junit.jupiter.api.Test;

/** The client resources the mod ships: the Abyss Guide's book and the translated ring tooltips. */
class GuideAndTooltipTest {
	@Test
	void theGuideOpensOnABookWithItsCategories() {
		class_310 mc = ClientHost.boot();
		class_1799 guide = new class_1799(TheabyssModItems.ABYSS_GUIDE.get());
		// The guide goes into the same hand that method_7913 is given below, so the use call runs
		// with the stack held.
		mc.field_1724.method_6122(class_1268.field_5808, guide);
		guide.method_7913(mc.field_1687, mc.field_1724, class_1268.field_5808);
		assertInstanceOf(CodexScreen.class, mc.field_1755);
		CodexBook book = CodexBook.load();
		assertEquals("The Abyss Guide", book.title);
		// The names are compared in load order, so a renamed or reordered category fails as surely
		// as a missing one.
		assertEquals(List.of("Rings", "Items", "Blocks", "Creatures", "Dimensions"), book.categories.stream().map(CodexBook.Category::name).toList());
		assertTrue(book.categories.stream().allMatch(c -> !c.entries().isEmpty()));
		// Closes the screen again so the CodexScreen opened above is not left in field_1755.
		mc.method_1507(null);
	}

	@Test
	void aRingTooltipShowsItsCooldownInSeconds() {
		ClientHost.boot();
		class_1799 ring = new class_1799(TheabyssModItems.RING_OF_FIRE.get());
		List<class_2561> lines = new ArrayList<>();
		// method_7851 appends to the list it is handed, which is why a mutable ArrayList is
		// passed.
		ring.method_7909().method_7851(ring, class_1792.class_9635.field_51353, lines, class_1836.field_41070);
		List<String> text = lines.stream().map(class_2561::getString).toList();
		// Substring checks ignore line order and any text around the numbers. The whole list is
		// the failure message, so the actual tooltip shows when a check fails.
		assertTrue(text.stream().anyMatch(l -> l.contains("12.5 s")), text.toString());
		assertTrue(text.stream().anyMatch(l -> l.contains("fireball that deals 10")), text.toString());
	}
}
