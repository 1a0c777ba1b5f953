package net.valronia.theabyss.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1761;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_7701;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1667;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_5134;
import net.minecraft.class_9334;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.init.TheabyssModTabs;
import net.valronia.theabyss.item.AbyssBowItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test per item job, each driven through the mod's start and the stand-in host. */
class ItemJobsTest {
	@BeforeAll
	static void boot() throws Exception {
		ItemsHost.boot();
	}

	@BeforeEach
	void reset() {
		ItemsHost.player.method_6012();
		ItemsHost.player.method_31548().method_5448();
		ItemsHost.player.method_6033(ItemsHost.player.method_6063());
		ItemsHost.player.method_31549().field_7480 = false;
	}

	/** Using the Abyss Sword dashes along the look and puts the sword on cooldown. */
	@Test
	void abyssSwordDashes() {
		ItemsHost.player.method_36456(0.0F);
		ItemsHost.player.method_36457(0.0F);
		ItemsHost.hold(TheabyssModItems.ABYSS_SWORD.get());
		ItemsHost.use();
		class_243 motion = ItemsHost.player.method_18798();
		assertEquals(1.5, motion.field_1350, 1e-6);
		assertTrue(ItemsHost.player.method_7357().method_7904(TheabyssModItems.ABYSS_SWORD.get()));
		assertTrue(ItemsHost.player.method_6059(TheabyssModMobEffects.DASH.getDelegate()));
	}

	/** A draught is drunk over 1.5 s and leaves its effect. */
	@Test
	void draughtOfStillnessIsDrunk() {
		class_1799 stack = ItemsHost.hold(TheabyssModItems.DRAUGHT_OF_STILLNESS.get());
		ItemsHost.use();
		assertTrue(ItemsHost.player.method_6115());
		ItemsHost.tick(31);
		assertTrue(ItemsHost.player.method_6059(TheabyssModMobEffects.STILLNESS.getDelegate()));
		assertEquals(0, stack.method_7947());
	}

	/** The anti-fear essence is food that always can be drunk and grants ANTI_FEAR_POTION. */
	@Test
	void antiFearEssenceGrantsItsEffect() {
		ItemsHost.hold(TheabyssModItems.ANTI_FEAR_ESSENCE.get());
		ItemsHost.use();
		ItemsHost.tick(31);
		assertTrue(ItemsHost.player.method_6059(TheabyssModMobEffects.ANTI_FEAR_POTION.getDelegate()));
	}

	/** A tool of a material carries the material's durability and attack modifiers. */
	@Test
	void knightAxeHasItsMaterialStats() {
		class_1799 axe = new class_1799(TheabyssModItems.KNIGHT_AXE.get());
		assertEquals(1664, axe.method_7936());
		List<Double> amounts = new ArrayList<>();
		axe.method_57824(class_9334.field_49636).method_57482(class_1304.field_6173, (attribute, modifier) -> amounts.add(modifier.comp_2449()));
		assertEquals(List.of(17.0, -2.5), amounts);
	}

	/** Unorithe leggings worn (and only worn) give Speed while the inventory ticks, and their armour. */
	@Test
	void unoritheLeggingsGiveSpeedWhenWorn() {
		class_1792 leggings = TheabyssModItems.UNORITHE_ARMOR_LEGGINGS.get();
		ItemsHost.player.method_31548().field_7547.set(5, new class_1799(leggings));
		ItemsHost.tick(1);
		assertFalse(ItemsHost.player.method_6059(class_1294.field_5904));
		ItemsHost.player.method_31548().field_7547.set(5, class_1799.field_8037);
		ItemsHost.player.method_5673(class_1304.field_6172, new class_1799(leggings));
		assertEquals(class_1738.class_8051.field_41936, ((class_1738) leggings).method_48398());
		ItemsHost.tick(1);
		assertTrue(ItemsHost.player.method_6059(class_1294.field_5904));
		assertEquals(((class_1738) leggings).method_7687(), ItemsHost.player.method_6096());
	}

	/** Crafting materials carry their rarity and two tooltip lines. */
	@Test
	void gemTooltipAndRarity() {
		class_1799 gem = new class_1799(TheabyssModItems.ABERYTHE_GEM.get());
		List<class_2561> lines = new ArrayList<>();
		gem.method_7909().method_7851(gem, class_1792.class_9635.field_51353, lines, class_1836.field_41070);
		assertEquals(2, lines.size());
		assertEquals(class_1814.field_8907, gem.method_57824(class_9334.field_50073));
	}

	/** A drawn Abyss bow shoots an arrow whose speed is scaled by the bow's range factor. */
	@Test
	void crystalBowScalesArrowSpeed() {
		class_1799 bow = ItemsHost.hold(TheabyssModItems.CRYSTAL_BOW.get());
		ItemsHost.player.method_31548().field_7547.set(9, new class_1799(net.minecraft.class_1802.field_8107, 4));
		ItemsHost.use();
		ItemsHost.tick(25);
		ItemsHost.player.method_6075();
		class_1667 arrow = ItemsHost.level.method_18467(class_1667.class, ItemsHost.player.method_5829().method_1014(8)).stream()
				.findFirst().orElse(null);
		assertNotNull(arrow);
		assertEquals(3.0 * 1.2, arrow.method_18798().method_1033(), 0.2);
		assertEquals(bow, arrow.method_59958());
		assertTrue(bow.method_7909() instanceof AbyssBowItem);
		assertEquals(3, ItemsHost.player.method_31548().field_7547.get(9).method_7947());
		ItemsHost.player.method_6122(class_1268.field_5808, class_1799.field_8037);
	}

