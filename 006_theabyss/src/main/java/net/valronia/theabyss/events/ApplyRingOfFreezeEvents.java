/*
 * Casts an area freeze around the cast point. RingCast.start checks the cost and may stop the
 * cast. On a server level every living entity in range, other than the caster and those RingMode
 * spares, gets both effects. Each one hit is collected for the freeze visuals. Durability,
 * cooldown, sound and charge always follow.
 */
package net.valronia.theabyss.events;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

/**
 * Ring of Freeze nova (35): every other living entity within 50 blocks that the ring mode
 * does not spare gets 140 ticks of Frozen and Frost Poison. Cast tail
 * (durability/cooldown 280/spell_of_freeze sound/Mana charge).
 */
public class ApplyRingOfFreezeEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		class_243 at = new class_243(x, y, z);
		// The same vector serves as the cost check position, the centre of the search box and the
		// visuals origin.
		RingCast ring = RingCast.start(world, entity, itemstack, 35, at);
		if (ring == null)
			return;
		class_3218 level = ring.server();
		// The freeze: everything within 50 blocks (spared targets excepted) gets Frozen and
		// Frost Poison; the hit entities are passed on to the visuals.
		if (level != null) {
			List<class_1309> frozenEntities = new ArrayList<>();
			// A zero-size box grown by 50 on every side is a 100-block cube, so corners reach
			// further than 50 blocks in a straight line. The predicate leaves out the caster.
			for (class_1309 target : level.method_8390(class_1309.class, new class_238(at, at).method_1014(50), e -> e != entity)) {
				if (RingMode.spares(entity, target))
					continue;
				target.method_6092(new class_1293(TheabyssModMobEffects.FROZEN.getDelegate(), 140, 0, false, false, true));
				// Frost Poison uses amplifier 20, while Frozen uses amplifier 0 with an extra true
				// flag.
				target.method_6092(new class_1293(TheabyssModMobEffects.FROST_POISON.getDelegate(), 140, 20, false, false));
				frozenEntities.add(target);
			}
			// The visuals need a living caster. The effects above are applied whatever the caster
			// is.
			if (entity instanceof class_1309 living)
				RingVisuals.freeze(level, at, living, frozenEntities);
		}

		// This runs even without a server level, so the cost is paid even if nothing was frozen.
		ring.durability(TheabyssModItems.RING_OF_FREEZE.get(), 1).cooldown(280).sound("theabyss:spell_of_freeze").charge(35);
	}
}
