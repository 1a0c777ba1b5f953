/*
 * Switches a player between the overworld and The Abyss after a short telegraph. On use, the item
 * goes on cooldown at once. On a server, the dream-shift message and the departure sound go out
 * immediately, while the teleport itself is queued on the server work queue for WARP_DELAY ticks.
 * The delayed task looks up the destination level, moves the player to a rounded position with the
 * same facing, re-applies the cooldown and queues a second, shorter task for the arrival sound.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.DreamShiftMessage;
import net.valronia.theabyss.util.AbyssTeleport;

/** Toggles the player between the overworld and The Abyss. */
public final class SwitchRealityEvents {
    /** Re-arm cooldown (600 ticks = 30 seconds). */
    private static final int COOLDOWN = 600;

    /** Ticks between the use and the warp, while the dream-shift effect plays. */
    private static final int WARP_DELAY = 25;

    /**
     * Ticks between the cut and the destination's confirmation chime. 10 ticks
     * ≈ half a second on a full-speed server tick rate.
     */
    private static final int ARRIVAL_SOUND_DELAY = 10;

    /** The Abyss dimension. */
    private static final class_5321<class_1937> THE_ABYSS =
            class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("theabyss:the_abyss"));

    private SwitchRealityEvents() {}

    /**
     * Only players in the overworld or The Abyss get any effect; every other entity or dimension
     * returns before the cooldown is set.
     */
    public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
        if (!(entity instanceof class_1657 player)) return;

        class_5321<class_1937> here = player.method_37908().method_27983();
        // The overworld maps to The Abyss and The Abyss back to the overworld; any other
        // dimension, such as the Nether, gives null.
        class_5321<class_1937> target = here == class_1937.field_25179 ? THE_ABYSS
                : here == THE_ABYSS ? class_1937.field_25179
                : null;
        if (target == null) return;

        // Set at use time so the item cannot start a second switch during the 25-tick telegraph.
        player.method_7357().method_7906(itemstack.method_7909(), COOLDOWN);

        // On a client, or for a player that is not a server player, only the cooldown above takes
        // effect.
        if (player instanceof class_3222 serverPlayer && world instanceof class_3218 level) {
            // Warp the shader on first, land the cut a beat later.
            DreamShiftMessage.send(serverPlayer);
            // Teleport sound on the outgoing side, before the cut.
            level.method_8396(null, class_2338.method_49637(x, y, z),
                    TheabyssModSounds.WARP_ENTERING.get(), class_3419.field_15254, 1.0F, 1.0F);
            // The task captures target, level, serverPlayer and itemstack. The re-applied cooldown
            // is 600 - 25 = 575 ticks, so the item is ready about 600 ticks after the use.
            // Flooring turns x 10.3 and 10.7 into 10.5, while y is rounded with no
            // offset.
            TheabyssMod.queueServerWork(WARP_DELAY, () -> {
                // Look up the destination when the timer fires.
                class_3218 destination = level.method_8503().method_3847(target);
                // Bail if the player died/disconnected during the telegraph.
                if (destination == null || serverPlayer.method_31481()) return;
                // Snap to the block grid, centered on the block.
                AbyssTeleport.level(serverPlayer, destination,
                        Math.floor(serverPlayer.method_23317()) + 0.5,
                        Math.round(serverPlayer.method_23318()),
                        Math.floor(serverPlayer.method_23321()) + 0.5,
                        serverPlayer.method_36454(), serverPlayer.method_36455());
                // Re-apply the rest of the cooldown after the warp.
                serverPlayer.method_7357().method_7906(itemstack.method_7909(), COOLDOWN - WARP_DELAY);
                // Arrival chime once the player's in their new world.
                TheabyssMod.queueServerWork(ARRIVAL_SOUND_DELAY,
                        () -> serverPlayer.method_37908().method_8396(null, serverPlayer.method_24515(),
                                TheabyssModSounds.WARP_ENTERED.get(), class_3419.field_15254, 2.0F, 1.0F));
            });
        }
    }
}
