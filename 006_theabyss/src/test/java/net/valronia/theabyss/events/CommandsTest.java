/*
 * Sends the mod's command lines through the server's command manager and checks three things: the
 * returned count, the player's variables and the feedback text. EventsHost.source builds a source
 * at a chosen permission level, or a source with no entity, and collects every message into a
 * list. All tests share one booted server and player, so each sets the variables it checks before
 * running commands. Successful ta2 commands return 1 and failures return 0; manaboost returns 0
 * even when it works.
 */
package net.valronia.theabyss.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.class_2168;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.skill.Skill;
import net.valronia.theabyss.skill.Skills;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's commands typed through the server's Brigadier dispatcher. */
class CommandsTest {
	@BeforeAll
	static void boot() throws Exception {
		EventsHost.boot();
	}

	/**
	 * Both "/manaboost" and "manaboost" are accepted here, so a leading slash does not matter.
	 */
	private static int run(class_2168 source, String line) {
		return EventsHost.server.method_3734().method_44252(source, line);
	}

	private static TheabyssModVariables.PlayerVariables vars() {
		return TheabyssModVariables.getPlayerVariables(EventsHost.player);
	}

	@Test
	void manaboostRefillsSomnium() {
		List<String> told = EventsHost.told();
		vars().Mana = 12;
		// Mana goes from 12 to 100, yet the result is 0 and nothing is told; trailing words after
		// manaboost are ignored.
		assertEquals(0, run(EventsHost.source(EventsHost.player, 4, told), "/manaboost"));
		assertEquals(100, vars().Mana);
		vars().Mana = 5;
		run(EventsHost.source(EventsHost.player, 4, told), "manaboost whatever words");
		assertEquals(100, vars().Mana);
		assertTrue(told.isEmpty(), told.toString());
	}

	@Test
	void manaboostNeedsLevelFour() {
		List<String> told = EventsHost.told();
		vars().Mana = 12;
		// At permission 2 manaboost is not found at all: the reply is "Unknown command" and Mana
		// stays 12.
		assertEquals(0, run(EventsHost.source(EventsHost.player, 2, told), "manaboost"));
		assertEquals(12, vars().Mana);
		assertTrue(told.get(0).startsWith("Unknown command"), told.toString());
	}

	@Test
	void somniumLevelsAndStore() {
		List<String> told = EventsHost.told();
		class_2168 op = EventsHost.source(EventsHost.player, 2, told);
		vars().DamagePotions = 3;
		// Setting the damage level to 3 takes DamagePotions from 3 to 0.
		assertEquals(1, run(op, "ta2 somnium level damage 3"));
		assertEquals(3, SomniumUpgrades.level(vars(), SomniumUpgrades.Kind.DAMAGE));
		assertEquals(0, vars().DamagePotions);
		assertEquals(1, run(op, "ta2 somnium level cooldown 2"));
		// Cooldown level 2 gives ManaCooldown 0.8.
		assertEquals(0.8, vars().ManaCooldown, 1e-9);
		assertEquals(1, run(op, "ta2 somnium level reset"));
		assertEquals(0, SomniumUpgrades.level(vars(), SomniumUpgrades.Kind.DAMAGE));
		assertEquals(0, SomniumUpgrades.level(vars(), SomniumUpgrades.Kind.COOLDOWN));
		// "set infinite" turns the flag on and fills Mana to 100; "set 40" turns it off and sets
		// Mana to 40.
		assertEquals(1, run(op, "ta2 somnium set infinite"));
		assertTrue(vars().InfiniteSomnium);
		assertEquals(100, vars().Mana);
		assertEquals(1, run(op, "ta2 somnium set 40"));
		assertFalse(vars().InfiniteSomnium);
		assertEquals(40, vars().Mana);
		// Five successful commands give five messages; the first and the last carry their numbers
		// in the text.
		assertEquals(5, told.size(), told.toString());
		// The feedback reads from the shipped language file, with its arguments.
		assertEquals("Damage upgrade set to level 3", told.get(0));
		assertEquals("Somnium set to 40%", told.get(4));
	}

	@Test
	void somniumBadInput() {
		List<String> told = EventsHost.told();
		class_2168 op = EventsHost.source(EventsHost.player, 2, told);
		vars().Mana = 30;
		// Range limits (0..100 for set, up to 5 for a level), an unknown kind and a non-number are
		// all rejected by the dispatcher, with result 0 and Mana still 30.
		assertEquals(0, run(op, "ta2 somnium set 140"));
		assertEquals(0, run(op, "ta2 somnium level damage 6"));
		assertEquals(0, run(op, "ta2 somnium level bogus 1"));
		assertEquals(0, run(op, "ta2 somnium set lots"));
		assertEquals(30, vars().Mana);
		assertTrue(told.get(0).startsWith("Integer must not be more than 100, found 140"), told.get(0));
		assertTrue(told.get(1).startsWith("Integer must not be more than 5, found 6"), told.get(1));
		assertTrue(told.get(2).startsWith("Incorrect argument for command"), told.get(2));
		assertTrue(told.get(3).startsWith("Expected integer"), told.get(3));
	}

	@Test
	void somniumNeedsAPlayerAndLevelTwo() {
		List<String> told = EventsHost.told();
		class_2168 noEntity = EventsHost.source(null, 4, told);
		// A source without an entity is refused even at level 4, while a player at level 1 cannot
		// see the command.
		assertEquals(0, run(noEntity, "ta2 somnium set 50"));
		assertEquals("A player is required to run this command here", told.get(0));
		assertEquals(0, run(EventsHost.source(EventsHost.player, 1, told), "ta2 somnium set 50"));
		assertTrue(told.get(1).startsWith("Unknown command"), told.get(1));
	}

	@Test
	void debugSkillResetAndUnlock() {
		List<String> told = EventsHost.told();
		class_2168 op = EventsHost.source(EventsHost.player, 2, told);
		int spent = Skills.spent(EventsHost.player);
		// Unlocking all adds skills without changing Skills.spent.
		assertEquals(1, run(op, "ta2 debug skill unlock all"));
		assertFalse(Skills.learned(EventsHost.player).isEmpty());
		assertEquals(spent, Skills.spent(EventsHost.player));
		assertEquals(1, run(op, "ta2 debug skill reset"));
		// Only the root skill stays.
		assertEquals(Set.of(Skill.REFLECTION), Skills.learned(EventsHost.player));
		// Each of the two debug commands tells exactly one line.
		assertEquals(2, told.size(), told.toString());
	}
}
