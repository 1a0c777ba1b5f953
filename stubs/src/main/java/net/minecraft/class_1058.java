// Stand-in for Minecraft's Sprite / TextureAtlasSprite (class_1058): atlas id, sprite id and UVs.
package net.minecraft;

public class class_1058 {
    private final class_2960 atlas;
    private final class_7764 contents;
    private final int x;
    private final int y;

    public class_1058(class_2960 atlas, class_2960 id) {
        this(atlas, new class_7764(id, 16, 16), 0, 0);
    }

    public class_1058(class_2960 atlas, class_7764 contents, int x, int y) {
        this.atlas = atlas;
        this.contents = contents;
        this.x = x;
        this.y = y;
    }

    public class_7764 method_45851() {
        return contents;
    }

    public int method_35806() {
        return x;
    }

    public int method_35807() {
        return y;
    }

    /**
     * The UV getters are fixed at 0 to 1 regardless of x and y; Minecraft gives the sprite's own
     * UV range within its atlas.
     */
    public float method_4594() {
        return 0.0F;
    }

    public float method_4577() {
        return 1.0F;
    }

    public float method_4593() {
        return 0.0F;
    }

    public float method_4575() {
        return 1.0F;
    }

}
