// Stand-in for Minecraft's NativeImage (class_1011): pixels in an int array (ABGR, as the game stores them).
package net.minecraft;

public final class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int method_4307() {
        return width;
    }

    public int method_4323() {
        return height;
    }

    public int method_4315(int x, int y) {
        return pixels[x + y * width];
    }

    public void method_4305(int x, int y, int color) {
        pixels[x + y * width] = color;
    }

    public void method_22619(int level, int offsetX, int offsetY, int unpackSkipPixels, int unpackSkipRows, int width, int height, boolean blur, boolean clamp, boolean mipmap, boolean close) {
    }

    @Override
    public void close() {
    }
    /** upload(level, offsetX, offsetY, skipPixels, skipRows, width, height, mipmap, close): nothing is uploaded by the stand-in. */
    public void method_4312(int level, int offsetX, int offsetY, int skipPixels, int skipRows, int width, int height, boolean mipmap, boolean close) {
    }
}
