/*
 * Wraps the class_2960.method_60656 calls inside class_279's method_1257.
 * FabricNamespacedPaths.resolve, given the textures/effect/ prefix, gets the first chance to
 * supply the identifier.
 */
package net.valronia.theabyss.fabric.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.valronia.theabyss.fabric.client.FabricNamespacedPaths;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Lets post chain texture paths name another namespace.
 */
@Mixin(class_279.class)
public abstract class PostChainNamespaceMixin {

	@WrapOperation(method = "method_1257", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_2960;method_60656(Ljava/lang/String;)Lnet/minecraft/class_2960;"))
	private class_2960 theabyss$namespacedTexture(String path, Operation<class_2960> original) {
		class_2960 namespaced = FabricNamespacedPaths.resolve("textures/effect/", path);
		// When resolve returns null, the string goes to the original call, so paths it does not
		// handle keep vanilla parsing.
		return namespaced != null ? namespaced : original.call(path);
	}
}
