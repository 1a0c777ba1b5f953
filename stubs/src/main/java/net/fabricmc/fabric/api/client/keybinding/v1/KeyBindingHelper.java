// Stand-in for Fabric API's KeyBindingHelper: the key mappings mods add to the options screen.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> MOD_KEYS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        if (MOD_KEYS.contains(keyBinding)) throw new IllegalArgumentException("Key binding already registered");
        MOD_KEYS.add(keyBinding);
        return keyBinding;
    }

    public static List<class_304> registered() {
        return List.copyOf(MOD_KEYS);
    }
}
