/*
 * Gathers what one ring cast needs: the caster, the stack, the world, the landing point and the
 * caster's player variables. It does this only after checking that the caster has enough mana,
 * then offers chained steps that spend mana, wear the ring, set a cooldown and play sounds. start
 * returns null when the cast cannot go ahead, so callers stop there. The other steps return this
 * so they can be chained, and charge ends the chain. The vars snapshot read at start is shared by
 * the mana check, the cooldown scaling and charge.
 */
package net.valronia.theabyss.ring;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.valronia.theabyss.network.TheabyssModVariables;

import org.jspecify.annotations.Nullable;

/**
 * One ring cast in progress: who casts, where it lands, which ring it is, and the caster's mana.
 *
 * <p>Its methods cover what a ring does when it casts: spend mana, wear itself down, put itself on
 * cooldown, make a sound.
 */
public final class RingCast {

	private final class_1297 caster;
	private final class_1799 stack;
	private final class_1936 world;
	private final class_243 at;
	private final TheabyssModVariables.PlayerVariables vars;

	private RingCast(class_1936 world, class_1297 caster, class_1799 stack, class_243 at, TheabyssModVariables.PlayerVariables vars) {
		this.world = world;
		this.caster = caster;
		this.stack = stack;
		this.at = at;
		this.vars = vars;
	}

	/**
	 * Start a cast where the caster stands. Returns {@code null} (and tells a player about low energy)
	 * when the cast cannot start, so a ring ends the moment it returns.
	 */
	public static @Nullable RingCast start(class_1936 world, @Nullable class_1297 caster, class_1799 stack, double manaCost) {
		// A null caster returns null before its position is read, so the overload below never gets
		// a null from this path.
		return caster == null ? null : start(world, caster, stack, manaCost, caster.method_19538());
	}

	/** Start a cast that lands at {@code at}. */
	public static @Nullable RingCast start(class_1936 world, @Nullable class_1297 caster, class_1799 stack, double manaCost, class_243 at) {
		if (caster == null)
			return null;
		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(caster);
		// The check uses the same scaled cost that charge later subtracts. With ManaUpgrade 0.5
		// the factor is 0.65, so a cost of 10 needs at least 6.5 mana.
		if (vars.Mana < manaCost * SomniumUpgrades.costFactor(vars)) {
			// The low-energy message goes only to a player, and only when this runs on the server
			// side; non-players just get null.
			if (caster instanceof class_1657 player && !player.method_37908().method_8608()) {
				player.method_7353(class_2561.method_43471("ring.theabyss.low_energy"), true);
			}
			return null;
		}
		return new RingCast(world, caster, stack, at, vars);
	}

	public class_1297 caster() {
		return caster;
	}

	public class_243 at() {
		return at;
	}

	public TheabyssModVariables.PlayerVariables vars() {
		return vars;
	}

	/** The server level to spawn into, or {@code null} on the client. */
	public @Nullable class_3218 server() {
		return world instanceof class_3218 level ? level : null;
	}

	/** Wear the ring down by {@code uses}, if the cast stack is that ring and this runs on the server. */
	public RingCast durability(class_1792 ring, int uses) {
		if (stack.method_7909() == ring && world instanceof class_3218 level)
			RingWear.wear(stack, level, caster, uses);
		return this;
	}

	/** Put the ring item on cooldown for {@code base} ticks, scaled by the player's cooldown upgrade. */
	public RingCast cooldown(int base) {
		if (caster instanceof class_1657 player)
			player.method_7357().method_7906(stack.method_7909(), (int) (base * vars.ManaCooldown));
		return this;
	}

	/** Sound at the cast spot, heard by everyone nearby. */
	public RingCast sound(String id) {
		return sound(id, at, 1f, 1f);
	}

	/** Sound at a chosen spot, with volume and pitch. Does nothing on the client. */
	public RingCast sound(String id, class_243 where, float volume, float pitch) {
		if (world instanceof class_3218 level) {
			// When the id names no sound in the registry, the lookup gives null and nothing is
			// played.
			class_3414 sound = class_7923.field_41172.method_10223(class_2960.method_60654(id));
			if (sound != null) {
				level.method_43128(null, where.field_1352, where.field_1351, where.field_1350, sound, class_3419.field_15254, volume, pitch);
			}
		}
		return this;
	}

	/** Spend mana, counted from the mana read when the cast started. */
	public void charge(double manaCost) {
		// The new mana is computed from the snapshot read at start, not re-read here, and stored
		// as an absolute value. For example, 20 mana, a cost of 10 and a factor of 0.79 leave
		// 12.1.
		double left = vars.Mana - manaCost * SomniumUpgrades.costFactor(vars);
		TheabyssModVariables.updatePlayerVariables(caster, capability -> {
			capability.Mana = left;
			capability.syncPlayerVariables(caster);
		});
	}
}
