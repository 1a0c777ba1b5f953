/*
 * Hands the finished tooltip of class_1799's method_7950 to ClientFabricEvents.itemTooltip, with
 * the stack, player and flag, so listeners can add to or change the lines in place.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackEventsMixin {

    /**
     * TAIL is the last return only, the one handing back the built list; earlier returns (a
     * hidden tooltip) give no event.
     */
    @Inject(method = "method_7950", at = @At("TAIL"))
    private void theabyss$itemTooltip(class_1792.class_9635 context, @Nullable class_1657 player, class_1836 flag, CallbackInfoReturnable<List<class_2561>> cir) {
        ClientFabricEvents.itemTooltip(player, flag, (class_1799) (Object) this, cir.getReturnValue());
    }
}
