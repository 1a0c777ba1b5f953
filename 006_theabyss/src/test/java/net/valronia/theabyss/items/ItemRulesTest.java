/*
 * Checks the registry and construction rules that the item jobs rely on. The tests cover registry
 * ids, item classes, block items, spawn eggs, fuel burn times, stack and damage limits, mob
 * effects, sounds and food. Every check runs against the server and registries that
 * ItemsHost.boot() sets up once for the class.
 */
package net.valronia.theabyss.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.item.AbyssFuels;
import net.valronia.theabyss.item.UnoritheArmorItem;
import net.valronia.theabyss.potion.DraughtMobEffect;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules the item jobs rest on: what the registries hold and how the entries are built. */
class ItemRulesTest {
	@BeforeAll
	static void boot() throws Exception {
		ItemsHost.boot();
	}

	@Test
	void itemsAreRegisteredUnderTheirFieldNames() {
		// The id is the field name in lower case, letter for letter, misspellings included.
		// Correcting the spelling on either side changes the id.
		assertEquals(class_2960.method_60655("theabyss", "somnium_damage_upragde"),
				class_7923.field_41178.method_10221(TheabyssModItems.SOMNIUM_DAMAGE_UPRAGDE.get()));
		assertEquals(class_2960.method_60655("theabyss", "infceted_cow_spawn_egg"),
				class_7923.field_41178.method_10221(TheabyssModItems.INFCETED_COW_SPAWN_EGG.get()));
		// The boots field must hold the Boots subclass, not just some armour item.
		assertTrue(TheabyssModItems.UNORITHE_ARMOR_BOOTS.get() instanceof UnoritheArmorItem.Boots);
	}

	@Test
	void blocksShownInTheTabHaveTheirBlockItems() {
		class_1792 item = TheabyssModBlocks.PHANTOM_LANTERN.get().method_8389();
		assertTrue(item instanceof class_1747);
		assertSame(TheabyssModBlocks.PHANTOM_LANTERN.get(), ((class_1747) item).method_7711());
		// The same item comes from both lantern blocks, and that item's block is the standing
		// lantern.
		assertSame(item, TheabyssModBlocks.PHANTOM_HANGING_LANTERN.get().method_8389(), "one item places both lanterns");
	}

	@Test
	void spawnEggsMakeTheirEntity() {
		class_1826 egg = (class_1826) TheabyssModItems.DEER_SPAWN_EGG.get();
		// The egg must resolve an entity type for its own stack. Indexes 0 and 1 must give the two
		// distinct colours shown.
		assertNotNull(egg.method_8015(new class_1799(egg)));
		assertEquals(0x1E1433, egg.method_8016(0));
		assertEquals(0x8A5CF5, egg.method_8016(1));
	}

	@Test
	void woodenSticksBurnAsSticks() {
		// A stick gives 100. A non-fuel gives -1, not 0, so -1 is the value that means no burn
		// time.
		assertEquals(100, AbyssFuels.burnTime(new class_1799(TheabyssModItems.BLARU_STICK.get())));
		assertEquals(-1, AbyssFuels.burnTime(new class_1799(TheabyssModItems.INFECTED_LEATHER.get())));
	}

	@Test
	void damageableItemsStackToOne() {
		class_1799 ring = new class_1799(TheabyssModItems.RING_OF_FIRE.get());
		// A damageable ring with a durability of 100 stacks to 1, while the ward stacks to 16 and
		// the horn is not damageable.
		assertEquals(1, ring.method_7914());
		assertEquals(100, ring.method_7936());
		assertEquals(16, new class_1799(TheabyssModItems.SOMNIUM_WARD.get()).method_7914());
		assertFalse(new class_1799(TheabyssModItems.ROKA_HORN.get()).method_7963());
	}

	@Test
	void effectsAndSoundsAreRegistered() {
		assertTrue(TheabyssModMobEffects.SOMNIUM_WARD.get() instanceof DraughtMobEffect);
		// A DraughtMobEffect answers false for (100, 0), where ELECTRICITY answers true for the
		// same arguments.
		assertFalse(TheabyssModMobEffects.SOMNIUM_WARD.get().method_5552(100, 0), "draughts need no ticks");
		assertTrue(TheabyssModMobEffects.ELECTRICITY.get().method_5552(100, 0));
		// One sound is looked up by its string id. Another is checked through the id its
		// registered holder reports.
		assertNotNull(class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:spell_of_teleport")), "sounds looked up by id");
		assertEquals(class_2960.method_60655("theabyss", "nightblade_phase_1"), TheabyssModSounds.NIGHTBLADE_PHASE_1.get().method_14833());
	}

	@Test
	void foodComesFromTheItemClass() {
		// The food component is read from a new stack of the item, so it comes from the item
		// itself. Its comp_2491 value is 1.
		var food = new class_1799(TheabyssModItems.DEER_BEEF.get()).method_57824(class_9334.field_50075);
		assertEquals(1, food.comp_2491());
	}
}
