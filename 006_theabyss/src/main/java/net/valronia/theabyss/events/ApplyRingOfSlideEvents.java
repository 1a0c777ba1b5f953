/*
 * Starts a glide for an airborne caster. A grounded caster gets a message and nothing is spent.
 * Otherwise RingCast gates on COST, durability is taken at once, the flying effect is added
 * server-side, and cooldown and sound are set. Visuals are drawn last, followed by the mana
 * charge.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;

/**
 * Slide: while airborne, grants the flying effect for an extended period.
 * Costs 10 mana with a 1000-tick cooldown.
 */
public final class ApplyRingOfSlideEvents {

	/**
	 * Mana cost, passed both to RingCast.start and to the final charge.
	 */
	private static final double COST = 10;
	private static final int COOLDOWN = 1000;
	// 999999 ticks is effectively permanent
	private static final int GLIDE_TICKS = 999999;

	/**
	 * Holds only static logic and is never instantiated.
	 */
	private ApplyRingOfSlideEvents() {
	}

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		if (entity == null)
			return;

		// Only usable while in the air
		if (entity.method_24828()) {
			if (entity instanceof class_1657 player && !player.method_37908().method_8608())
				player.method_7353(class_2561.method_43471("ring.theabyss.slide.not_in_air"), true);
			return;
		}

		// The ground check above runs before this gate, so a grounded attempt consumes no mana,
		// wear or cooldown.
		RingCast cast = RingCast.start(world, entity, itemstack, COST, new class_243(x, y, z));
		if (cast == null)
			return;
		// Durability is applied right after the gate and before the effect, whereas other rings
		// chain it at the end.
		cast.durability(TheabyssModItems.RING_OF_SLIDE.get(), 1);

		// The effect is added only off the client, with amplifier 0, ambient true, particles
		// hidden and icon shown.
		if (entity instanceof class_1309 living && !living.method_37908().method_8608())
			living.method_6092(new class_1293(
				TheabyssModMobEffects.FLYING.getDelegate(), GLIDE_TICKS, 0, true, false, true));

		cast.cooldown(COOLDOWN)
			.sound("theabyss:spell_of_misc");
		// Slide visuals need a server world, so they are skipped elsewhere while the charge below
		// still happens.
		if (world instanceof class_3218 level)
			RingVisuals.slideStart(level, entity);
		cast.charge(COST);
	}
}
