/*
 * Opens a RingCast at cost 15. On a server level it gives every class_1309 in the bubble that
 * RingMode does not spare an effect for 200 at amplifier 1, and collects those entities for the
 * visual. A class_3222 caster also starts EagleBossTracker for 200. Wear of 1, a 400 cooldown and
 * the sound then run on every accepted cast.
 */
package net.valronia.theabyss.events;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.ring.EagleBossTracker;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

/**
 * Eagle: reveals everything in a 50-block bubble around the cast point
 * for ten seconds and starts the boss tracker for a casting player.
 */
public class ApplyRingOfEagleEvents {

    public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
        class_243 centre = new class_243(x, y, z);

        RingCast cast = RingCast.start(world, entity, itemstack, 15, centre);
        if (cast == null)
            return;
        class_3218 level = cast.server();

        if (level != null) {
            // Glow every creature in the bubble that the ring does not spare.
            List<class_1309> hit = new ArrayList<>();
            // The bubble is the point's box grown by 50 on each side, a 100-wide cube. The caster
            // is excluded by reference before spares is asked.
            for (class_1309 ent : level.method_8390(class_1309.class,
                    new class_238(centre, centre).method_1014(50), e -> e != entity)) {
                if (RingMode.spares(entity, ent))
                    continue;
                ent.method_6092(new class_1293(class_1294.field_5912, 200, 1, false, false));
                hit.add(ent);
            }
            // The visual is drawn only for a class_1309 caster, but it receives the full hit list,
            // which may be empty.
            if (entity instanceof class_1309 living)
                RingVisuals.eagle(level, centre, living, hit);
            // The tracker gets 200, the same figure as the effect duration above.
            if (entity instanceof class_3222 wielder)
                EagleBossTracker.start(wielder, 200);
        }

        // Only the sound id is passed here, with no position, volume or pitch, unlike Curse and
        // Blackstrike.
        cast.durability(TheabyssModItems.RING_OF_EAGLE.get(), 1)
                .cooldown(400)
                .sound("theabyss:spell_of_teleport")
                .charge(15);
    }
}
