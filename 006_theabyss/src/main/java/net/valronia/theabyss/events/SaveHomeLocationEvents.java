/*
 * Records a server player's position as the home point when they wake up. It sets the home
 * coordinates and the RingOfHome flag in the player's variables, then syncs them to the client.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_3222;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerWakeUpEvent;

@EventBusSubscriber(modid = "theabyss")
public final class SaveHomeLocationEvents {
    private SaveHomeLocationEvents() {
    }

    @SubscribeEvent
    public static void onWakeUp(PlayerWakeUpEvent event) {
        if (event.getEntity() instanceof class_3222 player) {
            TheabyssModVariables.PlayerVariables variables = TheabyssModVariables.getPlayerVariables(player);
            // The current position is stored, not the bed position, so the home is wherever the
            // player stands on waking.
            variables.HomeX = player.method_23317();
            variables.HomeY = player.method_23318();
            variables.HomeZ = player.method_23321();
            variables.RingOfHome = true;
            // Sync runs after every field is set so the client receives the complete new home.
            variables.syncPlayerVariables(player);
        }
    }
}
