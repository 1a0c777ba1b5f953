// Stand-in for Minecraft's Window (class_1041): a fixed-size window with a GUI scale; no GLFW window is opened.
package net.minecraft;

public final class class_1041 {
    private int width;
    private int height;
    private double scaleFactor = 2.0;

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Always 0, as no window exists; Minecraft returns the GLFW window handle.
     */
    public long method_4490() {
        return 0L;
    }

    public int method_4480() {
        return width;
    }

    public int method_4507() {
        return height;
    }

    public int method_4489() {
        return width;
    }

    public int method_4506() {
        return height;
    }

    public int method_4486() {
        return (int) Math.ceil(width / scaleFactor);
    }

    public int method_4502() {
        return (int) Math.ceil(height / scaleFactor);
    }

    public double method_4495() {
        return scaleFactor;
    }

    public void method_15997(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }
}
