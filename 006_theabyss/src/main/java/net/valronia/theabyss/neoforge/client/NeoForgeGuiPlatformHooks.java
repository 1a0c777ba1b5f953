/*
 * Backs the common GUI hooks with NeoForge and vanilla client types. Key mappings are built from
 * the common conflict-context and modifier enums, translated one for one. HUD calls read and raise
 * the live client Gui's stacked left and right heights.
 */
package net.valronia.theabyss.neoforge.client;

import net.minecraft.class_3675;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.valronia.theabyss.platform.client.settings.KeyConflictContext;
import net.valronia.theabyss.platform.client.settings.KeyModifier;
import net.valronia.theabyss.platform.services.GuiPlatformHooks;

/// NeoForge implementation of the platform GUI hooks: the real [Gui] HUD heights and the real
/// [KeyMapping]/key-conflict types behind the portable enums.
public final class NeoForgeGuiPlatformHooks implements GuiPlatformHooks {
    @Override
    public class_304 keyMapping(String name, KeyConflictContext context, KeyModifier modifier, class_3675.class_307 keyType, int keyCode, String category) {
        // The common enums are translated before construction, so callers never touch NeoForge key
        // types.
        return new class_304(name, conflictContext(context), keyModifier(modifier), keyType, keyCode, category);
    }

    /**
     * Switch expressions without a default must cover every constant, so a constant added to the
     * common enum has to be mapped here.
     */
    private static net.neoforged.neoforge.client.settings.KeyConflictContext conflictContext(KeyConflictContext context) {
        return switch (context) {
            case UNIVERSAL -> net.neoforged.neoforge.client.settings.KeyConflictContext.UNIVERSAL;
            case GUI -> net.neoforged.neoforge.client.settings.KeyConflictContext.GUI;
            case IN_GAME -> net.neoforged.neoforge.client.settings.KeyConflictContext.IN_GAME;
        };
    }

    private static net.neoforged.neoforge.client.settings.KeyModifier keyModifier(KeyModifier modifier) {
        return switch (modifier) {
            case CONTROL -> net.neoforged.neoforge.client.settings.KeyModifier.CONTROL;
            case SHIFT -> net.neoforged.neoforge.client.settings.KeyModifier.SHIFT;
            case ALT -> net.neoforged.neoforge.client.settings.KeyModifier.ALT;
            case NONE -> net.neoforged.neoforge.client.settings.KeyModifier.NONE;
        };
    }

    @Override
    public int hudLeftHeight() {
        // Read from the current client's Gui at call time, so the value reflects whatever has
        // already been stacked this frame.
        return class_310.method_1551().field_1705.leftHeight;
    }

    @Override
    public void reserveHudRight(int minHeight) {
        class_329 gui = class_310.method_1551().field_1705;
        // Only ever raises the height: with rightHeight 39, a request of 49 sets 49, while a
        // request of 30 leaves 39.
        gui.rightHeight = Math.max(gui.rightHeight, minHeight);
    }
}
