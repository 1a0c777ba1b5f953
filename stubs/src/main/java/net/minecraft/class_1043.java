// Stand-in for Minecraft's NativeImageBackedTexture / DynamicTexture (class_1043): a texture over an image kept in
// memory; upload counts only.
package net.minecraft;

public class class_1043 extends class_1044 {
    private class_1011 image;
    private int uploads;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    public class_1043(int width, int height, boolean useStb) {
        this(new class_1011(width, height, useStb));
    }

    public class_1011 method_4525() {
        return image;
    }

    public void method_4526(class_1011 image) {
        this.image = image;
    }

    public void method_4524() {
        uploads++;
    }

    public int uploads() {
        return uploads;
    }

    public void method_23207() {
        method_4624();
    }
}
