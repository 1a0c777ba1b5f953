/*
 * Draws a 176x166 machine panel from a caller-supplied background texture, then overlays live
 * readouts taken from the menu: a progress line traced along PATH, a vertical energy gauge and a
 * status hint. method_2389 paints the background, the line and the gauge. method_2388 writes the
 * label and hint in panel coordinates. method_25394 runs the standard pass, then slot tooltips,
 * then the gauge tooltip. The background and the progress line share an origin one pixel left of
 * the gauge's origin.
 */
package net.valronia.theabyss.client.gui;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.world.inventory.MachineMenu;

/**
 * Shared screen for the processing machines: the background, a progress line along a
 * fixed path, an energy gauge and a status hint.
 */
public class MachineScreen<T extends MachineMenu> extends class_465<T> {

	/** Fixed path the progress line follows, in background coordinates. */
	private static final int[][] PATH = {{43, 55}, {82, 55}, {82, 42}, {95, 42}, {95, 55}, {132, 55}};
	/**
	 * Gauge offsets from the panel corner; the bar is 3 pixels wide and BAR_H tall, and the hover
	 * area in method_25394 reuses these values.
	 */
	private static final int BAR_X = 100;
	private static final int BAR_Y = 27;
	private static final int BAR_H = 16;
	private final class_2960 background;
	private final class_2561 label;
	private final int labelColour;

	public MachineScreen(T menu, class_1661 inventory, class_2561 title, class_2960 background,
			class_2561 label, int labelColour) {
		super(menu, inventory, title);
		this.field_2792 = 176;
		this.field_2779 = 166;
		// Derived from the height so it follows it: 166 - 94 = 72, the same row the status hint
		// uses.
		this.field_25270 = this.field_2779 - 94;
		this.background = background;
		this.label = label;
		this.labelColour = labelColour;
	}

	@Override
	protected void method_2389(class_332 guiGraphics, float partialTicks, int mouseX, int mouseY) {
		int x0 = this.field_2776 - 1, y0 = this.field_2800;
		GuiGraphicsCompat.blit(guiGraphics, this.background, x0, y0, 0f, 0f, 256, 256, 256, 256);
		progressLine(guiGraphics, x0, y0, this.field_2797.progress());
		// Energy gauge: 0..1 fills the bar height bottom-up.
		int bx = this.field_2776 + BAR_X, by = this.field_2800 + BAR_Y;
		guiGraphics.method_25294(bx, by, bx + 3, by + BAR_H, 0xFF0A2A2E);
		// Rounded to whole pixels: energy 0.5 fills 8 of 16 rows, while anything under 1/32 rounds
		// to 0 and leaves only the dark track.
		int fill = Math.round(this.field_2797.energy() * BAR_H);
		if (fill > 0) guiGraphics.method_25294(bx, by + BAR_H - fill, bx + 3, by + BAR_H, 0xFFB4FDEA);
	}

	/** Draws the path up to the given progress, with a bright head at its end. */
	private void progressLine(class_332 guiGraphics, int x0, int y0, float progress) {
		if (progress <= 0) return;
		int total = 0;
		// Length is summed as |dx| + |dy|, which is exact only because every segment is horizontal
		// or vertical; for PATH it is 39 + 13 + 13 + 13 + 37 = 115.
		for (int i = 0; i + 1 < PATH.length; i++)
			total += Math.abs(PATH[i + 1][0] - PATH[i][0]) + Math.abs(PATH[i + 1][1] - PATH[i][1]);
		// Example: progress 0.5 gives round(57.5) = 58, covering the first two segments (39 + 13)
		// and 6 pixels of the third, so the head lands at (88, 42). Progress above 1 just stops at
		// the path's end.
		int left = Math.round(progress * total);
		int headX = PATH[0][0], headY = PATH[0][1];
		for (int i = 0; i + 1 < PATH.length && left > 0; i++) {
			int ax = PATH[i][0], ay = PATH[i][1], bx = PATH[i + 1][0], by = PATH[i + 1][1];
			int length = Math.abs(bx - ax) + Math.abs(by - ay);
			int step = Math.min(left, length);
			int ex = ax + Integer.signum(bx - ax) * step, ey = ay + Integer.signum(by - ay) * step;
			// Min and max order the corners because segments may run left or up, as the second one
			// does from y 55 to 42.
			segment(guiGraphics, x0 + Math.min(ax, ex), y0 + Math.min(ay, ey),
				x0 + Math.max(ax, ex), y0 + Math.max(ay, ey));
			left -= step;
			headX = ex;
			headY = ey;
		}
		guiGraphics.method_25294(x0 + headX - 1, y0 + headY - 1, x0 + headX + 2, y0 + headY + 2, 0xFFFFFFFF);
	}

	private static void segment(class_332 guiGraphics, int x1, int y1, int x2, int y2) {
		// The glow reaches one pixel past the core on every side; the core's +1 makes the
		// segment's end pixel part of the filled area.
		guiGraphics.method_25294(x1 - 1, y1 - 1, x2 + 2, y2 + 2, 0xFF6FF3FF);
		guiGraphics.method_25294(x1, y1, x2 + 1, y2 + 1, 0xFFFFFFFF);
	}

	@Override
	protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
		GuiGraphicsCompat.text(guiGraphics, this.field_22793, this.label, 6, 7, this.labelColour, false);
		// Coloured hint explaining why nothing is moving.
		String key = switch (this.field_2797.state()) {
			case 1 -> "gui.theabyss.station.needs_research";
			case 2 -> "gui.theabyss.station.no_energy";
			case 3 -> "gui.theabyss.station.output_full";
			default -> null;
		};
		if (key != null) {
			class_2561 hint = class_2561.method_43471(key);
			GuiGraphicsCompat.text(guiGraphics, this.field_22793, hint,
				(this.field_2792 - this.field_22793.method_27525(hint)) / 2, 72, 0xFFFF8A8A, false);
		}
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		this.method_2380(guiGraphics, mouseX, mouseY);
		// Uses-left tooltip on the energy gauge, unless an item tooltip is showing.
		boolean itemTip = this.field_2797.method_34255().method_7960() && this.field_2787 != null && this.field_2787.method_7681();
		int bx = this.field_2776 + BAR_X, by = this.field_2800 + BAR_Y;
		if (!itemTip && mouseX >= bx - 1 && mouseX <= bx + 4 && mouseY >= by && mouseY <= by + BAR_H)
			guiGraphics.method_51438(this.field_22793, class_2561.method_43469(
				"gui.theabyss.station.uses", this.field_2797.usesLeft()), mouseX, mouseY);
	}
}
