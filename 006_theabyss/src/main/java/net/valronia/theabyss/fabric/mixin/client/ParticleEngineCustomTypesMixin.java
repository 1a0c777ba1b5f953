/*
 * Adds a draw step for the mod's particle render types inside class_702's method_3049, just before
 * its RenderSystem.depthMask call. For each type in AbyssParticleRenderTypes.ALL, it takes that
 * type's queue from field_3830, begins a buffer with the type's method_18130, renders every
 * particle into it and draws the resulting mesh.
 */
package net.valronia.theabyss.fabric.mixin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;
import java.util.Queue;

import net.minecraft.class_1060;
import net.minecraft.class_128;
import net.minecraft.class_129;
import net.minecraft.class_148;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_3999;
import net.minecraft.class_4184;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_757;
import net.minecraft.class_765;
import net.minecraft.class_9801;
import net.valronia.theabyss.client.particle.AbyssParticleRenderTypes;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Renders the particles of the mod's own render types. */
@Mixin(class_702.class)
public abstract class ParticleEngineCustomTypesMixin {

	@Shadow
	@Final
	private Map<class_3999, Queue<class_703>> field_3830;

	@Shadow
	@Final
	private class_1060 field_3831;

	@Inject(method = "method_3049(Lnet/minecraft/class_765;Lnet/minecraft/class_4184;F)V", at = @At(value = "INVOKE",
			target = "Lcom/mojang/blaze3d/systems/RenderSystem;depthMask(Z)V"))
	private void theabyss$renderCustomTypes(class_765 lightTexture, class_4184 camera, float partialTick, CallbackInfo ci) {
		boolean drawn = false;
		for (class_3999 type : AbyssParticleRenderTypes.ALL) {
			Queue<class_703> queue = this.field_3830.get(type);
			// Types with no queue, or an empty one, are skipped before any render state is set.
			if (queue == null || queue.isEmpty())
				continue;
			RenderSystem.setShader(class_757::method_34546);
			class_287 builder = type.method_18130(class_289.method_1348(), this.field_3831);
			// A null builder skips the type and leaves drawn unchanged.
			if (builder == null)
				continue;
			drawn = true;
			for (class_703 particle : queue) {
				try {
					particle.method_3074(builder, camera, partialTick);
				} catch (Throwable throwable) {
					class_128 report = class_128.method_560(throwable, "Rendering Particle");
					class_129 category = report.method_562("Particle being rendered");
					category.method_577("Particle", particle::toString);
					category.method_577("Particle Type", type::toString);
					throw new class_148(report);
				}
			}
			class_9801 mesh = builder.method_60794();
			// Only a non-null mesh from method_60794 is sent to class_286.method_43433.
			if (mesh != null)
				class_286.method_43433(mesh);
		}
		// defaultBlendFunc runs only when at least one builder was begun, so blend state is left
		// untouched when nothing was drawn.
		if (drawn)
			RenderSystem.defaultBlendFunc();
	}
}
