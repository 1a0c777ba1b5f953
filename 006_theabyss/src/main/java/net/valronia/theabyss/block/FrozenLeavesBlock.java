/*
 * Declares a leaf block that hands a player's breaking to FrozenLeavesHandlerEvents, passing the
 * block coordinates and the player. Through FireSpreadingBlock it spreads fire at speed 1.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.hooks.FireSpreadingBlock;
import net.valronia.theabyss.block.hooks.PlayerDestroyListener;
import net.valronia.theabyss.events.FrozenLeavesHandlerEvents;

/**
 * Leaves-like block that runs the Frozen Leaves handler when a player
 * breaks it.
 */
public class FrozenLeavesBlock extends class_2248 implements FireSpreadingBlock, PlayerDestroyListener {
	public FrozenLeavesBlock(class_4970.class_2251 properties) {
		// Hardness 0.3 and resistance 5.0; the trailing predicate answers false for every state
		// and position.
		super(properties
				.method_50013()
				.method_9626(class_2498.field_42768)
				.method_9629(0.3F, 5.0F)
				.method_22488()
				.method_26236((state, level, pos) -> false));
	}

	@Override
	protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
		return true;
	}

	@Override
	protected class_265 method_26159(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		// This override returns an empty shape for every state.
		return class_259.method_1073();
	}

	@Override
	public int getFireSpreadSpeed(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		return 1;
	}

	@Override
	public void afterDestroyedByPlayer(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, boolean willHarvest, class_3610 fluid) {
		// Runs after the player has broken the block; willHarvest and the fluid are not passed on
		// to the handler.
		FrozenLeavesHandlerEvents.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity);
	}
}
