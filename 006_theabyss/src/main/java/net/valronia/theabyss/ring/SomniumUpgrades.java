/*
 * Keeps four upgrade tracks on the shared player variables, each with a level from 0 to MAX and
 * its own potion counter. DAMAGE and REGEN store the level itself. COOLDOWN and USAGE store a
 * multiplier of 1 - 0.1 × level, so level and setLevel convert both ways. drink reads the level
 * and the potion count, decides whether this potion completes the level, writes both back in one
 * update and tells the player. costFactor and regenPerTick turn the stored values into mana
 * effects.
 */
package net.valronia.theabyss.ring;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.valronia.theabyss.network.TheabyssModVariables;

/**
 * The Somnium upgrades: their levels, the potions that raise them, and what the usage and regen
 * levels do to mana.
 */
public final class SomniumUpgrades {

	public static final int MAX = 5;

	/** Potions needed to go from each level to the next. */
	private static final int[] NEED = {1, 2, 4, 5, 6};

	/** Share of the mana cost that the usage upgrade can take away at {@code ManaUpgrade 0}. */
	public static final double USAGE_EFFECT = 0.7;

	/** Mana regenerated per second at regen levels 0-5. */
	private static final double[] REGEN_PER_SECOND = {0.0, 0.5, 1.5, 2.0, 3.0, 4.0};

	public enum Kind {
		DAMAGE("damage"),
		COOLDOWN("cooldown"),
		USAGE("usage"),
		REGEN("regen");

		/**
		 * The id is appended to a translation key to name the upgrade in drink's messages.
		 */
		public final String id;

		Kind(String id) {
			this.id = id;
		}
	}

	private SomniumUpgrades() {
	}

	/** Factor on every ring's mana cost. */
	public static double costFactor(TheabyssModVariables.PlayerVariables vars) {
		return costFactor(vars.ManaUpgrade);
	}

	public static double costFactor(double manaUpgrade) {
		// Linear in ManaUpgrade: 1.0 gives factor 1, 0.5 gives 0.65 and 0.0 gives 0.3.
		return 1 - USAGE_EFFECT * (1 - manaUpgrade);
	}

	/** Regeneration per tick for a given regen upgrade. */
	public static double regenPerTick(double regenLevel) {
		// Regen level 2 reads 1.5 per second, which is 0.075 per tick at 20 ticks per second.
		// Levels out of range clamp to 0 or 5 before indexing.
		int i = Math.max(0, Math.min(MAX, (int) Math.round(regenLevel)));
		return REGEN_PER_SECOND[i] / 20.0;
	}

	public static int level(TheabyssModVariables.PlayerVariables vars, Kind kind) {
		double l = switch (kind) {
			case DAMAGE -> vars.ManaDamage;
			// Multiplier fields become levels by undoing 1 - 0.1 × level, so ManaCooldown 0.7
			// gives 0.3 × 10 = 3. The rounding below absorbs floating error such as 2.9999….
			case COOLDOWN -> (1.0 - vars.ManaCooldown) * 10.0;
			case USAGE -> (1.0 - vars.ManaUpgrade) * 10.0;
			case REGEN -> vars.ManaRegenUpgrade;
		};

		// This is clamped like setLevel, so stored values outside the range still read as levels 0
		// to 5.
		return Math.max(0, Math.min(MAX, (int) Math.round(l)));
	}

	/** Stores the level, clamped to 0-{@link #MAX}, in the variable of its kind. */
	public static void setLevel(TheabyssModVariables.PlayerVariables vars, Kind kind, int level) {
		int l = Math.max(0, Math.min(MAX, level));
		switch (kind) {
			case DAMAGE -> vars.ManaDamage = l;
			case COOLDOWN -> vars.ManaCooldown = 1 - 0.1 * l;
			case USAGE -> vars.ManaUpgrade = 1 - 0.1 * l;
			case REGEN -> vars.ManaRegenUpgrade = l;
		}
	}

	public static int potions(TheabyssModVariables.PlayerVariables vars, Kind kind) {
		return switch (kind) {
			case DAMAGE -> vars.DamagePotions;
			case COOLDOWN -> vars.CooldownPotions;
			case USAGE -> vars.UsagePotions;
			case REGEN -> vars.RegenPotions;
		};
	}

	public static void setPotions(TheabyssModVariables.PlayerVariables vars, Kind kind, int potions) {
		switch (kind) {
			case DAMAGE -> vars.DamagePotions = potions;
			case COOLDOWN -> vars.CooldownPotions = potions;
			case USAGE -> vars.UsagePotions = potions;
			case REGEN -> vars.RegenPotions = potions;
		}
	}

	/** Drinks until the next level: {@code 0} at {@link #MAX}. */
	public static int needed(int level) {
		// NEED is indexed by the current level, so it needs MAX entries; at level 2, 4 potions are
		// needed.
		return level >= MAX ? 0 : NEED[level];
	}

	/** Progress toward the next level, {@code 0..1}; at the maximum there is nothing left to fill. */
	public static float progress(TheabyssModVariables.PlayerVariables vars, Kind kind) {
		int level = level(vars, kind);
		if (level >= MAX)
			return 1;
		// Level 2 with 3 potions gives 3/4 = 0.75, and the min keeps an overfull counter at 1.
		return Math.min(1f, (float) potions(vars, kind) / needed(level));
	}

	public static void drink(class_1297 entity, Kind kind) {
		if (!(entity instanceof class_3222 player))
			return;

		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
		int level = level(vars, kind);
		class_2561 name = class_2561.method_43471("gauntlet.theabyss.stat." + kind.id);

		if (level >= MAX) {
			player.method_7353(class_2561.method_43471("event.theabyss.no_effect"), true);
			return;
		}

		int drunk = potions(vars, kind) + 1;
		// At level 2 with 3 potions already drunk, this one makes 4, which meets needed(2) = 4.
		// The level rises to 3 and the counter resets to 0.
		boolean up = drunk >= needed(level);
		int newLevel = up ? level + 1 : level;
		// The counter resets on a level up; no extra potions carry into the next level.
		int left = up ? 0 : drunk;

		TheabyssModVariables.updatePlayerVariables(player, capability -> {
			// The counter and the level are written in the same update, before the sync call.
			setPotions(capability, kind, left);
			setLevel(capability, kind, newLevel);
			capability.syncPlayerVariables(player);
		});

		class_3218 serverLevel = player.method_51469();
		class_3414 sound = class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:potion_used"));
		if (sound != null) {
			serverLevel.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), sound,
				class_3419.field_15254, 1f, up ? 1.25f : 1f);
		}

		if (up)
			player.method_7353(class_2561.method_43469("upgrade.theabyss.level_up", new Object[]{name, newLevel}), true);
		else
			player.method_7353(class_2561.method_43469("upgrade.theabyss.progress", new Object[]{name, left, needed(level), level + 1}), true);
	}
}