	/** The Dream Shifter moves the player to the Abyss 25 ticks after use, at the rounded spot. */
	@Test
	void dreamShifterSwitchesReality() {
		class_3218 abyss = ItemsHost.server.method_3847(net.valronia.theabyss.block.TheAbyssDimPortalBlock.DESTINATION);
		if (abyss == null)
			abyss = ItemsHost.server.addLevel(new class_3218(ItemsHost.server, net.valronia.theabyss.block.TheAbyssDimPortalBlock.DESTINATION));
		ItemsHost.player.method_5814(10.3, 64.0, -4.6);
		ItemsHost.hold(TheabyssModItems.DREAM_SHIFTER.get());
		ItemsHost.use();
		assertTrue(ItemsHost.player.method_7357().method_7904(TheabyssModItems.DREAM_SHIFTER.get()));
		ItemsHost.tick(24);
		assertEquals(class_1937.field_25179, ItemsHost.player.method_37908().method_27983());
		ItemsHost.tick(3);
		assertSame(abyss, ItemsHost.player.method_37908());
		assertEquals(10.5, ItemsHost.player.method_23317(), 1e-6);
		assertEquals(-4.5, ItemsHost.player.method_23321(), 1e-6);
		net.valronia.theabyss.util.AbyssTeleport.level(ItemsHost.player, ItemsHost.level, 0.5, 64.0, 0.5, 0.0F, 0.0F);
	}

	/** Electricity hurts its bearer every server tick by 1 + amplifier, less armour. */
	@Test
	void electricityHurtsEachTick() {
		float before = ItemsHost.player.method_6032();
		ItemsHost.player.method_6092(new class_1293(TheabyssModMobEffects.ELECTRICITY.getDelegate(), 100, 1));
		// Within the invulnerable ticks a hit no harder than the last lands nothing, so 2 lands once in three ticks.
		ItemsHost.tick(3);
		assertEquals(before - 2.0F, ItemsHost.player.method_6032(), 1e-4);
		assertTrue(ItemsHost.player.method_6059(class_1294.field_5909), "the shock also slows");
	}

	/** Immortal makes the player invulnerable while it lasts, and only then. */
	@Test
	void immortalSetsInvulnerability() {
		ItemsHost.player.method_6092(new class_1293(TheabyssModMobEffects.IMMORTAL.getDelegate(), 5, 0));
		assertTrue(ItemsHost.player.method_31549().field_7480);
		ItemsHost.tick(6);
		assertFalse(ItemsHost.player.method_6059(TheabyssModMobEffects.IMMORTAL.getDelegate()));
		assertFalse(ItemsHost.player.method_31549().field_7480);
	}

	/** The main tab opens with the Abyss Guide and lists the items in its fixed order. */
	@Test
	void mainTabListsItemsInOrder() {
		class_1761 tab = TheabyssModTabs.THE_ABYSS.get();
		tab.method_47313(new class_1761.class_8128(class_7701.field_40183, false, ItemsHost.level.method_30349()));
		List<class_1799> shown = new ArrayList<>(tab.method_47306());
		assertTrue(shown.size() > 200);
		assertSame(TheabyssModItems.ABYSS_GUIDE.get(), shown.get(0).method_7909());
		assertSame(TheabyssModItems.THUNDER_NUGGET.get(), shown.get(1).method_7909());
		class_1761 eggs = TheabyssModTabs.THE_ABYSS_ENTITY.get();
		eggs.method_47313(new class_1761.class_8128(class_7701.field_40183, false, ItemsHost.level.method_30349()));
		assertEquals(46, eggs.method_47306().size());
	}

	/** A held shuriken is thrown on the next tick of use, wearing the stack down. */
	@Test
	void shurikenIsThrown() {
		class_1799 stack = ItemsHost.hold(TheabyssModItems.SHURIKEN.get());
		ItemsHost.use();
		ItemsHost.tick(1);
		assertFalse(ItemsHost.level.method_18467(net.valronia.theabyss.entity.ShurikenProjectileEntity.class,
				ItemsHost.player.method_5829().method_1014(8)).isEmpty());
		assertEquals(2, stack.method_7919());
		assertFalse(ItemsHost.player.method_6115(), "one throw per use");
	}

