/*
 * Casts Fire at a cost of 35. On a server level it calls method_5639 on every entity in the box
 * that RingMode does not spare, with a value that grows with ManaDamage, and passes the list to
 * the fire visual. Unlike the other rings here, it queries class_1297 rather than class_1309, so
 * targets need not be living entities. The caster is excluded by reference.
 */
package net.valronia.theabyss.events;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

public class ApplyRingOfFireEvents {

    public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
        class_243 centre = new class_243(x, y, z);

        RingCast cast = RingCast.start(world, entity, itemstack, 35, centre);
        if (cast == null)
            return;
        class_3218 level = cast.server();

        if (level != null) {
            // Set fire to everything in the bubble that the ring does not spare.
            List<class_1297> hit = new ArrayList<>();
            // The box is grown by 20 on each side of the point, a 40-wide cube.
            for (class_1297 ent : level.method_8390(class_1297.class,
                    new class_238(centre, centre).method_1014(20), e -> e != entity)) {
                if (RingMode.spares(entity, ent))
                    continue;
                // With ManaDamage 2.5, (int) (10 + 2.5) = 12 is passed; fractions are dropped.
                ent.method_5639((int) (10 + cast.vars().ManaDamage));
                hit.add(ent);
            }
            if (entity instanceof class_1309 living)
                RingVisuals.fire(level, centre, living, hit);
        }

        // Wear of 1 and a 250 cooldown apply on every accepted cast, even if no server level was
        // present.
        cast.durability(TheabyssModItems.RING_OF_FIRE.get(), 1)
                .cooldown(250)
                .sound("theabyss:spell_of_fire")
                .charge(35);
    }
}
