/*
 * Hands the class_1792.method_7884 call made in class_1799.method_7981 to
 * LevelFabricEvents.placeItem, together with the stack itself, the item, the context and the
 * original Operation; placeItem's result then replaces the call's result.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.valronia.theabyss.fabric.event.LevelFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1799.class)
public abstract class ItemPlaceEventMixin {
    @WrapOperation(method = "method_7981", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1792;method_7884(Lnet/minecraft/class_1838;)Lnet/minecraft/class_1269;"))
    private class_1269 theabyss$placeEvent(class_1792 item, class_1838 context, Operation<class_1269> original) {
        // The double cast turns the mixin's this into the class_1799 instance it is applied to.
        return LevelFabricEvents.placeItem((class_1799) (Object) this, item, context, original);
    }
}
