/*
 * After a model element has been deserialized from JSON, passes the finished class_785 and its
 * source JsonElement to FabricModelExtras.readElement. It then returns that same element object.
 */
package net.valronia.theabyss.fabric.mixin.client;

import com.google.gson.JsonElement;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_785;
import net.valronia.theabyss.fabric.client.FabricModelExtras;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Reads an element's extra light data from its model JSON. */
@Mixin(targets = "net/minecraft/class_785$class_786")
public abstract class BlockElementLightMixin {

	@ModifyReturnValue(method = "method_3406(Lcom/google/gson/JsonElement;Ljava/lang/reflect/Type;Lcom/google/gson/JsonDeserializationContext;)Lnet/minecraft/class_785;",
			at = @At("RETURN"))
	private class_785 theabyss$readLight(class_785 element, @Local(argsOnly = true) JsonElement json) {
		// Runs on every return, so each element this deserializer parses passes through here, and
		// json is the raw element argument.
		FabricModelExtras.readElement(element, json);
		return element;
	}
}
