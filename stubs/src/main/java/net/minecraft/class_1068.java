// Stand-in for Minecraft's DefaultSkinHelper (class_1068): the default skins, picked from the UUID's hash.
package net.minecraft;

import java.util.UUID;

public class class_1068 {
    private static final class_8685 WIDE = new class_8685(class_2960.method_60656("textures/entity/player/wide/steve.png"), null, null, null, class_8685.class_7920.field_41123, true);
    private static final class_8685 SLIM = new class_8685(class_2960.method_60656("textures/entity/player/slim/alex.png"), null, null, null, class_8685.class_7920.field_41122, true);

    public static class_2960 method_4649() {
        return WIDE.comp_1626();
    }

    public static class_8685 method_4648(UUID uuid) {
        // Only two skins here, chosen by the hash's low bit; Minecraft picks from a larger set.
        return (uuid.hashCode() & 1) == 0 ? WIDE : SLIM;
    }
}
