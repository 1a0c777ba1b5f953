/*
 * Defines a flat, flammable egg block that runs the RaptorEggEventEvents procedure at its
 * coordinates, both when an entity collides with it and after a player destroys it. Its settings
 * match a flower block's: it breaks instantly, has no collision, is randomly offset on X and Z and
 * is destroyed by pistons. The outline follows the same per-position offset, so the selection box
 * stays under the shifted model.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2356;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.hooks.FireSpreadingBlock;
import net.valronia.theabyss.block.hooks.FlammableBlock;
import net.valronia.theabyss.block.hooks.PlayerDestroyListener;
import net.valronia.theabyss.events.RaptorEggEventEvents;

public class RaptorEggBlock extends class_2356 implements FlammableBlock, FireSpreadingBlock, PlayerDestroyListener {
	public RaptorEggBlock(class_4970.class_2251 properties) {
		super(class_1294.field_5922, 0,
				properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11544).method_9618().method_9634().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
			class_3726 context) {
		// The model offset differs by position, so the outline has to be moved by it or the box
		// would not line up with the offset egg.
		class_243 offset = state.method_26226(world, pos);
		// The box is full width and depth but only 4 of 16 pixels high (16x4x16 from the block
		// corner), then shifted by the offset's X, Y and Z.
		return method_9541(0, 0, 0, 16, 4, 16).method_1096(offset.field_1352,
				offset.field_1351, offset.field_1350);
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Flammability 100 together with a spread speed of 60 makes the egg catch fire and pass it
		// on readily.
		return 100;
	}

	@Override
	public int getFireSpreadSpeed(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		return 60;
	}

	@Override
	protected void method_9548(class_2680 blockstate, class_1937 world, class_2338 pos, class_1297 entity) {
		super.method_9548(blockstate, world, pos, entity);
		// Parent collision handling runs first; the procedure then receives the block's integer X,
		// Y and Z rather than the position object.
		RaptorEggEventEvents.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
	}

	@Override
	public void afterDestroyedByPlayer(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, boolean willHarvest, class_3610 fluid) {
		// The same procedure runs as for collisions, so touching the egg and breaking it trigger
		// the same behaviour.
		RaptorEggEventEvents.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
	}
}
