/*
 * Half-height camp fire with light level 15 that shields living entities nearby every 4 ticks.
 * Adding the block schedules the first tick, and each scheduled tick grants Resistance to every
 * living entity within 4 blocks and schedules the next, so the loop lasts as long as the block
 * stays.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8567;

public class ShieldCampFireBlock extends class_2248 {

	public ShieldCampFireBlock(class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547)
				.method_9629(1f, 10f).method_9631(s -> 15).method_22488().method_26247((bs, br, bp) -> true)
				.method_26236((bs, br, bp) -> false));
	}

	@Override
	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		// Always true, for every state and position.
		return true;
	}

	@Override
	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Returns the empty shape from class_259 for every state, so this query never reports a
		// solid box.
		return class_259.method_1073();
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Outline is the lower half of the block: 8 of 16 units tall over the full footprint.
		return method_9541(0, 0, 0, 16, 8, 16);
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new class_1799(this, 1));
	}

	@Override
	protected void method_9615(class_2680 blockstate, class_1937 world, class_2338 pos, class_2680 oldState,
			boolean moving) {
		super.method_9615(blockstate, world, pos, oldState, moving);
		// Seeds the tick loop; nothing else in this class schedules a tick, so without this call
		// the event would never run.
		world.method_39279(pos, this, 4);
	}

	@Override
	protected void method_9588(class_2680 blockstate, class_3218 world, class_2338 pos, class_5819 random) {
		super.method_9588(blockstate, world, pos, random);
		// Living entities within 4 blocks get 2 seconds of Resistance I, so standing by the fire
		// keeps the effect up.
		shield(world, pos);
		// Rescheduling after the event keeps the loop going: at 20 ticks per second, a delay of 4
		// means the event runs five times a second.
		world.method_39279(pos, this, 4);
	}

	private static void shield(class_3218 world, class_2338 pos) {
		class_238 area = new class_238(pos).method_1014(4.0);
		for (class_1309 entity : world.method_18467(class_1309.class, area))
			entity.method_6092(new class_1293(class_1294.field_5907, 40, 0, true, true));
	}
}
