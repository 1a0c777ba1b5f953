/*
 * Wraps each class_2960.method_60656 call made in class_280's constructor and in method_16036.
 * FabricNamespacedPaths.resolve gets the first chance to turn the string, with the
 * shaders/program/ prefix, into an identifier.
 */
package net.valronia.theabyss.fabric.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_280;
import net.minecraft.class_2960;
import net.valronia.theabyss.fabric.client.FabricNamespacedPaths;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Lets shader program paths name another namespace, as in the post chain. */
@Mixin(class_280.class)
public abstract class EffectInstanceNamespaceMixin {

	@WrapOperation(method = { "<init>", "method_16036" }, at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_2960;method_60656(Ljava/lang/String;)Lnet/minecraft/class_2960;"))
	private static class_2960 theabyss$namespacedProgram(String path, Operation<class_2960> original) {
		class_2960 namespaced = FabricNamespacedPaths.resolve("shaders/program/", path);
		// A null from resolve means this path is not handled here, so the original call parses it
		// as before.
		return namespaced != null ? namespaced : original.call(path);
	}
}
