/*
 * Fires ServerFabricEvents.datapackSync from class_3324 at two points where it constructs a
 * packet. In method_14570 a joining player triggers it just before the class_2788 is created. In
 * method_14572 it fires just before the class_2790 is created.
 */
package net.valronia.theabyss.fabric.mixin.event.server;

import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_8792;
import net.valronia.theabyss.fabric.event.ServerFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public abstract class PlayerListDatapackSyncMixin {

    @Inject(
        method = "method_14570",
        at = @At(value = "NEW", target = "Lnet/minecraft/class_2788;")
    )
    private void theabyss$datapackSyncJoin(
        class_2535 connection,
        class_3222 player,
        class_8792 cookie,
        CallbackInfo ci
    ) {
        // Only the joining player is passed, so listeners sync that single player. The connection
        // and cookie arguments are not used.
        ServerFabricEvents.datapackSync((class_3324) (Object) this, player);
    }

    // A null player syncs everyone after a reload.
    @Inject(
        method = "method_14572",
        at = @At(value = "NEW", target = "Lnet/minecraft/class_2790;")
    )
    private void theabyss$datapackSyncReload(CallbackInfo ci) {
        ServerFabricEvents.datapackSync((class_3324) (Object) this, null);
    }
}
