// Stand-in for NeoForge's IClientFluidTypeExtensions: client-only look of a fluid type (textures and tint).
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.class_2960;

public interface IClientFluidTypeExtensions {
    default class_2960 getStillTexture() {
        return null;
    }

    default class_2960 getFlowingTexture() {
        return null;
    }

    default class_2960 getOverlayTexture() {
        return null;
    }

    default int getTintColor() {
        return 0xFFFFFFFF;
    }
}
