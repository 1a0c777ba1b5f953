/*
 * Two injections into the same class_1309 method share one boolean through @Share. The HEAD
 * injector records whether the consumed stack's item is an AbyssDrinkItem, and the later wrapper
 * reads that flag to choose the game event it passes on. Because the HEAD injection runs before
 * the method body, the flag is always set before the wrapper reads it.
 */
package net.valronia.theabyss.mixin.blocks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4174;
import net.minecraft.class_5712;
import net.minecraft.class_6880;
import net.valronia.theabyss.item.AbyssDrinkItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityDrinkEventMixin {
    @Inject(
            method = "method_18866(Lnet/minecraft/class_1937;Lnet/minecraft/class_1799;Lnet/minecraft/class_4174;)Lnet/minecraft/class_1799;",
            at = @At("HEAD"))
    private void theabyss$rememberDrink(class_1937 level, class_1799 food, class_4174 properties, CallbackInfoReturnable<class_1799> cir, @Share("theabyssDrink") LocalBooleanRef drink) {
        // The flag is recomputed on every entry, so a value from an earlier call never carries
        // into the next one.
        drink.set(food.method_7909() instanceof AbyssDrinkItem);
    }

    // Abyss drinks swap the consumption game event for the drinking one;
    // other events pass through unchanged
    @WrapOperation(
            method = "method_18866(Lnet/minecraft/class_1937;Lnet/minecraft/class_1799;Lnet/minecraft/class_4174;)Lnet/minecraft/class_1799;",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1309;method_32876(Lnet/minecraft/class_6880;)V"))
    private void theabyss$drinkGameEvent(class_1309 entity, class_6880<class_5712> event, Operation<Void> original, @Share("theabyssDrink") LocalBooleanRef drink) {
        // With the flag false, or with any event other than field_28735, the argument is forwarded
        // as received. Only a drink stack together with field_28735 becomes field_28734.
        original.call(entity, drink.get() && event == class_5712.field_28735 ? class_5712.field_28734 : event);
    }
}
