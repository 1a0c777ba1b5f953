// Stand-in for Minecraft's SpriteContents (class_7764): id, size, frame count and its (blank) images.
package net.minecraft;

import java.util.stream.IntStream;

public class class_7764 {
    private final class_2960 id;
    private final int width;
    private final int height;
    /** The source image (blank: the stand-in loads no art) and its mip levels. */
    private final class_1011 field_40539;
    private final class_1011[] field_40540;

    public class_7764(class_2960 id, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.field_40539 = new class_1011(width, height, false);
        this.field_40540 = new class_1011[] {field_40539};
    }

    public class_2960 method_45816() {
        return id;
    }

    public int method_45807() {
        return width;
    }

    public int method_45815() {
        return height;
    }

    public IntStream method_45817() {
        return IntStream.of(0);
    }
}
