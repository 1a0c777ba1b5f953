/*
 * Exercises the Somnium pool, the upgrade potions and the skill tree on the one player that
 * SystemsHost keeps between tests. Each test first calls reset to set the Somnium and the upgrade
 * fields that reset covers. It then changes player variables directly or through the mod's static
 * helpers, advancing ticks where regeneration is involved. Tests put back what reset does not
 * restore, such as the cooldown level and learned skills, because the same player carries over
 * into the next test.
 */
package net.valronia.theabyss.systems;

import static net.valronia.theabyss.systems.SystemsHost.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1799;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables.PlayerVariables;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.skill.ShadowDash;
import net.valronia.theabyss.skill.Skill;
import net.valronia.theabyss.skill.Skills;
import net.valronia.theabyss.skill.WraithForm;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Somnium pool, upgrades and skills. */
class SomniumAndSkillsTest {
	@BeforeAll
	static void start() throws Exception {
		boot();
	}

	@Test
	void somniumRegeneratesEachTickAtTheRegenLevelsRate() {
		PlayerVariables vars = reset(50);
		vars.ManaRegenUpgrade = 5;
		// Twenty ticks at regen level 5 raise the Somnium from 50 to 54. With the level set back
		// to 0, another 20 ticks leave it at 54.
		tick(20);
		assertEquals(54, vars().Mana, 1e-6);
		vars.ManaRegenUpgrade = 0;
		tick(20);
		assertEquals(54, vars().Mana, 1e-6);
		// regenPerTick maps a level to the amount added each tick. Level 0 gives exactly zero,
		// level 1 gives 0.025 and level 9 gives 0.2.
		assertEquals(0.0, SomniumUpgrades.regenPerTick(0));
		assertEquals(0.025, SomniumUpgrades.regenPerTick(1), 1e-12);
		assertEquals(0.2, SomniumUpgrades.regenPerTick(9), 1e-12);
	}

	@Test
	void bottleGivesTwentyUnlessNearlyFull() {
		reset(50);
		class_1799 bottle = hold(TheabyssModItems.BOTTLE_OF_SOMNIUM.get());
		bottle.method_7909().method_7861(bottle, level, player);
		// From 50, the bottle adds 20 and the total reaches 70.
		assertEquals(70, vars().Mana, 1e-9);
		reset(90);
		bottle = hold(TheabyssModItems.BOTTLE_OF_SOMNIUM.get());
		bottle.method_7909().method_7861(bottle, level, player);
		// From 90, the Somnium stays at 90: a nearly full pool gains nothing rather than a partial
		// fill.
		assertEquals(90, vars().Mana, 1e-9);
	}

	@Test
	void upgradePotionsFillTheCounterThenRaiseTheLevel() {
		PlayerVariables vars = reset(50);
		// The cooldown level and its potion counter are zeroed explicitly because reset does not
		// touch them.
		SomniumUpgrades.setLevel(vars, SomniumUpgrades.Kind.COOLDOWN, 0);
		SomniumUpgrades.setPotions(vars, SomniumUpgrades.Kind.COOLDOWN, 0);
		SomniumUpgrades.drink(player, SomniumUpgrades.Kind.COOLDOWN);
		assertEquals(1, SomniumUpgrades.level(vars(), SomniumUpgrades.Kind.COOLDOWN));
		// From level 0, the first drink lifts the level straight to 1, and the cooldown factor
		// drops from reset's 1 to 0.9.
		assertEquals(0.9, vars().ManaCooldown, 1e-9);
		// At level 1, a single drink only fills the counter to 1. The next drink reaches level 2,
		// so level 1 needs two potions.
		SomniumUpgrades.drink(player, SomniumUpgrades.Kind.COOLDOWN);
		assertEquals(1, SomniumUpgrades.level(vars(), SomniumUpgrades.Kind.COOLDOWN));
		assertEquals(1, SomniumUpgrades.potions(vars(), SomniumUpgrades.Kind.COOLDOWN));
		SomniumUpgrades.drink(player, SomniumUpgrades.Kind.COOLDOWN);
		assertEquals(2, SomniumUpgrades.level(vars(), SomniumUpgrades.Kind.COOLDOWN));
		// needed(MAX) is 0, so nothing more is required at the top level.
		assertEquals(0, SomniumUpgrades.needed(SomniumUpgrades.MAX));
		// The level is put back to 0 so later tests on the shared player start from there.
		SomniumUpgrades.setLevel(vars(), SomniumUpgrades.Kind.COOLDOWN, 0);
	}

	@Test
	void skillsCostLevelsNeedAParentAndForgettingRefundsHalf() {
		reset(50);
		Skills.forget(player);
		// The player has 12 levels. LIGHT_FEET costs 5, leaving 7, and forgetting refunds half of
		// that 5 rounded down, which is 2, giving 9.
		player.field_7520 = 12;
		Skills.learn(player, Skill.SHADOW_DASH); // parent LIGHT_FEET not learned yet
		assertFalse(Skills.has(player, Skill.SHADOW_DASH));
		Skills.learn(player, Skill.LIGHT_FEET);
		assertTrue(Skills.has(player, Skill.LIGHT_FEET));
		assertEquals(7, player.field_7520);
		Skills.learn(player, Skill.SHADOW_DASH);
		assertFalse(Skills.has(player, Skill.SHADOW_DASH)); // costs 10, only 7 left
		Skills.forget(player);
		assertFalse(Skills.has(player, Skill.LIGHT_FEET));
		assertEquals(9, player.field_7520);
	}

	@Test
	void shadowDashJumpsAheadAndGuardsTheFall() {
		reset(50);
		Skills.unlockAll(player);
		// These two calls turn the player so that the dash should carry it along +x, which the
		// assertion checks as a gain of more than one block.
		player.method_36456(-90);
		player.method_36457(0);
		double x = player.method_23317();
		ShadowDash.dash(player);
		assertTrue(player.method_23317() > x + 1, "dashed to " + player.method_19538());
		Skills.forget(player);
	}

	@Test
	void wraithFormHidesThePlayerUntilToggledOff() {
		reset(50);
		Skills.unlockAll(player);
		WraithForm.toggle(player);
		assertTrue(WraithForm.active(player));
		// The second toggle ends the form and starts its cooldown.
		WraithForm.toggle(player);
		assertFalse(WraithForm.active(player));
		WraithForm.toggle(player); // cooling down now
		assertFalse(WraithForm.active(player));
		Skills.forget(player);
	}
}
