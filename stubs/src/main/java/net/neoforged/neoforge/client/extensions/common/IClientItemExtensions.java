// Stand-in for NeoForge's IClientItemExtensions: client-only behaviour of an item (its custom renderer).
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.class_756;

public interface IClientItemExtensions {
    /** The renderer for items drawn by code; null for none. */
    default class_756 getCustomRenderer() {
        return null;
    }
}
