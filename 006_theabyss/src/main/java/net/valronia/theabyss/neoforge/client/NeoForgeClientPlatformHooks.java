/*
 * Implements the neutral client hook service on NeoForge by delegating each hook to the NeoForge
 * or vanilla API that provides it. The methods keep no state and are independent of one another,
 * so they can be called in any order.
 */
package net.valronia.theabyss.neoforge.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Camera;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.common.Tags;
import net.valronia.theabyss.platform.client.model.DynamicBlockStateModel;
import net.valronia.theabyss.platform.services.ClientPlatformHooks;

/** NeoForge implementation of the neutral client compatibility hooks. */
public final class NeoForgeClientPlatformHooks implements ClientPlatformHooks {
	@Override
	public float cameraRoll(Camera camera) {
		return camera.getRoll();
	}

	@Override
	public float detachedCameraDistance(Camera camera, boolean flipped, float entityScale, float distance) {
		// Lets NeoForge's ClientHooks compute the third-person camera distance from the flip flag,
		// entity scale and base distance.
		return ClientHooks.getDetachedCameraDistance(camera, flipped, entityScale, distance);
	}

	@Override
	public boolean preventFlinch(LivingEntity entity) {
		DamageSource source = entity.getLastDamageSource();
		// Returns true only when the entity has a last damage source whose damage type is in
		// NeoForge's no-flinch tag. With no recorded source, the entity flinches normally.
		return source != null && source.is(Tags.DamageTypes.NO_FLINCH);
	}

	@Override
	public CompletableFuture<AudioStream> soundStream(SoundInstance sound, SoundBufferLibrary library,
			Sound resolved, boolean looping) {
		// Lets the sound instance supply its own stream, so an instance can override how its audio
		// is opened.
		return sound.getStream(library, resolved, looping);
	}

	@Override
	public CompletableFuture<AudioStream> audioStream(SoundInstance sound, SoundBufferLibrary library,
			ResourceLocation id, boolean looping) {
		// Opens the stream by id from the buffer library directly; the sound instance is not
		// consulted.
		return library.getStream(id, looping);
	}

	@Override
	public void matchStencil(RenderTarget source, RenderTarget target) {
		// Enables the stencil on the target only when the source has one and the target lacks it.
		// It never disables a stencil, so a target that already has one is left unchanged.
		if (source.isStencilEnabled() && !target.isStencilEnabled())
			target.enableStencil();
	}

	@Override
	public BakedModel dynamicModel(DynamicBlockStateModel model) {
		// Returns a new NeoForge adapter around the neutral model on every call.
		return new NeoForgeDynamicBlockStateModel(model);
	}
}
