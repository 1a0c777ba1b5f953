/*
 * Picks telekinesis targets around the caster and starts the effect. The server-side search runs
 * before any mana is taken, and RingCast.start is called only once targets exist. The targets and
 * the upgrade-scaled damage go to Telekinesis.start, after which the cast chain applies wear,
 * cooldown, sound and the 35 mana charge.
 */
package net.valronia.theabyss.events;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.Telekinesis;
import net.valronia.theabyss.util.RingMode;

/**
 * Telekinetic: gathers up to twelve living entities within 30 blocks of the
 * caster and hands them to {@link Telekinesis}.
 */
public class ApplyRingOfTelekineticEvents {

	/** The spell's damage for the given upgrade level */
	public static float damage(double upgrade) {
		// Delegates to RingDamage.TELEKINESIS, and execute feeds it the caster's ManaDamage from
		// cast.vars().
		return (float) RingDamage.TELEKINESIS.at(upgrade);
	}

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		// Non-living casters and non-server worlds return at once, so the search never runs on the
		// client.
		if (!(entity instanceof class_1309 caster) || !(world instanceof class_3218 level))
			return;

		// The box is zero-sized at the caster, grown by 30 each way. The squared-distance filter
		// (900 = 30²) then trims the cube's corners to a 30-block sphere, and results are sorted
		// nearest first and capped at 12.
		class_243 centre = caster.method_19538();

		// Nearest living targets in range, skipping those the ring mode spares
		List<class_1309> targets = level.method_8390(class_1309.class, new class_238(centre, centre).method_1014(30),
				e -> e != caster && e.method_5805() && !e.method_7325() && !RingMode.spares(caster, e)
						&& e.method_5858(caster) <= 900).stream()
				.sorted(Comparator.comparingDouble(e -> e.method_5858(caster)))
				.limit(12).toList();

		// Nothing within reach: say so instead of spending the cast anyway
		if (targets.isEmpty()) {
			// Only a server player is told, and the cast is abandoned without cost.
			if (caster instanceof class_3222 player)
				player.method_7353(class_2561.method_43471("ring.theabyss.telekinetic.nothing_in_reach"), true);
			return;
		}

		// A null cast drops the found targets and nothing happens. The 35 here matches the final
		// charge.
		RingCast cast = RingCast.start(world, entity, itemstack, 35, centre);
		if (cast == null)
			return;
		float damage = damage(cast.vars().ManaDamage);

		// Telekinesis receives the list already sorted nearest first and at most 12 long.
		Telekinesis.start(level, caster, targets, damage);

		cast.durability(TheabyssModItems.RING_OF_TELEKINETIC.get(), 1)
			.cooldown(800)
			.sound("theabyss:spell_of_telekinetic")
			.charge(35);
	}
}
