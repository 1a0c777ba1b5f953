/*
 * On a server, rolls a chance and, on success, schedules a burst of slice hits at the use
 * position. Four queued hits at 5, 10, 15 and 20 ticks each spawn particles, deal SLICE_DAMAGE if
 * the target is still alive and play the slice sound. Three more sounds at 7, 12 and 18 ticks fill
 * the gaps, so seven sounds play in all.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModSounds;

/**
 * Slice: with a chance ({@link #CHANCE}, rolled on the server), hits the
 * target several times over a short burst, with sweep particles and slice
 * sounds.
 */
public final class UseSliceEvents {
    /** Chance to slice on a use. */
    private static final float CHANCE = 0.4f;

    /** Damage per slice hit. */
    private static final float SLICE_DAMAGE = 2f;

    /** Hit delays (server ticks after the use). */
    private static final int[] HIT_DELAYS = {5, 10, 15, 20};

    /** Extra slice-sound delays between the hits. */
    private static final int[] SOUND_DELAYS = {7, 12, 18};

    private UseSliceEvents() {}

    public static void execute(class_1936 world, double x, double y, double z, class_1297 target) {
        if (!(world instanceof class_3218 level) || target == null)
            return;
        // nextFloat lies in [0, 1) and rolls of 0.4 or more return, so about 40% of uses slice.
        if (level.method_8409().method_43057() >= CHANCE)
            return;
        // One particle burst marks the slice at once, before the first hit.
        level.method_14199(class_2398.field_11227, x, y, z, 1, 1.0, 2.0, 1.0, 0.1);
        for (int delay : HIT_DELAYS)
            TheabyssMod.queueServerWork(delay, () -> {
                level.method_14199(class_2398.field_11227, x, y, z, 2, 1.0, 2.0, 1.0, 0.1);
                // A target that dies partway through stops taking damage, but the particles and
                // sounds still play at the captured x, y, z.
                if (target.method_5805())
                    target.method_5643(level.method_48963().method_48830(), SLICE_DAMAGE);
                playSliceSound(level, x, y, z);
            });
        for (int delay : SOUND_DELAYS)
            TheabyssMod.queueServerWork(delay,
                    () -> playSliceSound(level, x, y, z));
    }

    private static void playSliceSound(class_3218 level, double x, double y, double z) {
        level.method_8396(null, class_2338.method_49637(x, y, z),
                TheabyssModSounds.BLADE_SLICES.get(), class_3419.field_15254, 1f, 1f);
    }
}
