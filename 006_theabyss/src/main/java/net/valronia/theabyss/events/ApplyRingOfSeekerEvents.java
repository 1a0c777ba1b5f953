/*
 * Summons eight seekers without going through RingCast, so the mana check, wear and deduction are
 * done by hand here. It checks mana against 50 times the SomniumUpgrades cost factor, wears the
 * ring, draws a spell circle and accent, and spawns the seekers with an attack value from
 * RingDamage. It then writes the reduced mana back and syncs it. No cooldown or sound is set by
 * this path.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.valronia.theabyss.entity.SummonedSeekerEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingWear;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.ring.fx.RingAccent;
import net.valronia.theabyss.ring.fx.SpellCircle;

/**
 * Summons a pack of eight seekers at the cast position.
 */
public class ApplyRingOfSeekerEvents {

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		if (entity == null)
			return;

		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(entity);
		// The cost is 50 scaled by the cost factor. For example, a factor of 0.8 requires, and
		// later deducts, 40 mana.
		if (vars.Mana < 50 * SomniumUpgrades.costFactor(vars)) {
			// Only the server side tells the player
			if (entity instanceof class_1657 player && !player.method_37908().method_8608())
				player.method_7353(class_2561.method_43471("ring.theabyss.low_energy"), true);
			return;
		}

		// Wear applies only when the stack really is the seeker ring and the world is a server
		// world. Any other stack casts without wear.
		if (itemstack.method_7909() == TheabyssModItems.RING_OF_SEEKER.get() && world instanceof class_3218 wearing)
			RingWear.wear(itemstack, wearing, entity, 1);

		// Spawning and visuals happen only on a server world, but the mana deduction below runs
		// either way.
		if (world instanceof class_3218 level) {
			SpellCircle.at(level, 2, new class_243(x, y, z), 0x5AD7FF, 2.0F, 30);
			RingAccent.send(level, 28, new class_243(x, y, z));

			// Each seeker's attack damage scales with the mana damage upgrade
			double attack = RingDamage.HOLLOW_SEEKERS.at(vars.ManaDamage);

			// All eight spawns target the same block position from class_2338.method_49637.
			for (int i = 0; i < 8; i++) {
				SummonedSeekerEntity seeker = TheabyssModEntities.SUMMONED_SEEKER.get()
						.method_47821(level, class_2338.method_49637(x, y, z), class_3730.field_16471);
				// A spawn that returns null is skipped without stopping the loop or refunding
				// mana. Otherwise the seeker's attack attribute is overridden with the scaled
				// value.
				class_1324 damage = seeker == null ? null : seeker.method_5996(class_5134.field_23721);
				if (damage != null)
					damage.method_6192(attack);
			}
		}

		// The new total comes from the vars snapshot read at the start, using the same formula as
		// the check, so it never goes below zero here.
		double newMana = vars.Mana - 50 * SomniumUpgrades.costFactor(vars);
		// Mana is written and synced inside the update callback.
		TheabyssModVariables.updatePlayerVariables(entity, capability -> {
			capability.Mana = newMana;
			capability.syncPlayerVariables(entity);
		});
	}
}
