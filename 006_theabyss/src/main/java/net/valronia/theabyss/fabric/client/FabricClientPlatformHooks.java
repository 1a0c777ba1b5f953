/*
 * Implements the client platform hooks for Fabric, mostly as pass-throughs. Camera roll comes from
 * FabricCameraRoll's shared value, and the detached camera distance is returned unchanged.
 * Flinching is never prevented, stencil matching does nothing, and dynamic models are wrapped for
 * Fabric.
 */
package net.valronia.theabyss.fabric.client;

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
import net.valronia.theabyss.platform.services.ClientPlatformHooks;

/** Fabric backings for the {@link ClientPlatformHooks} probes (stock behavior where Fabric has none). */
public final class FabricClientPlatformHooks implements ClientPlatformHooks {
    @Override
    public float cameraRoll(class_4184 camera) {
        return FabricCameraRoll.get(camera);
    }

    @Override
    public float detachedCameraDistance(class_4184 camera, boolean flipped, float entityScale, float distance) {
        return distance;
    }

    @Override
    public boolean preventFlinch(class_1309 entity) {
        return false;
    }

    @Override
    public CompletableFuture<class_4234> soundStream(class_1113 sound, class_4237 library,
            class_1111 resolved, boolean looping) {
        // Uses resolved.method_4766() as the id, then opens the stream exactly as audioStream
        // does.
        return sound.getAudioStream(library, resolved.method_4766(), looping);
    }

    @Override
    public CompletableFuture<class_4234> audioStream(class_1113 sound, class_4237 library,
            class_2960 id, boolean looping) {
        return sound.getAudioStream(library, id, looping);
    }

    @Override
    public void matchStencil(class_276 source, class_276 target) {
        // No-op on Fabric.
    }

    @Override
    public class_1087 dynamicModel(DynamicBlockStateModel model) {
        // Every call wraps the common model in a new FabricDynamicBlockStateModel; nothing is
        // cached.
        return new FabricDynamicBlockStateModel(model);
    }
}
