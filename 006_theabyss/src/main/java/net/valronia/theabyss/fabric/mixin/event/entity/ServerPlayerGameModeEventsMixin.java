/*
 * Hooks the server-side block and item actions of class_3225 into PlayerFabricEvents and
 * LevelFabricEvents, letting a true hook result cancel the action. Right-click on a block uses the
 * same two-point pattern as the client: the first injection calls the hook and stores its result
 * in a @Share slot, and the second only reads it to decide on the item part. The shadowed fields
 * supply the level, game mode and player that the hooks receive.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2846;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.event.LevelFabricEvents;
import net.valronia.theabyss.fabric.event.PlayerFabricEvents;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public abstract class ServerPlayerGameModeEventsMixin {
    /**
     * field_14007, field_14005 and field_14008 are passed in that order to
     * LevelFabricEvents.breakBlock, and field_14008 alone to the left-click hook.
     */
    @Shadow
    protected class_3218 field_14007;
    @Shadow
    @Final
    protected class_3222 field_14008;
    @Shadow
    private class_1934 field_14005;

    /**
     * Injected at HEAD, so a true result drops the whole method_14263 call; maxY and sequence are
     * not passed to the hook.
     */
    @Inject(method = "method_14263", at = @At("HEAD"), cancellable = true)
    private void theabyss$leftClickBlock(class_2338 pos, class_2846.class_2847 action, class_2350 direction, int maxY, int sequence, CallbackInfo ci) {
        if (PlayerFabricEvents.leftClickBlock(this.field_14008, pos))
            ci.cancel();
    }

    /**
     * The block state is read with method_8320 before the method body runs, so the hook sees the
     * block as it was before the break. A true result returns false.
     */
    @Inject(method = "method_14266", at = @At("HEAD"), cancellable = true)
    private void theabyss$breakBlock(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        if (LevelFabricEvents.breakBlock(this.field_14007, this.field_14005, this.field_14008, pos, this.field_14007.method_8320(pos)))
            cir.setReturnValue(false);
    }

    /**
     * Runs before the first method_7947 call in method_14256; a true result returns field_5811.
     */
    @Inject(
        method = "method_14256", cancellable = true,
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7947()I", ordinal = 0)
    )
    private void theabyss$rightClickItem(class_3222 player, class_1937 level, class_1799 stack, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (PlayerFabricEvents.rightClickItem(player, hand))
            cir.setReturnValue(class_1269.field_5811);
    }

    /**
     * Runs at the first read of field_14005 in method_14262. The result is stored before the
     * cancel check so that the later injection can reuse it.
     */
    @Inject(
        method = "method_14262", cancellable = true,
        at = @At(value = "FIELD", target = "Lnet/minecraft/class_3225;field_14005:Lnet/minecraft/class_1934;", opcode = Opcodes.GETFIELD, ordinal = 0)
    )
    private void theabyss$rightClickBlock(class_3222 player, class_1937 level, class_1799 stack, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir, @Share("theabyssRightClick") LocalRef<PlayerFabricEvents.RightClick> click) {
        PlayerFabricEvents.RightClick result = PlayerFabricEvents.rightClickBlock(player, hand, hit.method_17777());
        click.set(result);
        if (result.canceled())
            cir.setReturnValue(class_1269.field_5811);
    }

    /**
     * Runs at the third method_7960 call. The slot is null if the first handler did not run, hence
     * the check, and only TriState.FALSE stops the method.
     */
    @Inject(
        method = "method_14262", cancellable = true,
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7960()Z", ordinal = 2)
    )
    private void theabyss$rightClickBlockItem(class_3222 player, class_1937 level, class_1799 stack, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir, @Share("theabyssRightClick") LocalRef<PlayerFabricEvents.RightClick> click) {
        PlayerFabricEvents.RightClick result = click.get();
        if (result != null && result.useItem() == TriState.FALSE)
            cir.setReturnValue(class_1269.field_5811);
    }
}
