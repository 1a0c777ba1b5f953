// Stand-in for NeoForge's ClientHooks: the client hooks this mod calls.
package net.neoforged.neoforge.client;

import net.minecraft.class_4184;

public final class ClientHooks {
    private ClientHooks() {
    }

    /** The third-person camera distance: the vanilla distance scaled by the entity's size. */
    public static float getDetachedCameraDistance(class_4184 camera, boolean flipped, float entityScale, float distance) {
        return distance * entityScale;
    }
}
