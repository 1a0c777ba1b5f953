/*
 * Hooks the return of the class_793 JSON deserializer and passes the built model and its raw JSON
 * to FabricModelExtras.readModel before returning the model.
 */
package net.valronia.theabyss.fabric.mixin.client;

import com.google.gson.JsonElement;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_793;
import net.valronia.theabyss.fabric.client.FabricModelExtras;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Reads the model's render type from its JSON. */
@Mixin(class_793.class_795.class)
public abstract class BlockModelRenderTypeMixin {

	@ModifyReturnValue(method = "method_3451(Lcom/google/gson/JsonElement;Ljava/lang/reflect/Type;Lcom/google/gson/JsonDeserializationContext;)Lnet/minecraft/class_793;",
			at = @At("RETURN"))
	private class_793 theabyss$readRenderType(class_793 model, @Local(argsOnly = true) JsonElement json) {
		// The returned model is always the one vanilla built, so only readModel's side effects
		// carry the JSON data further.
		FabricModelExtras.readModel(model, json);
		return model;
	}
}
