/*
 * Draws one codex page in book-local coordinates. It switches on the page type, reads that type's
 * keys from the page JSON and calls CodexScreen to do the drawing. Headers sit at px + 72, half of
 * the 144-pixel text column, and body text starts at a fixed offset for each layout. The image
 * case, the multiblock preview and the crafting count label go through screenX and screenY,
 * because those calls take screen coordinates. Absent keys reach the helpers as null strings or
 * empty lists.
 */
package net.valronia.theabyss.client.codex;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.lore.Chronicles;

final class CodexPages {
	private CodexPages() {
	}

	static void draw(CodexScreen s, class_332 g, CodexBook.Entry entry, CodexBook.Page page, int pageNum, int px, int py, int mx, int my) {
		// chronicle entries use their own ink colour instead of the book's text colour
		int color = entry.chronicle() <= 0 ? s.book().textColor : Chronicles.blackInk(entry.chronicle()) ? 0xFF0B0B0D : 0xFF23395A;
		switch (page.type()) {
			case "text" -> {
				// Only an entry's first page carries the entry name and a separator, which pushes
				// the text down to 22. Later text pages show an optional title instead.
				if (pageNum == 0) {
					s.header(g, entry.name(), px + 72, py);
					s.separator(g, px, py + 12);
					s.textBlock(g, page.string("text"), px, py + 22, 144, color);
				} else if (page.string("title") != null) {
					s.header(g, page.string("title"), px + 72, py);
					s.textBlock(g, page.string("text"), px, py + 12, 144, color);
				} else {
					s.textBlock(g, page.string("text"), px, py, 144, color);
				}
			}
			case "item" -> {
				class_1799 stack = s.stack(page.string("item"));
				s.blit(g, CodexScreen.PARTS, px + 14 + 25, py + 10, 0, 96, 66, 26, 128, 128);
				s.itemAt(g, stack, px + 14 + 50, py + 15, false, mx, my);
				// Without a title key, the header falls back to the item's display name.
				String title = page.string("title") != null ? page.string("title") : stack.method_7964().getString();
				s.header(g, title, px + 72, py);
				s.textBlock(g, page.string("text"), px, py + 40, 144, color);
			}
			case "image" -> {
				if (Boolean.TRUE.equals(page.json().has("border") && page.json().get("border").getAsBoolean()))
					s.blit(g, s.book().texture, px + 14 + 5, py + 7, 405, 149, 106, 106, 512, 256);
				class_2960 image = class_2960.method_60654(page.string("image"));
				// drawn at screen coordinates
				GuiGraphicsCompat.blit(g, image, screenX(s, px + 14 + 8), screenY(s, py + 10), 0.0F, 0.0F, 100, 100, 200, 200, 256, 256);
				if (page.string("title") != null)
					s.header(g, page.string("title"), px + 72, py - 3);
				s.textBlock(g, page.string("text"), px, py + 120, 144, color);
			}
			case "crafting" -> {
				s.blit(g, CodexScreen.PARTS, px + 14 + 7, py + 2, 0, 0, 102, 62, 128, 128);
				List<String> grid = page.strings("grid");
				// The grid is a row-major 3x3 layout with a 19-pixel pitch. Index 5 is column 2,
				// row 1, so it lands at offset (50, 26) from px + 14 and py. Grid entries after
				// the ninth are ignored.
				for (int i = 0; i < 9 && i < grid.size(); i++)
					s.itemAt(g, s.stack(grid.get(i)), px + 14 + 12 + (i % 3) * 19, py + 7 + (i / 3) * 19, false, mx, my);
				class_1799 result = s.stack(page.string("result"));
				// The count is set before drawing so the stack carries it. The count label is
				// drawn only when it is more than one.
				if (page.json().has("count"))
					result.method_7939(page.json().get("count").getAsInt());
				s.itemAt(g, result, px + 14 + 88, py + 26, false, mx, my);
				if (result.method_7947() > 1)
					g.method_51431(s.font(), result, screenX(s, px + 14 + 88), screenY(s, py + 26));
				String title = page.string("title") != null ? page.string("title") : result.method_7964().getString();
				s.header(g, title, px + 72, py - 6);
				s.textBlock(g, page.string("text"), px, py + 69, 144, color);
			}
			case "block" -> {
				// Uses the same 106x106 frame from the book texture as the bordered image case.
				s.blit(g, s.book().texture, px + 14 + 5, py + 7, 405, 149, 106, 106, 512, 256);
				class_1799 block = s.stack(page.string("block"));
				s.bigItem(g, block, px + 72, py + 60, 4f);
				String title = page.string("title") != null ? page.string("title") : block.method_7964().getString();
				s.header(g, title, px + 72, py);
				s.textBlock(g, page.string("text"), px, py + 115, 144, color);
			}
			case "multiblock" -> {
				s.blit(g, s.book().texture, px + 14 + 5, py + 7, 405, 149, 106, 106, 512, 256);
				// the preview takes screen coordinates
				int x0 = screenX(s, px + 14 + 8);
				int y0 = screenY(s, py + 10);
				// The preview frame is a 100x100 square on screen, the same area the image case
				// fills.
				CodexMultiblock.render(g, CodexMultiblock.structure(page), x0, y0, x0 + 100, y0 + 100);
				if (page.string("title") != null)
					s.header(g, page.string("title"), px + 72, py);
				s.textBlock(g, page.string("text"), px, py + 115, 144, color);
			}
			case "arcane" -> {
				// Eight fixed slots form a ring around (48, 60), where the result is drawn. Inputs
				// after the eighth are ignored, and fewer inputs leave slots empty.
				int[][] around = {{10, 60}, {20, 34}, {48, 20}, {75, 34}, {85, 60}, {75, 86}, {48, 100}, {20, 86}};
				List<String> inputs = page.strings("inputs");
				for (int i = 0; i < around.length && i < inputs.size(); i++)
					s.itemAt(g, s.stack(inputs.get(i)), px + 14 + around[i][0], py + around[i][1], true, mx, my);
				s.itemAt(g, s.stack(page.string("result")), px + 14 + 48, py + 60, true, mx, my);
				if (page.string("title") != null)
					s.header(g, page.string("title"), px + 72, py);
				notes(s, g, page, px, py, color);
			}
			case "infuser" -> {
				s.blit(g, class_2960.method_60655("theabyss", "textures/guide/infuser/infuser_overlay.png"), px + 14 + 5, py + 72, 0, 0, 101, 26, 256, 256);
				s.itemAt(g, s.stack(page.string("somnium")), px + 14 + 10, py + 17, true, mx, my);
				s.itemAt(g, s.stack(page.string("energy")), px + 14 + 60, py + 17, true, mx, my);
				List<String> inputs = page.strings("inputs");
				// Up to four inputs sit in a row on the overlay strip, 25 pixels apart.
				for (int i = 0; i < 4 && i < inputs.size(); i++)
					s.itemAt(g, s.stack(inputs.get(i)), px + 14 + 10 + i * 25, py + 77, false, mx, my);
				if (page.string("title") != null)
					s.header(g, page.string("title"), px + 72, py);
				notes(s, g, page, px, py, color);
			}
			// An unknown type shows a red message instead of throwing, so a bad page does not
			// break the screen.
			default -> s.textBlock(g, "Unknown page type: " + page.type(), px, py, 144, 0xFFAA0000);
		}
	}

	private static void notes(CodexScreen s, class_332 g, CodexBook.Page page, int px, int py, int color) {
		// Only the first two notes are drawn, at y offsets 40 and 100, inset by one pixel and one
		// pixel narrower.
		List<String> notes = page.strings("notes");
		if (!notes.isEmpty())
			s.textBlock(g, notes.get(0), px + 1, py + 40, 143, color);
		if (notes.size() > 1)
			s.textBlock(g, notes.get(1), px + 1, py + 100, 143, color);
	}

	/** Book-local to screen coordinates, with the 328x216 book centred on screen. */
	private static int screenX(CodexScreen s, int x) {
		// For a screen 480 wide the book's left edge is at 76, so x maps to 76 + x.
		return (s.field_22789 - 328) / 2 + x;
	}

	private static int screenY(CodexScreen s, int y) {
		// The same centring applies vertically, using the book height of 216.
		return (s.field_22790 - 216) / 2 + y;
	}
}
