/*
 * Does two jobs on class_793. It implements FabricBlockModelParent by returning the shadowed
 * field_4253. It also hooks face baking so that every baked class_777 passes through
 * FabricModelExtras.bakeFace with its source element and face direction. Whatever bakeFace returns
 * replaces the quad, so bakeFace decides the final face.
 */
package net.valronia.theabyss.fabric.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_2350;
import net.minecraft.class_777;
import net.minecraft.class_785;
import net.minecraft.class_793;
import net.valronia.theabyss.fabric.client.FabricBlockModelParent;
import net.valronia.theabyss.fabric.client.FabricModelExtras;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/** Exposes the model parent and applies the element's extra light data to baked faces. */
@Mixin(class_793.class)
public abstract class BlockModelLightMixin implements FabricBlockModelParent {

	@Shadow
	protected @Nullable class_793 field_4253;

	/**
	 * May return null: a model whose field_4253 is unset gives null here, so callers must check
	 * for it.
	 */
	@Override
	public @Nullable class_793 theabyss$parent() {
		return this.field_4253;
	}

	@ModifyReturnValue(method = "method_3447(Lnet/minecraft/class_785;Lnet/minecraft/class_783;Lnet/minecraft/class_1058;Lnet/minecraft/class_2350;Lnet/minecraft/class_3665;)Lnet/minecraft/class_777;",
			at = @At("RETURN"))
	private static class_777 theabyss$bakeLight(class_777 quad, @Local(argsOnly = true) class_785 element,
			@Local(argsOnly = true) class_2350 facing) {
		return FabricModelExtras.bakeFace(quad, element, facing);
	}
}
