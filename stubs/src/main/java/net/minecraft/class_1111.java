// Stand-in for Minecraft's Sound (class_1111): one sound file.
package net.minecraft;

public class class_1111 {
    private final class_2960 id;

    public class_1111(class_2960 id) {
        this.id = id;
    }

    public class_2960 method_4767() {
        return id;
    }

    public class_2960 method_4766() {
        return class_2960.method_60655(id.method_12836(), "sounds/" + id.method_12832() + ".ogg");
    }
}
