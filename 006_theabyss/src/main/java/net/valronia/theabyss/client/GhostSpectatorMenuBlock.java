/*
 * Swallows all key input on the client while the local player is a spectator under the ghost
 * effect; blocks is public so other code can test the same state.
 */
package net.valronia.theabyss.client;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_746;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/** While the player is a ghost spectator, every key's queued clicks are drained each client tick, so no press can fire. */
@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public final class GhostSpectatorMenuBlock {
    private GhostSpectatorMenuBlock() {}

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        // No player, as before a world is joined, means nothing is blocked.
        if (!blocks(player)) return;
        class_315 options = mc.field_1690;
        for (class_304 key : options.field_1839) {
            // Each call consumes one queued click, so looping until it returns false empties that
            // key's queue.
            while (key.method_1436()) {}
        }
    }

    /** True while the player is a spectator with the ghost effect. */
    public static boolean blocks(class_746 player) {
        return player != null && player.method_7325() && player.method_6059(TheabyssModMobEffects.GHOST.getDelegate());
    }
}
