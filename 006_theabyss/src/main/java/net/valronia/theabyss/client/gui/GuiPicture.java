/*
 * Draws an item model into a reusable offscreen target sized to the window's integer GUI scale,
 * then draws that target as a 16-unit quad. item() drives the sequence: begin() prepares the
 * target and swaps in its own projection and model-view, the item renders into the returned
 * buffers, end() flushes and restores the saved state, and blit() draws the texture. begin and end
 * must always be paired. blit needs a target created by an earlier begin, which the single ITEMS
 * instance keeps between calls.
 */
package net.valronia.theabyss.client.gui;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_6367;
import net.minecraft.class_757;
import net.minecraft.class_811;
import net.minecraft.class_8251;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;

/**
 * Renders into an offscreen target at native GUI resolution and then blits the result as a textured quad.
 */
public final class GuiPicture {
	private static final GuiPicture ITEMS = new GuiPicture();
	private static final int FULL_BRIGHT = 15728880;

	/**
	 * Created on the first begin; after that, method_1234 is called only when the requested width
	 * or height differs, so same-size calls reuse it.
	 */
	private class_6367 target;
	private Matrix4f projection;
	private class_8251 sorting;

	public static int guiScale() {
		return (int) class_310.method_1551().method_22683().method_4495();
	}

	public class_4597.class_4598 begin(class_332 g, int width, int height) {
		g.method_51452();
		if (target == null) {
			target = new class_6367(width, height, true, class_310.field_1703);
		} else if (target.field_1482 != width || target.field_1481 != height) {
			target.method_1234(width, height, class_310.field_1703);
		}
		target.method_1236(0, 0, 0, 0);
		target.method_1230(class_310.field_1703);
		target.method_1235(true);

		// The projection is copied and its sorting kept so that end can put both back unchanged.
		this.projection = new Matrix4f(RenderSystem.getProjectionMatrix());
		this.sorting = RenderSystem.getVertexSorting();
		// With top 0 and bottom height, pixel (0, 0) maps to the top-left and Y grows downward, as
		// in GUI coordinates.
		RenderSystem.setProjectionMatrix(new Matrix4f().setOrtho(0, width, height, 0, -1000, 1000), class_8251.field_43361);

		Matrix4fStack modelView = RenderSystem.getModelViewStack();
		modelView.pushMatrix();
		modelView.identity();
		RenderSystem.applyModelViewMatrix();

		return class_310.method_1551().method_22940().method_23000();
	}

	public void end() {
		class_310 mc = class_310.method_1551();
		// Buffered geometry is flushed before the matrices are restored, so it is drawn with the
		// offscreen projection and model-view.
		mc.method_22940().method_23000().method_22993();

		RenderSystem.getModelViewStack().popMatrix();
		RenderSystem.applyModelViewMatrix();

		RenderSystem.setProjectionMatrix(this.projection, this.sorting);
		class_308.method_24211();

		mc.method_1522().method_1235(true);
	}

	public void blit(Matrix4f pose, float x1, float y1, float x2, float y2) {
		RenderSystem.setShaderTexture(0, target.method_30277());
		RenderSystem.setShader(class_757::method_34542);
		RenderSystem.enableBlend();
		// ONE and ONE_MINUS_SRC_ALPHA for both colour and alpha composite the texture over the GUI
		// as premultiplied alpha.
		RenderSystem.blendFuncSeparate(
				GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA,
				GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);

		// V is flipped because the framebuffer texture is stored bottom-up
		class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1585);
		buffer.method_22918(pose, x1, y1, 0).method_22913(0, 1);
		buffer.method_22918(pose, x1, y2, 0).method_22913(0, 0);
		buffer.method_22918(pose, x2, y2, 0).method_22913(1, 0);
		buffer.method_22918(pose, x2, y1, 0).method_22913(1, 1);
		class_286.method_43433(buffer.method_60800());

		// Blend state is reset so that later GUI drawing is unaffected.
		RenderSystem.disableBlend();
		RenderSystem.defaultBlendFunc();
	}

	public static void item(class_332 g, class_1799 stack, int x, int y) {
		if (stack.method_7960()) return;
		class_310 mc = class_310.method_1551();
		class_1087 model = mc.method_1480().method_4019(stack, mc.field_1687, mc.field_1724, 0);
		// At GUI scale 3 the target is 16 * 3 = 48 pixels square; guiScale truncates a fractional
		// scale toward zero.
		int size = 16 * guiScale();

		class_4597.class_4598 buffers = ITEMS.begin(g, size, size);
		class_4587 poseStack = new class_4587();
		poseStack.method_46416(size / 2F, size / 2F, 0);
		// With size 48, the model is centred at (24, 24) and scaled to (48, -48, 48); the negative
		// Y matches the downward-growing projection.
		poseStack.method_22905(size, -size, size);

		if (model.method_24304()) {
			class_308.method_24211();
		} else {
			class_308.method_24210();
		}

		mc.method_1480().method_23179(stack, class_811.field_4317, false, poseStack, buffers,
				FULL_BRIGHT, class_4608.field_21444, model);

		ITEMS.end();
		// The 48-pixel texture fills a 16-unit quad under the current pose; at scale 3 that quad
		// covers 48 screen pixels, one texel each.
		ITEMS.blit(g.method_51448().method_23760().method_23761(), x, y, x + 16, y + 16);
	}
}
