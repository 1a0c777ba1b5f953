/*
 * Runs at the end of method_14226 for each server player and compares the flight attribute with
 * its value from the previous run. A grounding only fires on an on-to-off change, so a player
 * whose attribute stays off is never touched again.
 */
package net.valronia.theabyss.fabric.mixin.server;

import net.minecraft.class_3222;
import net.valronia.theabyss.fabric.server.FabricAttributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerCreativeFlightMixin {
    /**
     * Whether the flight attribute was on at the previous tick.
     */
    @Unique
    private boolean theabyss$attributeFlight = true;

    /**
     * Stops a player's flight on the tick the flight attribute is lost, unless
     * the abilities still allow flying, and resyncs the abilities.
     */
    @Inject(method = "method_14226", at = @At("TAIL"))
    private void theabyss$dropAttributeFlight(CallbackInfo ci) {
        // Example: last run true, now false, flying true, may-fly false, so flying is cleared and
        // the abilities are resent by method_7355. The field starts true, so a player who has
        // neither attribute nor may-fly and is flying gets grounded on the first run.
        class_3222 player = (class_3222) (Object) this;
        boolean attribute = FabricAttributes.attributeFlight(player);
        if (theabyss$attributeFlight && !attribute
                && player.method_31549().field_7479 && !player.method_31549().field_7478) {
            player.method_31549().field_7479 = false;
            player.method_7355();
        }
        // This is stored only after the comparison, so the next run sees this run's value as the
        // previous state.
        theabyss$attributeFlight = attribute;
    }
}
