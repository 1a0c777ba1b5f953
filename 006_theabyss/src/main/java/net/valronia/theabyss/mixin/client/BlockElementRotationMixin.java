/*
 * Wraps method_3410 of class_785$class_786 so that a rotation built by ElementRotations.parse
 * takes the place of the vanilla parse result.
 */
package net.valronia.theabyss.mixin.client;

import com.google.gson.JsonObject;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_789;
import net.valronia.theabyss.client.model.ElementRotations;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "net/minecraft/class_785$class_786")
public abstract class BlockElementRotationMixin {

    @WrapMethod(method = "method_3410(Lcom/google/gson/JsonObject;)Lnet/minecraft/class_789;")
    private class_789 theabyss$freeRotation(JsonObject element, Operation<class_789> original) {
        class_789 free = ElementRotations.parse(element);
        // A null from parse means ElementRotations did not handle this JSON, so the original
        // parser runs on the same element. A non-null result returns at once, and the original is
        // never called.
        return free != null ? free : original.call(element);
    }
}
