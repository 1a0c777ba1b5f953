/*
 * Makes the caster invisible. RingCast.start checks the cost and may stop the cast. On a server
 * level a living caster gets vanilla Invisibility. A server player also starts TrueInvisibility,
 * with a radius that radius() derives from the ManaUpgrade level. Durability, cooldown, sound and
 * charge follow in every case.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.TrueInvisibility;

/**
 * Ring of Invisibility (20): 400 ticks of vanilla Invisibility plus, for players, the
 * true-invisibility system ({@link TrueInvisibility}) with a radius that shrinks with the
 * upgrade level (12 -> 10 -> 8 -> 6 ...). spell_of_invisibility sound.
 */
public class ApplyRingOfInvEvents {

	/** The true-invisibility radius for an upgrade level (12 - 2*(level-1)). */
	public static float radius(int upgradeLevel) {
		// For example: level 1 gives 12, level 3 gives 8, level 4 gives 6, and level 0 gives 14.
		return 12f - 2f * (upgradeLevel - 1);
	}

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		RingCast ring = RingCast.start(world, entity, itemstack, 20, new class_243(x, y, z));
		if (ring == null)
			return;
		class_3218 level = ring.server();
		if (level != null && entity instanceof class_1309 living) {
			living.method_6092(new class_1293(class_1294.field_5905, 400, 5));
			// Only server players get TrueInvisibility. It uses the same 400 ticks as the vanilla
			// effect.
			if (living instanceof class_3222 owner)
				TrueInvisibility.start(owner, 400,
						radius(ApplyRingOfTeleportEvents.level(ring.vars().ManaUpgrade)));
			RingVisuals.invisibility(level, living);
		}
		// This runs even when no effect was applied because there is no server level or the caster
		// is not living.
		ring.durability(TheabyssModItems.RING_OF_INVISIBILITY.get(), 1).cooldown(800)
				.sound("theabyss:spell_of_invisibility").charge(20);
	}
}
