/*
 * Casts Electro at a cost of 40. On a server level it puts the ELECTRICITY effect for 100 on every
 * class_1309 within the box that RingMode does not spare, and passes those targets to the electro
 * visual. The amplifier is ManaDamage cut to int. Each cast costs 4 durability, sets a 360
 * cooldown and plays the same sound id as Eagle.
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

public class ApplyRingOfElectroEvents {

    public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
        class_243 centre = new class_243(x, y, z);

        RingCast cast = RingCast.start(world, entity, itemstack, 40, centre);
        if (cast == null)
            return;
        class_3218 level = cast.server();
        if (level != null) {
            List<class_1309> charged = new ArrayList<>();
            // The box is grown by 30 on each side of the point, a 60-wide cube. The caster is
            // excluded by reference.
            for (class_1309 ent : level.method_8390(class_1309.class,
                    new class_238(centre, centre).method_1014(30), e -> e != entity)) {
                if (RingMode.spares(entity, ent))
                    continue;
                // ManaDamage is read again for each target and truncated, so 1.7 gives amplifier
                // 1.
                ent.method_6092(new class_1293(TheabyssModMobEffects.ELECTRICITY.getDelegate(), 100,
                        (int) cast.vars().ManaDamage, false, false));
                charged.add(ent);
            }
            if (entity instanceof class_1309 living)
                RingVisuals.electro(level, centre, living, charged);
        }

        // This runs even when cast.server() was null, so cost and wear apply with no target
        // touched.
        cast.durability(TheabyssModItems.RING_OF_ELECTRO.get(), 4)
                .cooldown(360)
                .sound("theabyss:spell_of_teleport")
                .charge(40);
    }
}
