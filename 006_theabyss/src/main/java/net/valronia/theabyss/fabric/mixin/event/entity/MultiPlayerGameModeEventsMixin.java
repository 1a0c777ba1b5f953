/*
 * Routes the client-side block, item and attack actions of class_636 through PlayerFabricEvents
 * hooks, so that a true result from a hook stops the action. Left-click handling spans two
 * handlers: theabyss$leftClick records in theabyss$startCanceled whether the hook refused the
 * start of a break, and theabyss$leftClickPrediction later reads that flag, clears it and swaps in
 * a packet of its own. Right-click on a block runs its hook once per call and passes the result
 * between two injection points through a MixinExtras @Share slot. Left-click hooks read the player
 * from field_3712.field_1724 and are skipped when it is null.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2596;
import net.minecraft.class_2680;
import net.minecraft.class_2846;
import net.minecraft.class_2886;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.event.PlayerFabricEvents;

import org.apache.commons.lang3.mutable.MutableObject;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public abstract class MultiPlayerGameModeEventsMixin {
    /**
     * Only read to reach field_1724, the player that the left-click hooks receive.
     */
    @Shadow
    @Final
    private class_310 field_3712;

    // Set when the start of a block break was canceled, so the next prediction packet aborts it
    @Unique
    private boolean theabyss$startCanceled;

    /**
     * Wraps every call to method_2899 made from method_41936 and method_41935. When the hook
     * returns true, that call is skipped and false is returned in its place; otherwise the
     * original call runs with the same arguments.
     */
    @WrapOperation(method = {"method_41936", "method_41935"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_636;method_2899(Lnet/minecraft/class_2338;)Z"))
    private boolean theabyss$creativeLeftClick(class_636 gameMode, class_2338 pos, Operation<Boolean> original) {
        class_746 player = this.field_3712.field_1724;
        // The null check comes first, so the hook never gets a null player, and with no player the
        // original call always runs.
        if (player != null && PlayerFabricEvents.leftClickBlock(player, pos))
            return false;
        return original.call(gameMode, pos);
    }

    /**
     * Runs just before the second (ordinal = 1) call to method_8320 in method_2910 and never
     * cancels. The flag is assigned on every pass, so a false result also clears a value left over
     * from an earlier canceled start.
     */
    @Inject(method = "method_2910", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_8320(Lnet/minecraft/class_2338;)Lnet/minecraft/class_2680;", ordinal = 1))
    private void theabyss$leftClick(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir) {
        class_746 player = this.field_3712.field_1724;
        this.theabyss$startCanceled = player != null && PlayerFabricEvents.leftClickBlock(player, pos);
    }

    /**
     * Wraps all of method_41930. Only theabyss$leftClick sets the flag, and it is cleared here on
     * first use, so each canceled start replaces at most one packet.
     */
    @WrapMethod(method = "method_41930")
    private class_2596<?> theabyss$leftClickPrediction(class_2680 state, class_2338 pos, class_2350 direction, int sequence, Operation<class_2596<?>> original) {
        if (this.theabyss$startCanceled) {
            this.theabyss$startCanceled = false;
            // The same position, face and sequence number are reused, so the substitute differs
            // from the original only in its action.
            return new class_2846(class_2846.class_2847.field_12971, pos, direction, sequence);
        }
        return original.call(state, pos, direction, sequence);
    }

    /**
     * Runs at the third read (ordinal = 2) of field_3715 in method_2902. A true hook result makes
     * the method return true at once, skipping everything after that read.
     */
    @Inject(method = "method_2902", at = @At(value = "FIELD", target = "Lnet/minecraft/class_636;field_3715:F", opcode = Opcodes.GETFIELD, ordinal = 2), cancellable = true)
    private void theabyss$leftClickHold(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir) {
        class_746 player = this.field_3712.field_1724;
        if (player != null && PlayerFabricEvents.leftClickBlock(player, pos))
            cir.setReturnValue(true);
    }

    /**
     * Runs at the first read of field_3719 in method_41934. The result is stored in the shared
     * "theabyssRightClick" slot before the cancel check, so theabyss$rightClickBlockItem can use
     * it without calling the hook a second time.
     */
    @Inject(
        method = "method_41934", cancellable = true,
        at = @At(value = "FIELD", target = "Lnet/minecraft/class_636;field_3719:Lnet/minecraft/class_1934;", opcode = Opcodes.GETFIELD, ordinal = 0)
    )
    private void theabyss$rightClickBlock(class_746 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir, @Share("theabyssRightClick") LocalRef<PlayerFabricEvents.RightClick> click) {
        PlayerFabricEvents.RightClick result = PlayerFabricEvents.rightClickBlock(player, hand, hit.method_17777());
        click.set(result);
        if (result.canceled())
            cir.setReturnValue(class_1269.field_5811);
    }

    /**
     * Runs at the third call to method_7960 in the same method. The slot is still null if the
     * earlier handler did not run on this call, hence the check. Only TriState.FALSE stops the
     * method; any other value lets it continue.
     */
    @Inject(
        method = "method_41934", cancellable = true,
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7960()Z", ordinal = 2)
    )
    private void theabyss$rightClickBlockItem(class_746 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir, @Share("theabyssRightClick") LocalRef<PlayerFabricEvents.RightClick> click) {
        PlayerFabricEvents.RightClick result = click.get();
        if (result != null && result.useItem() == TriState.FALSE)
            cir.setReturnValue(class_1269.field_5811);
    }

    @Inject(
        method = "method_41929", cancellable = true,
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7913(Lnet/minecraft/class_1937;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1271;")
    )
    private void theabyss$rightClickItem(class_1268 hand, class_1657 player, MutableObject<class_1269> interactionResult, int sequence, CallbackInfoReturnable<class_2596<?>> cir, @Local class_2886 packet) {
        if (PlayerFabricEvents.rightClickItem(player, hand)) {
            interactionResult.setValue(class_1269.field_5811);
            cir.setReturnValue(packet);
        }
    }
}
