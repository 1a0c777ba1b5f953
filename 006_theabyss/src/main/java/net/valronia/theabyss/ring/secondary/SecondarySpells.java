/*
 * Holds the fixed table that pairs each ring item with its secondary spell, one Secondary.Spec per
 * ring, in the order listed. Each entry names the item supplier, the ability, text and action
 * tooltip keys, a SomniumUpgrades.Kind, three numeric settings, an optional damage function, an
 * extra tooltip key, a flag and the cast method. Every cast reference points at a static
 * cast(player, stack, vars) that returns boolean. All but one live in this package; the silent
 * echoes entry uses EchoVision from the echo package. Spells without a damage function pass null
 * in that slot.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.List;

import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.ring.echo.EchoVision;

/** The manifest of secondary spells: one {@link Secondary.Spec} per ring. */
final class SecondarySpells {

	/**
	 * The private constructor stops instantiation. Because the class is also package-private and
	 * final, only code in this package can reach all().
	 */
	private SecondarySpells() {
	}

	/** Builds the ring → {@link Secondary.Spec} entries. */
	static List<Secondary.Spec> all() {
		// List.of returns an unmodifiable list, so rings cannot be added or dropped at runtime,
		// and each new ring needs an entry here. Each RING_...::get is a bound method reference:
		// its holder is read when all() runs, and a null holder throws at that point, while get()
		// waits until the supplier is called. Only the scatter shot, overcharge and blade throw
		// entries carry a multiplier key (times_5, times_3, times_2), each beside its damage
		// reference. The boolean is true only for pocket box, home and silent echoes, and silent
		// echoes is the only entry whose first int is 0.
		return List.of(
				new Secondary.Spec(TheabyssModItems.RING_OF_FIRESTORM::get, "tooltip.theabyss.ring_of_firestorm.secondary.ability", "tooltip.theabyss.ring_of_firestorm.secondary.text", "tooltip.theabyss.ring_of_firestorm.secondary.action", SomniumUpgrades.Kind.DAMAGE, 3, 45D, 400, Meteor::damage, "", false, Meteor::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_BLACKSTRIKE::get, "tooltip.theabyss.ring_of_blackstrike.secondary.ability", "tooltip.theabyss.ring_of_blackstrike.secondary.text", "tooltip.theabyss.ring_of_blackstrike.secondary.action", SomniumUpgrades.Kind.DAMAGE, 2, 35D, 300, VoidRift::damage, "", false, VoidRift::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_FIRESTRIKE::get, "tooltip.theabyss.ring_of_firestrike.secondary.ability", "tooltip.theabyss.ring_of_firestrike.secondary.text", "tooltip.theabyss.ring_of_firestrike.secondary.action", SomniumUpgrades.Kind.DAMAGE, 2, 20D, 40, ScatterShot::damage, "tooltip.theabyss.times_5", false, ScatterShot::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_TELEPORT::get, "tooltip.theabyss.ring_of_teleport.secondary.ability", "tooltip.theabyss.ring_of_teleport.secondary.text", "tooltip.theabyss.ring_of_teleport.secondary.action", SomniumUpgrades.Kind.USAGE, 2, 25D, 120, null, "", false, Swap::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_TIME::get, "tooltip.theabyss.ring_of_time.secondary.ability", "tooltip.theabyss.ring_of_time.secondary.text", "tooltip.theabyss.ring_of_time.secondary.action", SomniumUpgrades.Kind.USAGE, 4, 40D, 600, null, "", false, Rewind::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_POCKET_BOX::get, "tooltip.theabyss.ring_of_pocket_box.secondary.ability", "tooltip.theabyss.ring_of_pocket_box.secondary.text", "tooltip.theabyss.ring_of_pocket_box.secondary.action", SomniumUpgrades.Kind.USAGE, 2, 50D, 500, null, "", true, BringAlong::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_OCEAN::get, "tooltip.theabyss.ring_of_ocean.secondary.ability", "tooltip.theabyss.ring_of_ocean.secondary.text", "tooltip.theabyss.ring_of_ocean.secondary.action", SomniumUpgrades.Kind.USAGE, 2, 30D, 300, null, "", false, TidalWave::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_REG::get, "tooltip.theabyss.ring_of_reg.secondary.ability", "tooltip.theabyss.ring_of_reg.secondary.text", "tooltip.theabyss.ring_of_reg.secondary.action", SomniumUpgrades.Kind.USAGE, 2, 25D, 300, null, "", false, HealingPulse::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_FANGS::get, "tooltip.theabyss.ring_of_fangs.secondary.ability", "tooltip.theabyss.ring_of_fangs.secondary.text", "tooltip.theabyss.ring_of_fangs.secondary.action", SomniumUpgrades.Kind.USAGE, 2, 30D, 300, CrystalWall::damage, "", false, CrystalWall::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_CURSE::get, "tooltip.theabyss.ring_of_curse.secondary.ability", "tooltip.theabyss.ring_of_curse.secondary.text", "tooltip.theabyss.ring_of_curse.secondary.action", SomniumUpgrades.Kind.DAMAGE, 2, 25D, 200, null, "", false, HexMark::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_POSSESSION::get, "tooltip.theabyss.ring_of_possession.secondary.ability", "tooltip.theabyss.ring_of_possession.secondary.text", "tooltip.theabyss.ring_of_possession.secondary.action", SomniumUpgrades.Kind.DAMAGE, 3, 30D, 400, null, "", false, Puppeteer::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_THUNDER::get, "tooltip.theabyss.ring_of_thunder.secondary.ability", "tooltip.theabyss.ring_of_thunder.secondary.text", "tooltip.theabyss.ring_of_thunder.secondary.action", SomniumUpgrades.Kind.DAMAGE, 2, 30D, 300, Overcharge::damage, "tooltip.theabyss.times_3", false, Overcharge::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_FIRE::get, "tooltip.theabyss.ring_of_fire.secondary.ability", "tooltip.theabyss.ring_of_fire.secondary.text", "tooltip.theabyss.ring_of_fire.secondary.action", SomniumUpgrades.Kind.USAGE, 2, 20D, 80, FlameDash::damage, "", false, FlameDash::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_FREEZE::get, "tooltip.theabyss.ring_of_freeze.secondary.ability", "tooltip.theabyss.ring_of_freeze.secondary.text", "tooltip.theabyss.ring_of_freeze.secondary.action", SomniumUpgrades.Kind.DAMAGE, 2, 30D, 300, IcePrison::damage, "", false, IcePrison::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_HOME::get, "tooltip.theabyss.ring_of_home.secondary.ability", "tooltip.theabyss.ring_of_home.secondary.text", "tooltip.theabyss.ring_of_home.secondary.action", SomniumUpgrades.Kind.USAGE, 2, 30D, 300, null, "", true, RecallPoint::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_NIGHTBLADE::get, "tooltip.theabyss.ring_of_nightblade.secondary.ability", "tooltip.theabyss.ring_of_nightblade.secondary.text", "tooltip.theabyss.ring_of_nightblade.secondary.action", SomniumUpgrades.Kind.DAMAGE, 3, 30D, 160, BladeThrow::damage, "tooltip.theabyss.times_2", false, BladeThrow::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_SPECTRAL::get, "tooltip.theabyss.ring_of_spectral.secondary.ability", "tooltip.theabyss.ring_of_spectral.secondary.text", "tooltip.theabyss.ring_of_spectral.secondary.action", SomniumUpgrades.Kind.USAGE, 3, 15D, 60, null, "", false, SoulStep::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_SPEED::get, "tooltip.theabyss.ring_of_speed.secondary.ability", "tooltip.theabyss.ring_of_speed.secondary.text", "tooltip.theabyss.ring_of_speed.secondary.action", SomniumUpgrades.Kind.USAGE, 1, 10D, 40, null, "", false, SpeedDash::cast),
				new Secondary.Spec(TheabyssModItems.RING_OF_SILENT_ECHOES::get, "tooltip.theabyss.ring_of_silent_echoes.secondary.ability", "tooltip.theabyss.ring_of_silent_echoes.secondary.text", "tooltip.theabyss.ring_of_silent_echoes.secondary.action", SomniumUpgrades.Kind.USAGE, 0, 20D, 200, null, "", true, EchoVision::cast));
	}
}
