/*
 * Farmland over one of the mod's dirts. It keeps the vanilla moisture property and shape, but every
 * way farmland turns back (a solid block on top, drying out with nothing planted, trampling) gives
 * the mod dirt it was tilled from instead of vanilla dirt.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1297;
import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.valronia.theabyss.platform.services.BlockItemHooks;

public class AbyssFarmlandBlock extends class_2344 {
	private final class_2248 dirt;

	public AbyssFarmlandBlock(class_2248 dirt, class_4970.class_2251 properties) {
		super(properties);
		this.dirt = dirt;
	}

	/** The dirt this farmland turns back into. */
	public class_2248 dirt() {
		return dirt;
	}

	/** Replaces the farmland at pos with its dirt. */
	public void turnToDirt(class_1937 level, class_2338 pos) {
		level.method_8501(pos, dirt.method_9564());
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		return !this.method_9564().method_26184(context.method_8045(), context.method_8037())
				? dirt.method_9564()
				: super.method_9605(context);
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level,
			class_2338 pos, class_2338 neighborPos) {
		if (direction == class_2350.field_11036 && !state.method_26184(level, pos))
			level.method_39279(pos, this, 1);
		return state;
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		return !level.method_8320(pos.method_10084()).method_51367();
	}

	@Override
	protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		if (!state.method_26184(level, pos))
			turnToDirt(level, pos);
	}

	@Override
	protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		int moisture = state.method_11654(field_11009);
		if (BlockItemHooks.get().farmlandNearWater(level, pos)) {
			if (moisture < 7)
				level.method_8652(pos, state.method_11657(field_11009, 7), 2);
		} else if (moisture > 0) {
			level.method_8652(pos, state.method_11657(field_11009, moisture - 1), 2);
		} else if (level.method_8320(pos.method_10084()).method_26215()) {
			// Dry and bare: back to dirt. Anything planted on top keeps it tilled.
			turnToDirt(level, pos);
		}
	}

	@Override
	public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
		// Trampling, as on vanilla farmland; the loader hook decides (fall distance, mob griefing,
		// entity size).
		if (level instanceof class_3218 server && BlockItemHooks.get().trampleFarmland(server, pos, state, fallDistance, entity))
			turnToDirt(level, pos);
		entity.method_5747(fallDistance, 1.0F, entity.method_48923().method_48827());
	}

}
