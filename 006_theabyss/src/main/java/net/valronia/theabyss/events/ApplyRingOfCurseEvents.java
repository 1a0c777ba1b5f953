/*
 * Casts the Curse ritual at a cost of 50, given literally both to RingCast.start and to charge. On
 * a server level it gives a class_1309 caster two effects for 400 at amplifier 1 and draws the
 * curse visual. It then puts four effects on every class_1309 near the cast point that
 * RingMode.spares does not exempt. Three of those four use ManaDamage, truncated to int, as their
 * amplifier. Each cast costs 4 durability and sets a 2000 cooldown.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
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

public class ApplyRingOfCurseEvents {

    public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
        class_243 centre = new class_243(x, y, z);

        RingCast cast = RingCast.start(world, entity, itemstack, 50, centre);
        if (cast == null)
            return;
        class_3218 level = cast.server();
        if (level != null) {
            if (entity instanceof class_1309 living) {
                living.method_6092(new class_1293(class_1294.field_5910, 400, 1, false, false));
                living.method_6092(
                        new class_1293(TheabyssModMobEffects.CURSED_AURA.getDelegate(), 400, 1, false, false));
                RingVisuals.curse(level, centre, living);
            }

            // Truncated once for all targets, so 2.9 gives amplifier 2. An upgrade below 1 gives
            // amplifier 0 for those three effects.
            int lvl = (int) cast.vars().ManaDamage;
            // A zero-size box at the centre grown by 200 on each side makes the search a 400-wide
            // cube, not a sphere. The caster is excluded by reference.
            for (class_1309 ent : level.method_8390(class_1309.class,
                    new class_238(centre, centre).method_1014(200), e -> e != entity)) {
                if (RingMode.spares(entity, ent))
                    continue;
                ent.method_6092(new class_1293(class_1294.field_5909, 400, 1, false, false));
                ent.method_6092(new class_1293(class_1294.field_5903, 400, lvl, false, false));
                ent.method_6092(new class_1293(class_1294.field_5911, 400, lvl, false, false));
                ent.method_6092(new class_1293(TheabyssModMobEffects.CURSE.getDelegate(), 400, lvl, false, false));
            }
        }

        // Wear, cooldown, sound and charge run on every accepted cast, even when cast.server() was
        // null.
        cast.durability(TheabyssModItems.RING_OF_CURSE.get(), 4)
                .cooldown(2000)
                .sound("theabyss:spell_of_curse", centre, 1, RingVisuals.castPitch(entity.method_59922()))
                .charge(50);
    }
}
