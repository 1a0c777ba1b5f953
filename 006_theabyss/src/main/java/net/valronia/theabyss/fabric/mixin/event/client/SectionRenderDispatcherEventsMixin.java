/*
 * Notifies ClientFabricEvents each time the class_846.class_851 task calls
 * class_6850.method_39969, passing the level and the section's method_19767 value.
 */
package net.valronia.theabyss.fabric.mixin.event.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1937;
import net.minecraft.class_4076;
import net.minecraft.class_6850;
import net.minecraft.class_846;
import net.minecraft.class_853;
import net.valronia.theabyss.fabric.event.ClientFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_846.class_851.class)
public abstract class SectionRenderDispatcherEventsMixin {
    /**
     * The event fires before the original call, so listener work happens before the original
     * method runs; the original result is returned untouched.
     */
    @WrapOperation(
            method = "method_3674",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_6850;method_39969(Lnet/minecraft/class_1937;Lnet/minecraft/class_4076;)Lnet/minecraft/class_853;"
            )
    )
    private class_853 theabyss$sectionGeometry(class_6850 cache, class_1937 level, class_4076 section, Operation<class_853> original) {
        ClientFabricEvents.sectionGeometry(level, section.method_19767());
        return original.call(cache, level, section);
    }
}
