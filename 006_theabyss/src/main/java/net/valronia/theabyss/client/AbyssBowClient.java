/*
 * Narrows the field of view while the player is drawing an AbyssBow, in step with how long the
 * draw has been held.
 */
package net.valronia.theabyss.client;

import net.minecraft.class_1657;
import net.minecraft.class_3532;
import net.valronia.theabyss.item.AbyssBowItem;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ComputeFovModifierEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public final class AbyssBowClient {
    private AbyssBowClient() {}

    @SubscribeEvent
    public static void onFov(ComputeFovModifierEvent event) {
        class_1657 player = event.getPlayer();
        if (player.method_6115() && player.method_6030().method_7909() instanceof AbyssBowItem) {
            // Power reaches 1 after 20 ticks of use and is capped there; 10 ticks gives 0.5.
            float power = Math.min(player.method_6048() / 20.0F, 1.0F);
            // Multiplies the current modifier by one minus the eased power times 0.15, so it
            // builds on whatever earlier handlers set instead of replacing it.
            event.setNewFovModifier(event.getNewFovModifier() * (1.0F - class_3532.method_27285(power) * 0.15F));
        }
    }
}
