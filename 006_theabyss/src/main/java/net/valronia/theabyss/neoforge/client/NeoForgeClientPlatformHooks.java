/*
 * Implements the neutral client hook service on NeoForge by delegating each hook to the NeoForge
 * or vanilla API that provides it. The methods keep no state and are independent of one another,
 * so they can be called in any order.
 */
package net.valronia.theabyss.neoforge.client;

import net.minecraft.class_276;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_4184;
import net.minecraft.class_1087;
import net.minecraft.class_1111;
import net.minecraft.class_1113;
import net.minecraft.class_4234;
import net.minecraft.class_4237;
import net.minecraft.class_2960;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.common.Tags;
import net.valronia.theabyss.platform.client.model.DynamicBlockStateModel;
import net.valronia.theabyss.platform.services.ClientPlatformHooks;

/** NeoForge implementation of the neutral client compatibility hooks. */
public final class NeoForgeClientPlatformHooks implements ClientPlatformHooks {
	@Override
	public float cameraRoll(class_4184 camera) {
		return camera.getRoll();
	}

	@Override
	public float detachedCameraDistance(class_4184 camera, boolean flipped, float entityScale, float distance) {
		// Lets NeoForge's ClientHooks compute the third-person camera distance from the flip flag,
		// entity scale and base distance.
		return ClientHooks.getDetachedCameraDistance(camera, flipped, entityScale, distance);
	}

	@Override
	public boolean preventFlinch(class_1309 entity) {
		class_1282 source = entity.method_6081();
		// Returns true only when the entity has a last damage source whose damage type is in
		// NeoForge's no-flinch tag. With no recorded source, the entity flinches normally.
		return source != null && source.method_48789(Tags.DamageTypes.NO_FLINCH);
	}

	@Override
	public CompletableFuture<class_4234> soundStream(class_1113 sound, class_4237 library,
			class_1111 resolved, boolean looping) {
		// Lets the sound instance supply its own stream, so an instance can override how its audio
		// is opened.
		return sound.getStream(library, resolved, looping);
	}

	@Override
	public CompletableFuture<class_4234> audioStream(class_1113 sound, class_4237 library,
			class_2960 id, boolean looping) {
		// Opens the stream by id from the buffer library directly; the sound instance is not
		// consulted.
		return library.method_19744(id, looping);
	}

	@Override
	public void matchStencil(class_276 source, class_276 target) {
		// Enables the stencil on the target only when the source has one and the target lacks it.
		// It never disables a stencil, so a target that already has one is left unchanged.
		if (source.isStencilEnabled() && !target.isStencilEnabled())
			target.enableStencil();
	}

	@Override
	public class_1087 dynamicModel(DynamicBlockStateModel model) {
		// Returns a new NeoForge adapter around the neutral model on every call.
		return new NeoForgeDynamicBlockStateModel(model);
	}
}
