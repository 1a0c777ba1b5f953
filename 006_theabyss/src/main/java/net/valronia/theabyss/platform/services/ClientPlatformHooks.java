/*
 * Holds the loader-supplied implementation of client-only operations: camera roll and distance,
 * hurt-flinch suppression, sound streams, stencil matching between render targets and wrapping
 * dynamic block-state models as baked models. install must run before get, which otherwise throws
 * IllegalStateException. The instance sits in a volatile field of the nested Instance class, so it
 * is visible across threads.
 */
package net.valronia.theabyss.platform.services;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1087;
import net.minecraft.class_1111;
import net.minecraft.class_1113;
import net.minecraft.class_1309;
import net.minecraft.class_276;
import net.minecraft.class_2960;
import net.minecraft.class_4184;
import net.minecraft.class_4234;
import net.minecraft.class_4237;
import net.valronia.theabyss.platform.client.model.DynamicBlockStateModel;

import org.jspecify.annotations.Nullable;

/**
 * Loader-supplied client surface — the loader-specific calls the client code routes through.
 */
public interface ClientPlatformHooks {

    /**
     * The field is read once into a local, so the check and the return cannot see two different
     * installs.
     */
    static ClientPlatformHooks get() {
        ClientPlatformHooks hooks = Instance.hooks;
        if (hooks == null) throw new IllegalStateException("The Abyss client hooks were not installed by the loader");
        return hooks;
    }

    /**
     * Installs the hooks. Called by the mod's loader integration.
     */
    static void install(final ClientPlatformHooks hooks) {
        // Replaces any earlier hooks; installing null makes get throw again.
        Instance.hooks = hooks;
    }

    /**
     * @return the camera roll, in degrees
     */
    float cameraRoll(class_4184 camera);

    /**
     * @return the detached-camera distance
     */
    float detachedCameraDistance(class_4184 camera, boolean reversed, float startingDistance, float partialTick);

    /**
     * Whether to cancel the living entity's hurt-flinch.
     */
    boolean preventFlinch(class_1309 livingEntity);

    /**
     * Opens the audio stream for a sound.
     */
    CompletableFuture<class_4234> soundStream(class_1113 instance, class_4237 loader, class_1111 sound, boolean looping);

    /**
     * Opens the audio stream for a sound resource.
     */
    CompletableFuture<class_4234> audioStream(class_1113 instance, class_4237 loader, class_2960 resource, boolean looping);

    /**
     * Matches the destination target's stencil to the source's.
     */
    void matchStencil(class_276 source, class_276 destination);

    /**
     * Wraps a dynamic block-state model as a baked model.
     */
    class_1087 dynamicModel(DynamicBlockStateModel model);

    /**
     * A separate class is needed because an interface field would be final and could not be set by
     * install.
     */
    final class Instance {

        private static volatile @Nullable ClientPlatformHooks hooks;

        private Instance() {}
    }
}
