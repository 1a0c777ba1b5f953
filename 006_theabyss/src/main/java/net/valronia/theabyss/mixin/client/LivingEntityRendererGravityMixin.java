/*
 * Rewrites the head yaw and pitch that class_922.method_4054 passes to the model's method_2819 and
 * to each layer's method_4199. For a class_1309, both values go through GravityClient.headYaw and
 * headPitch; any other entity keeps the original arguments. Both wraps apply the same rule, so the
 * model and every layer receive matching head angles.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraft.class_922;
import net.valronia.theabyss.client.gravity.GravityClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Wraps the renderer's head-angle calls (model and layers) and substitutes the gravity-adjusted
 * head yaw and pitch for living entities. Shadow and fire are handled in
 * {@link EntityRenderDispatcherSuppressionMixin}.
 */
@Mixin(class_922.class)
public abstract class LivingEntityRendererGravityMixin {

	/**
	 * Only the last two float arguments are replaced. Limb swing, swing amount and age pass
	 * through unchanged.
	 */
	@WrapOperation(method = "method_4054(Lnet/minecraft/class_1309;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_583;method_2819(Lnet/minecraft/class_1297;FFFFF)V"))
	private void theabyss$gravityHeadModel(class_583<class_1297> model, class_1297 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, Operation<Void> original) {
		// The instanceof check is needed because the wrapped call is typed for class_1297, while
		// GravityClient's head methods are given a class_1309.
		if (entity instanceof class_1309 living)
			original.call(model, entity, limbSwing, limbSwingAmount, ageInTicks, GravityClient.headYaw(living, netHeadYaw), GravityClient.headPitch(living, headPitch));
		else
			original.call(model, entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
	}

	/**
	 * This wraps every method_4199 call site in method_4054, so each layer drawn there gets the
	 * same substitution as the model.
	 */
	@WrapOperation(method = "method_4054(Lnet/minecraft/class_1309;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3887;method_4199(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_1297;FFFFFF)V"))
	private void theabyss$gravityHeadLayers(class_3887<class_1297, class_583<class_1297>> layer, class_4587 poseStack, class_4597 buffers, int packedLight, class_1297 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, Operation<Void> original) {
		// Mirrors the model wrap. If the two differed, layers would draw with a head angle that no
		// longer matches the model's.
		if (entity instanceof class_1309 living)
			original.call(layer, poseStack, buffers, packedLight, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, GravityClient.headYaw(living, netHeadYaw), GravityClient.headPitch(living, headPitch));
		else
			original.call(layer, poseStack, buffers, packedLight, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
	}
}
