// Stand-in for Minecraft's SpriteIdentifier / Material (class_4730): an atlas id and a texture id.
package net.minecraft;

public class class_4730 {
    private final class_2960 atlas;
    private final class_2960 texture;

    public class_4730(class_2960 atlas, class_2960 texture) {
        this.atlas = atlas;
        this.texture = texture;
    }

    public class_2960 method_24144() {
        return atlas;
    }

    public class_2960 method_24147() {
        return texture;
    }
}
