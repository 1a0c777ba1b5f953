// Stand-in for Minecraft's TextureManager (class_1060): textures registered by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) {
        textures.put(id, texture);
    }

    public class_1044 method_4619(class_2960 id) {
        // Unregistered ids give null; Minecraft loads the texture from resources instead.
        return textures.get(id);
    }

    public void method_4615(class_2960 id) {
        textures.remove(id);
    }
}
