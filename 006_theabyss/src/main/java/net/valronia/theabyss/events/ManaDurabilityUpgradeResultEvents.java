/*
 * Forwards the drinking entity to SomniumUpgrades.drink as Kind.DAMAGE, not a durability kind. The
 * world and coordinates go unused.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.valronia.theabyss.ring.SomniumUpgrades;

public class ManaDurabilityUpgradeResultEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		// Activate the upgrade when the player drinks it
		SomniumUpgrades.drink(entity, SomniumUpgrades.Kind.DAMAGE);
	}
}
