/*
 * A fungus growth attached to one side of its cell through a horizontal FACING property. FACING is
 * registered in method_9515, chosen at placement, and kept consistent under rotation and
 * mirroring. method_9530 maps it to an outline box. Every neighbour update triggers
 * BreakVinesEvents at the block's own position. There is no drop override, so whatever the
 * inherited drop logic yields is final.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.hooks.ClimbableBlock;
import net.valronia.theabyss.block.hooks.FlammableBlock;
import net.valronia.theabyss.events.BreakVinesEvents;

public class SlimedLogFungiBlock extends class_2248 implements FlammableBlock, ClimbableBlock {
	public static final class_2754<class_2350> FACING = class_2383.field_11177;

	public SlimedLogFungiBlock(class_4970.class_2251 properties) {
		// The predicate lambdas ignore their arguments and give a fixed answer at every position.
		// The method_9631 lambda returns 3 for all states.
		super(properties.method_9626(class_2498.field_11535).method_9629(1f, 10f).method_9631(s -> 3).method_9634().method_22488().method_26247((bs, br, bp) -> true).method_26236((bs, br, bp) -> false));
		// Starts the default state at field_11043, which is also the box method_9530 returns for
		// that value.
		this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
	}

	@Override
	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		return true;
	}

	@Override
	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Gives an empty shape for every state, regardless of FACING.
		return class_259.method_1073();
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		class_265 shape;
		// Boxes are in sixteenths: each is 12.8 by 6 and full height against one edge. For
		// example, field_11034 gives x 0 to 6 and z 3.2 to 16. Any other FACING value uses the
		// default box, x 0 to 12.8 and z 0 to 6.
		switch (state.method_11654(FACING)) {
			case field_11043 -> shape = class_2248.method_9541(3.2, 0, 10, 16, 16, 16);
			case field_11034 -> shape = class_2248.method_9541(0, 0, 3.2, 6, 16, 16);
			case field_11039 -> shape = class_2248.method_9541(10, 0, 0, 16, 16, 12.8);
			default -> shape = class_2248.method_9541(0, 0, 0, 12.8, 16, 6);
		}
		return shape;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(FACING);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// Faces the opposite of the direction the placement context reports.
		return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rot) {
		return state.method_11657(FACING, rot.method_10503(state.method_11654(FACING)));
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirrorIn) {
		// Turns the mirror into a rotation chosen for the current facing and applies that rotation
		// to the whole state.
		return state.method_26186(mirrorIn.method_10345(state.method_11654(FACING)));
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		return 60;
	}

	@Override
	public boolean isLadder(class_2680 state, class_4538 world, class_2338 pos, class_1309 entity) {
		return true;
	}

	@Override
	protected void method_9612(class_2680 blockstate, class_1937 world, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
		super.method_9612(blockstate, world, pos, neighborBlock, fromPos, moving);
		// Called after super on every neighbour change, with this block's coordinates, not the
		// changed neighbour's.
		BreakVinesEvents.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
	}
}
