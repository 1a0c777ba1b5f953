// Stand-in for Mojang's blaze3d RenderSystem: only what this mod calls. GL state is kept in fields; nothing is drawn.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;
import net.minecraft.class_6854;
import net.minecraft.class_8251;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;

/**
 * Keeps render state in static fields; unlike the real RenderSystem it makes no GL calls and no
 * render-thread checks, so the empty methods here change nothing.
 */
public class RenderSystem {
    private static final Matrix4fStack MODEL_VIEW = new Matrix4fStack(16);
    private static Matrix4f projection = new Matrix4f();
    private static class_8251 sorting = class_8251.field_43361;
    private static final float[] SHADER_COLOR = {1, 1, 1, 1};
    private static final Object[] TEXTURES = new Object[12];
    private static Supplier<class_5944> shader = () -> null;
    private static boolean blend;
    private static boolean depthTest;
    private static boolean cull = true;
    private static boolean depthMask = true;
    private static float fogStart;
    private static float fogEnd = 1.0F;
    private static class_6854 fogShape = class_6854.field_36350;
    private static float gameTime;

    public static Matrix4fStack getModelViewStack() {
        return MODEL_VIEW;
    }

    public static void applyModelViewMatrix() {
    }

    public static Matrix4f getProjectionMatrix() {
        return projection;
    }

    public static class_8251 getVertexSorting() {
        return sorting;
    }

    public static void setProjectionMatrix(Matrix4f matrix, class_8251 vertexSorting) {
        projection = new Matrix4f(matrix);
        sorting = vertexSorting;
    }

    public static void resetTextureMatrix() {
    }

    public static void setShader(Supplier<class_5944> program) {
        shader = program;
    }

    public static class_5944 getShader() {
        return shader.get();
    }

    /**
     * Stores the identifier itself, where Minecraft looks the texture up and stores its GL id; an
     * out-of-range unit throws here, where Minecraft ignores it.
     */
    public static void setShaderTexture(int unit, class_2960 texture) {
        TEXTURES[unit] = texture;
    }

    public static void setShaderTexture(int unit, int glId) {
        TEXTURES[unit] = glId;
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r;
        SHADER_COLOR[1] = g;
        SHADER_COLOR[2] = b;
        SHADER_COLOR[3] = a;
    }

    public static float[] getShaderColor() {
        return SHADER_COLOR.clone();
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
    }

    public static void blendFunc(GlStateManager.class_4535 src, GlStateManager.class_4534 dst) {
    }

    public static void blendFuncSeparate(GlStateManager.class_4535 srcColor, GlStateManager.class_4534 dstColor, GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void depthFunc(int func) {
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }

    public static void enableCull() {
        cull = true;
    }

    public static void disableCull() {
        cull = false;
    }

    public static void colorMask(boolean r, boolean g, boolean b, boolean a) {
    }

    public static void lineWidth(float width) {
    }

    public static void clear(int mask, boolean getError) {
    }

    public static void clearColor(float r, float g, float b, float a) {
    }

    public static float getShaderFogStart() {
        return fogStart;
    }

    public static void setShaderFogStart(float start) {
        fogStart = start;
    }

    public static float getShaderFogEnd() {
        return fogEnd;
    }

    public static void setShaderFogEnd(float end) {
        fogEnd = end;
    }

    public static class_6854 getShaderFogShape() {
        return fogShape;
    }

    public static void setShaderFogShape(class_6854 shape) {
        fogShape = shape;
    }

    public static float getShaderGameTime() {
        return gameTime;
    }

    public static void setShaderGameTime(long time, float tickDelta) {
        gameTime = ((time % 24000L) + tickDelta) / 24000.0F;
    }

    public static boolean isBlendEnabled() {
        return blend;
    }

    public static boolean isDepthTestEnabled() {
        return depthTest;
    }

    public static boolean isCullEnabled() {
        return cull;
    }

    public static boolean isDepthMask() {
        return depthMask;
    }
}
