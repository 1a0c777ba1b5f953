/*
 * Turns a multiblock page's pattern and mapping into a list of block states with positions, then
 * draws them as a slowly turning isometric preview. structure parses each page once through a weak
 * cache. render builds a pose that fits the structure into a screen frame, draws every block into
 * the shared offscreen picture between begin and end, and then blits that picture over the frame.
 */
package net.valronia.theabyss.client.codex;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4722;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.valronia.theabyss.client.gui.GuiPicture;

import org.joml.Matrix4f;

/**
 * Renders a multiblock page as a slowly spinning isometric stack of its
 * blocks, with the structure read from the page's pattern and mapping.
 */
public final class CodexMultiblock {
	private CodexMultiblock() {
	}

	/**
	 * pos is the pattern index in block units: x is the character, y the layer, z the row.
	 */
	record Placed(class_2338 pos, class_2680 state) {
	}

	/**
	 * Each size is at least 1, so the scale divisions in render never divide by zero.
	 */
	record Structure(List<Placed> blocks, int sizeX, int sizeY, int sizeZ) {
	}

	/**
	 * Keyed by the Page record, whose equality comes from its type and JSON. The weak keys let an
	 * entry go once nothing holds that page.
	 */
	private static final Map<CodexBook.Page, Structure> CACHE = new WeakHashMap<>();

	static Structure structure(CodexBook.Page page) {
		return CACHE.computeIfAbsent(page, CodexMultiblock::parse);
	}

	/**
	 * pattern is an array of layers, with the first layer at y=0. Each layer is an array of row
	 * strings along z, and each character is one x column. For example, [["AB","A"],["A"]] gives
	 * sizeX 2, sizeZ 2 and sizeY 2.
	 */
	private static Structure parse(CodexBook.Page page) {
		JsonObject json = page.json();
		List<Placed> blocks = new ArrayList<>();
		int sizeX = 1, sizeZ = 1;
		JsonArray layers = json.has("pattern") ? json.getAsJsonArray("pattern") : new JsonArray();
		JsonObject mapping = json.has("mapping") ? json.getAsJsonObject("mapping") : new JsonObject();
		for (int y = 0; y < layers.size(); y++) {
			JsonArray rows = layers.get(y).getAsJsonArray();
			sizeZ = Math.max(sizeZ, rows.size());
			for (int z = 0; z < rows.size(); z++) {
				String row = rows.get(z).getAsString();
				sizeX = Math.max(sizeX, row.length());
				for (int x = 0; x < row.length(); x++) {
					String key = String.valueOf(row.charAt(x));
					JsonElement id = mapping.get(key);
					// A character missing from mapping, such as a space, leaves an empty cell but
					// still counts toward sizeX.
					if (id == null)
						continue;
					class_2680 state = class_7923.field_41175
							.method_10223(class_2960.method_60654(id.getAsString())).method_9564();
					// Air states are not stored, so they cost nothing at draw time, yet they still
					// widen the bounds.
					if (!state.method_26215())
						blocks.add(new Placed(new class_2338(x, y, z), state));
				}
			}
		}
		return new Structure(blocks, sizeX, Math.max(1, layers.size()), sizeZ);
	}

	/** Offscreen picture the preview is drawn into before being blitted onto the page. */
	private static final GuiPicture PICTURE = new GuiPicture();

	/** Full block and sky light. */
	private static final int FULL_BRIGHT = 0x00F000F0;

	static void render(class_332 g, Structure structure, int x0, int y0, int x1, int y1) {
		// The structure is fitted to the frame's smaller side with a 10% margin.
		int size = Math.min(x1 - x0, y1 - y0);
		double fit = size * 0.9;
		// the vertical fit also allows for the isometric rotation's half-depth lift
		double diagonal = Math.sqrt(structure.sizeX() * structure.sizeX() + structure.sizeZ() * structure.sizeZ());
		// For a 100x100 frame and a 3x3x3 structure, the diagonal is about 4.24. The width limit
		// is 90/4.24, about 21.2, and the height limit is 90/(3+2.12), about 17.6. So each block
		// spans about 17.6 GUI pixels.
		float pixels = (float) Math.min(fit / diagonal, fit / (structure.sizeY() + diagonal * 0.5));
		// Turns at 18 degrees per second, a full turn every 20 seconds, offset by 45 degrees.
		float yaw = (float) ((System.nanoTime() / 1_000_000_000d) * 18d % 360d) + 45f;
		class_310 mc = class_310.method_1551();
		class_776 blocks = mc.method_1541();
		// the picture is sized in physical pixels of the on-screen frame
		int guiScale = GuiPicture.guiScale();
		int width = (x1 - x0) * guiScale;
		int height = (y1 - y0) * guiScale;
		class_4597.class_4598 buffers = PICTURE.begin(g, width, height);
		class_4597 blockBuffers = type -> buffers.getBuffer(itemSheet(type));
		class_308.method_24211();
		class_4587 poseStack = new class_4587();
		// bottom-centre origin, the fit scale with a flipped depth axis, then
		// the frame's vertical centre
		poseStack.method_46416(width / 2f, height, 0f);
		float scale = guiScale * pixels;
		poseStack.method_22905(scale, scale, -scale);
		float blocksHigh = (y1 - y0) / pixels;
		poseStack.method_46416(0f, -blocksHigh / 2f, 0f);
		// isometric view: flip upright, tilt 30 degrees, spin around y
		poseStack.method_22907(class_7833.field_40718.rotationDegrees(180f));
		poseStack.method_22907(class_7833.field_40714.rotationDegrees(-30f));
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw));
		// Moves the structure's centre onto the origin, so the spin turns it around its middle.
		poseStack.method_46416(-structure.sizeX() / 2f, -structure.sizeY() / 2f, -structure.sizeZ() / 2f);
		for (Placed placed : structure.blocks()) {
			// Push and pop keep each block's offset from adding up across the loop.
			poseStack.method_22903();
			poseStack.method_46416(placed.pos().method_10263(), placed.pos().method_10264(), placed.pos().method_10260());
			blocks.method_3353(placed.state(), poseStack, blockBuffers, FULL_BRIGHT, class_4608.field_21444);
			poseStack.method_22909();
		}
		// end must come before blit so the drawn blocks are in the picture when it is copied to
		// the page.
		PICTURE.end();
		// the pose already carries the centring and the fit scale
		PICTURE.blit(new Matrix4f(), x0, y0, x1, y1);
	}

	/** Swaps two block-sheet render types for their counterparts before they reach the picture's buffers. */
	private static class_1921 itemSheet(class_1921 type) {
		if (type == class_4722.method_29382())
			return class_4722.method_24076();
		if (type == class_4722.method_24073())
			return class_4722.method_24074();
		return type;
	}

}
