/*
 * Static bridge used by shared client code; each call looks up the implementation again through
 * ClientPlatformHooks.get instead of keeping a reference.
 */
package net.valronia.theabyss.platform.client;

import net.minecraft.class_4184;
import net.valronia.theabyss.platform.services.ClientPlatformHooks;

/**
 * Static bridge forwarding to the installed {@link ClientPlatformHooks} implementation.
 */
public final class ClientHooks {

    private ClientHooks() {}

    /**
     * {@link ClientPlatformHooks#detachedCameraDistance(net.minecraft.class_4184, boolean, float, float)}.
     */
    public static float getDetachedCameraDistance(
            class_4184 camera, boolean backwards, float entityScale, float camDist) {
        // All arguments are forwarded unchanged, and the result is whatever the installed hook
        // computes.
        return ClientPlatformHooks.get().detachedCameraDistance(camera, backwards, entityScale, camDist);
    }
}
