/*
 * Declares a non-colliding, climbable, flammable block oriented by FACING, whose outline is a
 * full-height box pinned to one side of the cell. On placement FACING is set to the opposite of
 * the context's horizontal direction. FACING is updated under rotation and mirroring. Every
 * neighbour update runs the inherited handling and then passes this block's coordinates to
 * BreakVinesEvents.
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

public class SalLogFungiBlock extends class_2248 implements FlammableBlock, ClimbableBlock {
	/**
	 * The property object from class_2383; it is registered in method_9515 and read by the shape,
	 * placement, rotation and mirror methods.
	 */
	public static final class_2754<class_2350> FACING = class_2383.field_11177;

	public SalLogFungiBlock(class_4970.class_2251 properties) {

		super(properties.method_9626(class_2498.field_11535).method_9629(1f, 10.0f).method_9631(s -> 3).method_9634()

				.method_22488().method_26247((bs, br, bp) -> true).method_26236((bs, br, bp) -> false));

		// The default state has FACING at field_11043, so a state built without a placement
		// context gets the field_11043 box.
		method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
	}

	@Override
	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		return true;
	}

	@Override
	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// The same empty shape for every state, whatever its FACING.
		return class_259.method_1073();
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		class_265 shape;
		// Boxes are given to method_9541 as x1, y1, z1, x2, y2, z2 in 0 to 16 units, and all span
		// the full height; for field_11043 the box covers x 3.2 to 16 and z 10 to 16.
		switch (state.method_11654(FACING)) {
			case field_11043 -> {
				shape = method_9541(3.2, 0, 10, 16, 16, 16);
			}
			case field_11034 -> {
				shape = method_9541(0, 0, 3.2, 6, 16, 16);
			}
			case field_11039 -> {
				shape = method_9541(10, 0, 0, 16, 16, 12.8);
			}
			// Covers any FACING value not listed above, giving x 0 to 12.8 and z 0 to 6.
			default -> {
				shape = method_9541(0, 0, 0, 12.8, 16, 6);
			}
		}
		return shape;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// Without this registration FACING would not exist on the states, and the method_11657
		// calls would throw.
		builder.method_11667(FACING);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// Stores the opposite (method_10153) of context.method_8042() as FACING.
		return method_9564().method_11657(FACING, context.method_8042().method_10153());
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rot) {
		return state.method_11657(FACING, rot.method_10503(state.method_11654(FACING)));
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirrorIn) {
		// method_10345 turns the mirror into a rotation based on the current FACING, and
		// method_26186 applies that rotation to the whole state.
		return state.method_26186(mirrorIn.method_10345(state.method_11654(FACING)));
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Constant 60 for every face and position.
		return 60;
	}

	@Override
	public boolean isLadder(class_2680 state, class_4538 world, class_2338 pos, class_1309 entity) {
		return true;
	}

	@Override
	protected void method_9612(class_2680 blockstate, class_1937 world, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos,
			boolean moving) {
		// The inherited handling runs first; BreakVinesEvents then receives the world and the
		// integer coordinates of this block, not of fromPos.
		super.method_9612(blockstate, world, pos, neighborBlock, fromPos, moving);
		BreakVinesEvents.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
	}
}
