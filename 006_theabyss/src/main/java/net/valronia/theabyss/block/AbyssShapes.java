/*
 * Shape helpers shared by the mod's plant blocks. column builds a box centred on the block's
 * vertical axis, in the 0..16 pixel units that class_2248.method_9541 takes.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_2248;
import net.minecraft.class_265;

public final class AbyssShapes {
	private AbyssShapes() {
	}

	/**
	 * A column width pixels wide on x and z, centred on the block, from minY to maxY; for
	 * example column(8, 0, 15) spans 4..12 on x and z.
	 */
	public static class_265 column(double width, double minY, double maxY) {
		double min = (16D - width) / 2D;
		double max = (16D + width) / 2D;
		return class_2248.method_9541(min, minY, min, max, maxY, max);
	}
}
