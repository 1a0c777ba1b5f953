/*
 * The 1.21.2+ GuiGraphics drawing calls the screens use, on 1.21.1's class_332. Texture blits
 * take an explicit texture size and an optional ARGB tint; text takes a colour with an explicit
 * shadow flag. Each call forwards to the class_332 drawing method of the same meaning.
 */
package net.valronia.theabyss.compat;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5481;

public final class GuiGraphicsCompat {
	private static int translucentDepth;

	private GuiGraphicsCompat() {
	}

	public static void blit(class_332 g, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth,
			int textureHeight) {
		blit(g, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight, -1);
	}

	public static void blit(class_332 g, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth,
			int textureHeight, int color) {
		blit(g, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight, color);
	}

	public static void blit(class_332 g, class_2960 texture, int x, int y, float u, float v, int width, int height, int regionWidth,
			int regionHeight, int textureWidth, int textureHeight) {
		blit(g, texture, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth, textureHeight, -1);
	}

	/** Draws a region of the texture scaled to width x height, tinted with the ARGB colour (-1: untinted). */
	public static void blit(class_332 g, class_2960 texture, int x, int y, float u, float v, int width, int height, int regionWidth,
			int regionHeight, int textureWidth, int textureHeight, int color) {
		if (color == -1) {
			g.method_25293(texture, x, y, width, height, u, v, regionWidth, regionHeight, textureWidth, textureHeight);
			return;
		}
		beginTranslucent();
		com.mojang.blaze3d.systems.RenderSystem.setShaderColor((color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F,
				(color & 0xFF) / 255.0F, (color >>> 24) / 255.0F);
		g.method_25293(texture, x, y, width, height, u, v, regionWidth, regionHeight, textureWidth, textureHeight);
		com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		endTranslucent();
	}

	/** Draws a GUI sprite (an id in the gui atlas) at x, y with the given size. */
	public static void blitSprite(class_332 g, class_2960 sprite, int x, int y, int width, int height) {
		g.method_52706(sprite, x, y, width, height);
	}

	public static int text(class_332 g, class_327 font, String text, int x, int y, int color, boolean shadow) {
		return g.method_51433(font, text, x, y, color, shadow);
	}

	public static int text(class_332 g, class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
		return g.method_51439(font, text, x, y, color, shadow);
	}

	public static int text(class_332 g, class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
		return g.method_51430(font, text, x, y, color, shadow);
	}

	public static int text(class_332 g, class_327 font, String text, int x, int y, int color) {
		return text(g, font, text, x, y, color, true);
	}

	public static int text(class_332 g, class_327 font, class_2561 text, int x, int y, int color) {
		return text(g, font, text, x, y, color, true);
	}

	public static void centeredText(class_332 g, class_327 font, String text, int x, int y, int color) {
		g.method_25300(font, text, x, y, color);
	}

	public static void centeredText(class_332 g, class_327 font, class_2561 text, int x, int y, int color) {
		g.method_27534(font, text, x, y, color);
	}

	/** Opens a block of translucent drawing (blend on); nests. */
	public static void beginTranslucent() {
		if (translucentDepth++ == 0)
			com.mojang.blaze3d.systems.RenderSystem.enableBlend();
	}

	public static void endTranslucent() {
		if (translucentDepth > 0 && --translucentDepth == 0)
			com.mojang.blaze3d.systems.RenderSystem.disableBlend();
	}
}
