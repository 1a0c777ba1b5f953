// Stand-in for Minecraft's DrawContext / GuiGraphics (class_332): a pose stack and a count of draw calls; nothing is
// drawn.
package net.minecraft;

public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers;
    private int drawCalls;

    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this.client = client;
        this.vertexConsumers = vertexConsumers;
    }

    /** How many draw calls reached this context (the stand-in's only trace of drawing). */
    public int drawCalls() {
        return drawCalls;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public class_4597.class_4598 method_51450() {
        return vertexConsumers;
    }

    public int method_51421() {
        return client.method_22683().method_4486();
    }

    public int method_51443() {
        return client.method_22683().method_4502();
    }

    public void method_51452() {
    }

    /**
     * No scissor stack is kept, so the rectangle clips nothing and later calls are counted as
     * usual. Minecraft pushes it and clips drawing to it until disableScissor.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawCalls++;
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        drawCalls++;
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        drawCalls++;
    }

    public void method_51738(int x1, int x2, int y, int color) {
        drawCalls++;
    }

    public void method_51742(int x, int y1, int y2, int color) {
        drawCalls++;
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawCalls++;
        return x + textRenderer.method_1727(text);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawCalls++;
        return x + textRenderer.method_27525(text);
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        drawCalls++;
        return x + textRenderer.method_30880(text);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawCalls++;
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        drawCalls++;
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawCalls++;
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        drawCalls++;
    }

    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
        drawCalls++;
    }

    public void method_52708(class_2960 sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height) {
        drawCalls++;
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawCalls++;
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        drawCalls++;
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        drawCalls++;
    }

    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        drawCalls++;
    }
}
