/*
 * Keeps an effect topped up on a server player whose inventory holds the item, and grants two
 * advancements on every call. The effect is reapplied only when it is missing, weaker, or about to
 * run out, so most ticks leave it untouched.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

/**
 * Keeps the Phantom Soul debuff alive while the item sits in the player's
 * inventory and grants the related advancements.
 */
public final class PhantomSoulItemItemInInventoryTickEvents {
    private static final int UNLUCK_LEVEL = 1;
    private static final int UNLUCK_TICKS = 20;
    /**
     * 20 / 4 = 5 ticks: the effect is renewed once 5 or fewer ticks remain.
     */
    private static final int REFRESH_BELOW = UNLUCK_TICKS / 4;

    private PhantomSoulItemItemInInventoryTickEvents() {
    }

    public static void execute(class_1297 entity) {
        if (!(entity instanceof class_3222 player)) {
            return;
        }

        class_1293 unluck = player.method_6112(class_1294.field_5908);
        // Example: amplifier 1 with 12 ticks left is kept; with 4 ticks left it is renewed to 20.
        // An amplifier above 1 is never replaced here.
        if (unluck == null || unluck.method_5578() < UNLUCK_LEVEL || (unluck.method_5578() == UNLUCK_LEVEL && unluck.method_5584() <= REFRESH_BELOW)) {
            player.method_6092(new class_1293(class_1294.field_5908, UNLUCK_TICKS, UNLUCK_LEVEL));
        }

        // Called every tick, so grant is expected to tolerate advancements already earned.
        TheAbyssAdvGrantEvents.grant(player, "theabyss:ore_adv");
        TheAbyssAdvGrantEvents.grant(player, "theabyss:phantom_ingot_adv");
    }
}
