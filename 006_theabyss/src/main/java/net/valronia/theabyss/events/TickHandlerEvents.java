/*
 * Runs after every player tick and updates the synced player variables. Mana regenerates toward
 * 100, infinite somnium pins it at 100, and the SomniumHandler flag is recomputed. The public
 * one-argument execute runs the same update without an event, and the event argument is never
 * read.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.ring.SomniumUpgrades;

import org.jspecify.annotations.Nullable;

@EventBusSubscriber
public class TickHandlerEvents {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event, event.getEntity());
    }

    public static void execute(class_1297 entity) {
        execute(null, entity);
    }

    private static void execute(@Nullable Event event, class_1297 entity) {
        if (entity == null)
            return;
        // True only when method_5799 is false and, for players, neither method_7337 nor
        // method_7325 holds. Non-player entities need only the first condition.
        boolean somniumHandler = !entity.method_5799()
                && (!(entity instanceof class_1657 player) || (!player.method_7337() && !player.method_7325()));
        TheabyssModVariables.updatePlayerVariables(entity, capability -> {
            // Regen is added while Mana is at most 100, so one tick can overshoot: 99.5 plus a
            // regen of 1 gives 100.5, and regen then stops. A NaN Mana also passes this check.
            if (!(capability.Mana > 100.0))
                capability.Mana += SomniumUpgrades.regenPerTick(capability.ManaRegenUpgrade);
            if (capability.InfiniteSomnium)
                capability.Mana = 100.0;
            capability.SomniumHandler = somniumHandler;
            // The Somnium bar is drawn at the position the SomniumBar options give.
            capability.HudX = ConfigConfiguration.SOMNIUM_XPOS.get();
            capability.HudY = ConfigConfiguration.SOMNIUM_YPOS.get();
            // Syncs on every tick, inside the update callback, after all fields have been written.
            capability.syncPlayerVariables(entity);
        });
    }
}
