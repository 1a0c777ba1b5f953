/*
 * A path block over one of the mod's dirts, 15 pixels high like the vanilla dirt path. It turns
 * back into its dirt when a solid block covers it, and is placed as that dirt where it could not
 * stay.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class AbyssPathBlock extends class_2248 {
	private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 15, 16);
	private final class_2248 dirt;

	public AbyssPathBlock(class_2248 dirt, class_4970.class_2251 properties) {
		super(properties);
		this.dirt = dirt;
	}

	/** The dirt this path turns back into. */
	public class_2248 dirt() {
		return dirt;
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// Placed as plain dirt where a solid block sits right above.
		return !this.method_9564().method_26184(context.method_8045(), context.method_8037())
				? dirt.method_9564()
				: super.method_9605(context);
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level,
			class_2338 pos, class_2338 neighborPos) {
		// A block placed on top schedules the turn back to dirt for the next tick.
		if (direction == class_2350.field_11036 && !state.method_26184(level, pos))
			level.method_39279(pos, this, 1);
		return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
	}

	@Override
	protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		level.method_8501(pos, dirt.method_9564());
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		class_2680 above = level.method_8320(pos.method_10084());
		return !above.method_51367();
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}
}
