/*
 * Implements the GUI platform hooks for Fabric. Key mappings are created as plain mappings, and
 * HUD heights are read from and reserved in FabricHudHeights' shared static state.
 */
package net.valronia.theabyss.fabric.client;

import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.valronia.theabyss.platform.client.settings.KeyConflictContext;
import net.valronia.theabyss.platform.client.settings.KeyModifier;
import net.valronia.theabyss.platform.services.GuiPlatformHooks;

/** Fabric backings for the GUI {@link GuiPlatformHooks} probes. */
public final class FabricGuiPlatformHooks implements GuiPlatformHooks {
    // The conflict context and modifier are ignored; a plain key mapping is created.
    @Override
    public class_304 keyMapping(String name, KeyConflictContext context, KeyModifier modifier, class_3675.class_307 type, int keyCode, String category) {
        return new class_304(name, type, keyCode, category);
    }

    @Override
    public int hudLeftHeight() {
        // Returns the left height last recorded from the hearts row, or the default value before
        // anything is recorded.
        return FabricHudHeights.left();
    }

    @Override
    public void reserveHudRight(int minHeight) {
        // Reservations made here are collected per frame and later move the air bar upward.
        FabricHudHeights.reserveRight(minHeight);
    }
}
