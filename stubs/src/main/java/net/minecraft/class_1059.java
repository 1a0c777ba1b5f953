// Stand-in for Minecraft's SpriteAtlasTexture / TextureAtlas (class_1059): only what this mod calls.
package net.minecraft;

public class class_1059 extends class_1044 {
    public static final class_2960 field_5275 = class_2960.method_60656("textures/atlas/blocks.png");
    public static final class_2960 field_17898 = class_2960.method_60656("textures/atlas/particles.png");
    private final class_2960 id;

    public class_1059(class_2960 id) {
        this.id = id;
    }

    public class_2960 method_24106() {
        return id;
    }

    /**
     * Any id gets a new sprite; Minecraft returns the missing sprite for unknown ids.
     */
    public class_1058 method_4608(class_2960 sprite) {
        return new class_1058(id, sprite);
    }

    public int method_4624() {
        return 0;
    }
}
