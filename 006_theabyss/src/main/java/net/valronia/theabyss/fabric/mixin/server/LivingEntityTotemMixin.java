/*
 * Wraps the living entity's method_6095, which takes a damage source and returns a boolean.
 * AbyssTotemProtection.check gets the entity, the source and the ALWAYS setting, and the vanilla
 * body is passed as a deferred call, so the helper decides whether it runs at all.
 */
package net.valronia.theabyss.fabric.mixin.server;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.valronia.theabyss.item.AbyssTotemProtection;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1309.class)
public abstract class LivingEntityTotemMixin {
    @WrapMethod(method = "method_6095")
    private boolean theabyss$abyssTotems(class_1282 source, Operation<Boolean> original) {
        return AbyssTotemProtection.check((class_1309) (Object) this, source, AbyssTotemProtection.ALWAYS,
            () -> original.call(source));
    }
}
