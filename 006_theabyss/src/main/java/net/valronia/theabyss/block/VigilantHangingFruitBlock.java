/*
 * Builds a block that reports flammability 60 and answers isLadder with true. Its method_26159
 * shape is empty, while method_9530 gives a centered column. Every neighbor update first runs the
 * superclass handler and then BreakVinesEvents.execute at this block's coordinates.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.hooks.ClimbableBlock;
import net.valronia.theabyss.block.hooks.FlammableBlock;
import net.valronia.theabyss.events.BreakVinesEvents;

public class VigilantHangingFruitBlock extends class_2248 implements FlammableBlock, ClimbableBlock {

	public VigilantHangingFruitBlock(class_4970.class_2251 properties) {
		// The method_26236 lambda always returns false, and the other two lambdas always return
		// true.
		super(properties.method_9626(class_2498.field_11535).method_9629(1f, 10f).method_9631(state -> 10).method_9634().method_22488().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_26236((bs, br, bp) -> false));
	}

	@Override
	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		// Returns true for every state and position.
		return true;
	}

	@Override
	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Returns class_259.method_1073() no matter the state or context.
		return class_259.method_1073();
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// The box runs 3.2 to 12.8 on x and z and 0 to 16 on y. It is centered because 16 - 12.8 =
		// 3.2, which leaves equal margins on both sides.
		return method_9541(3.2, 0, 3.2, 12.8, 16, 12.8);
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Returns 60, where the wooden Vigilant blocks return 5.
		return 60;
	}

	@Override
	public boolean isLadder(class_2680 state, class_4538 world, class_2338 pos, class_1309 entity) {
		// Returns true for any entity, state and position.
		return true;
	}

    @Override
    protected void method_9612(class_2680 blockstate, class_1937 world, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        // The superclass handler must run first. BreakVinesEvents.execute then gets the world and
        // the x, y, z ints; neighborBlock, fromPos and moving are not passed on, so every neighbor
        // change triggers it.
        super.method_9612(blockstate, world, pos, neighborBlock, fromPos, moving);
        BreakVinesEvents.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }
}
