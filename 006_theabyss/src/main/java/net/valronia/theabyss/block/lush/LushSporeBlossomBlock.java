/*
 * The lush spore blossom, hanging from the ceiling like the vanilla spore blossom. It needs a block
 * above and falls when that block goes.
 */
package net.valronia.theabyss.block.lush;

import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * Hangs from the ceiling: it is valid only while the block above is not air, and it turns into air
 * in place once a change above makes that check fail. Its outline is a 12 by 12 pixel plate
 * filling the top three pixels of the cell.
 */
public class LushSporeBlossomBlock extends class_2248 {
	private static final class_265 SHAPE = class_2248.method_9541(2, 13, 2, 14, 16, 14);

	public LushSporeBlossomBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		return !level.method_8320(pos.method_10084()).method_26215();
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level,
			class_2338 pos, class_2338 neighborPos) {
		// Only updates coming from above are tested; changes on any other side fall through to the
		// default handling.
		return direction == class_2350.field_11036 && !state.method_26184(level, pos)
				? class_2246.field_10124.method_9564()
				: super.method_9559(state, direction, neighborState, level, pos, neighborPos);
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}
}