	/** The Artifact of Phantoms fires on release when the player has the Somnium for it, wearing by one. */
	@Test
	void artifactOfPhantomsFiresOnRelease() {
		net.valronia.theabyss.network.TheabyssModVariables.getPlayerVariables(ItemsHost.player).Mana = 0;
		class_1799 staff = ItemsHost.hold(TheabyssModItems.ARTIFACT_OF_PHANTOMS.get());
		staff.method_7909().method_7840(staff, ItemsHost.level, ItemsHost.player, 0);
		assertEquals(0, staff.method_7919(), "no Somnium, no bolt");
		net.valronia.theabyss.network.TheabyssModVariables.getPlayerVariables(ItemsHost.player).Mana = 100;
		staff.method_7909().method_7840(staff, ItemsHost.level, ItemsHost.player, 0);
		assertEquals(1, staff.method_7919());
		assertEquals(500, staff.method_7936());
	}

	/** The Amuled of Nosaj, carried in the inventory, keeps a regeneration going that heals. */
	@Test
	void amuledOfNosajHealsFromTheInventory() {
		ItemsHost.player.method_31548().method_5447(9, new class_1799(TheabyssModItems.AMULED_OF_NOSAJ.get()));
		ItemsHost.player.method_6033(10.0F);
		ItemsHost.tick(20);
		assertTrue(ItemsHost.player.method_6032() > 10.0F, "the regeneration never healed");
	}

	/** The Clock of Time marks a moment on first use; the second use costs 50 Somnium and rewinds to it. */
	@Test
	void clockOfTimeRewinds() {
		var vars = net.valronia.theabyss.network.TheabyssModVariables.getPlayerVariables(ItemsHost.player);
		vars.Mana = 100;
		vars.ClockActive = false;
		ItemsHost.player.method_5814(3.2, 64.0, 7.8);
		ItemsHost.player.method_6033(16.0F);
		ItemsHost.hold(TheabyssModItems.CLOCK_OF_TIME.get());
		ItemsHost.use();
		assertTrue(vars.ClockActive);
		assertEquals(3.2, vars.ClockX, 1e-9);
		assertEquals(7.8, vars.ClockZ, 1e-9);

		ItemsHost.player.method_5814(20.5, 64.0, 20.5);
		ItemsHost.player.method_6033(6.0F);
		ItemsHost.use();
		assertEquals(50.0, vars.Mana, 1e-9);
		ItemsHost.tick(23);
		assertFalse(vars.ClockActive);
		assertEquals(3.0, ItemsHost.player.method_23317(), 0.6);
		assertEquals(8.0, ItemsHost.player.method_23321(), 0.6);
		assertEquals(16.0F, ItemsHost.player.method_6032(), 1e-4);
		ItemsHost.player.method_5814(0.5, 64.0, 0.5);
	}

	/** The player's melee hit with a sword runs the item's hit hooks, which wear the sword by one. */
	@Test
	void swordHitWearsTheSword() {
		class_1799 sword = ItemsHost.hold(TheabyssModItems.KNIGHT_SWORD.get());
		var target = new net.minecraft.class_3222(ItemsHost.server, ItemsHost.level, "Target", java.util.UUID.randomUUID());
		target.method_5814(2.5, 64.0, 0.5);
		ItemsHost.player.method_7324(target);
		assertTrue(target.method_6032() < target.method_6063());
		assertEquals(1, sword.method_7919());
	}

	/** The held sword's attack-damage modifiers apply from the player's tick: it hits for 1 plus their amount, an empty hand for 1. */
	@Test
	void heldSwordHitsForItsDamage() {
		double[] damage = {1.0};
		ItemsHost.hold(TheabyssModItems.ABYSS_SWORD.get()).method_57824(class_9334.field_49636).method_57482(class_1304.field_6173,
				(attribute, modifier) -> damage[0] += attribute == class_5134.field_23721 ? modifier.comp_2449() : 0.0);
		ItemsHost.tick(1);
		assertEquals(damage[0], healthLostToHit(), 1e-6);
		ItemsHost.player.method_6122(class_1268.field_5808, class_1799.field_8037);
		ItemsHost.tick(1);
		assertEquals(1.0, healthLostToHit(), 1e-6);
	}

	private static float healthLostToHit() {
		var target = new net.minecraft.class_3222(ItemsHost.server, ItemsHost.level, "Target", java.util.UUID.randomUUID());
		target.setMaxHealth(100.0F);
		ItemsHost.player.method_7324(target);
		return 100.0F - target.method_6032();
	}

	/** The Apple of Immortality is eaten only when hungry; eating feeds and grants Immortal II. */
	@Test
	void appleOfImmortalityIsEatenWhenHungry() {
		ItemsHost.player.method_7344().method_7580(20);
		class_1799 apple = ItemsHost.hold(TheabyssModItems.APPLE_OF_IMMORTALITY.get());
		ItemsHost.use();
		assertFalse(ItemsHost.player.method_6115(), "a full player cannot eat it");
		ItemsHost.player.method_7344().method_7580(10);
		ItemsHost.use();
		ItemsHost.tick(33);
		assertEquals(0, apple.method_7947());
		assertEquals(14, ItemsHost.player.method_7344().method_7586());
		class_1293 immortal = ItemsHost.player.method_6112(TheabyssModMobEffects.IMMORTAL.getDelegate());
		assertNotNull(immortal);
		assertEquals(1, immortal.method_5578());
		ItemsHost.player.method_6016(TheabyssModMobEffects.IMMORTAL.getDelegate());
	}
}
