/*
 * Maps each ring spell to a fixed strength table and picks the entry by the caster's damage
 * upgrade. That upgrade is read from ManaDamage for players and taken as 0 for anything else.
 * Callers use Table.at(caster) to get a float value ready to apply as damage.
 */
package net.valronia.theabyss.ring;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.valronia.theabyss.network.TheabyssModVariables;

import org.jspecify.annotations.Nullable;

/**
 * How much the ring spells hurt, level by level; the level is the player's Somnium "Damage" upgrade.
 */
public final class RingDamage {

	/** One spell's strength at levels 0-5. */
	public record Table(double... levels) {

		public double at(double upgrade) {
			// The upgrade is rounded to the nearest index and clamped to the table's range. So 2.6
			// reads index 3 (16 for BLACK_STRIKE), 7 reads the last entry, and a negative level
			// reads the first. A Table needs at least one value, since the clamp always lands on
			// index 0 or above.
			int index = Math.max(0, Math.min(levels.length - 1, (int) Math.round(upgrade)));
			return levels[index];
		}

		/** The strength the caster's damage upgrade gives. */
		public float at(@Nullable class_1297 caster) {
			// The value is narrowed to float after the lookup. A null caster gives upgrade 0, so
			// it gets the table's first entry.
			return (float) at(upgrade(caster));
		}
	}

	public static final Table BLACK_STRIKE = new Table(8, 12, 14, 16, 20, 25);

	/**
	 * Equal entries at the low levels mean the first upgrades leave this spell unchanged: levels 0
	 * to 2 all give 12.5.
	 */
	public static final Table VOID_RIFT = new Table(12.5, 12.5, 12.5, 15, 17.5, 20);

	public static final Table CRYSTAL_NEEDLES = new Table(2, 2, 2, 2, 3, 4);

	public static final Table CRYSTAL_FANGS = new Table(4, 5, 6, 7, 8, 10);

	public static final Table CRYSTAL_WALL = new Table(4, 5, 6, 8, 10, 12);

	public static final Table FIRESTORM = new Table(0.5, 1.5, 2, 3, 4, 5);

	/**
	 * Levels 0 to 3 all read 18; only levels 4 and 5 raise the meteor's strength.
	 */
	public static final Table METEOR = new Table(18, 18, 18, 18, 20, 25);

	public static final Table FIRE_STRIKE = new Table(8, 10, 12, 16, 18, 20);

	public static final Table SCATTER_SHOT = new Table(5, 5, 5, 7, 9, 11);

	public static final Table ICE_PRISON = new Table(4.5, 4.5, 4.5, 6, 8, 10);

	public static final Table GHOST_CURSE = new Table(0.5, 1, 2, 3, 4, 5);

	public static final Table GHOST_FIRE = new Table(0.5, 1, 2, 3, 4, 5);

	public static final Table NIGHTBLADE_RIFT = new Table(2, 2.5, 3, 3.5, 4, 5);

	public static final Table HOLLOW_SEEKERS = new Table(5, 6.5, 7, 8, 10, 12);

	public static final Table TELEKINESIS = new Table(8, 10, 12, 15, 16, 20);

	public static final Table PARRY = new Table(8, 10, 13, 15, 18, 20);

	public static final Table THUNDER = new Table(6, 8, 12, 16, 18, 20);

	public static final Table OVERCHARGE = new Table(6, 6, 6, 8, 12, 14);

	/** Each star of the Inverted Sky. */
	public static final Table SKY_STAR = new Table(4, 5, 6, 7, 8, 10);

	/** One of the six small rocks of the Meteoroids ring. */
	public static final Table METEOROID = new Table(6, 7, 8, 10, 12, 14);

	/** The closing large rock of the Meteoroids ring. */
	public static final Table METEOROID_BIG = new Table(16, 18, 20, 22, 25, 30);

	/** Each of the eight Meteor Strike shots. */
	public static final Table METEOR_STRIKE = new Table(3, 3, 3, 4, 5, 6);

	/** One touch of the Aurora Cage wall. */
	public static final Table AURORA_CAGE = new Table(2, 2.5, 3, 3.5, 4, 5);

	private RingDamage() {
	}

	/** The player's {@code ManaDamage}, the current upgrade level; 0 for anything that is not a player. */
	public static double upgrade(@Nullable class_1297 e) {
		// Anything that is not a player, including null, gets 0, so it always reads the first
		// column of a table.
		return e instanceof class_1657 player ? TheabyssModVariables.getPlayerVariables(player).ManaDamage : 0;
	}
}
