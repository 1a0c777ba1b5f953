/*
 * Implements a class_2423 portal block between the theabyss:frost_world level and
 * class_1937.field_25179, built and checked through TheabyssdimiceworldPortalShape and targeted
 * through TheabyssdimiceworldTeleporter. portalSpawn fills an empty frame, method_9559 breaks
 * blocks whose frame is incomplete, and method_60770 chooses the level and hands off the entity.
 * method_9496 emits SPURS_FX particles with no sound, and the empty method_9514 stops the base
 * random tick.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2423;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3619;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.minecraft.class_9797;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.world.teleporter.TheabyssdimiceworldPortalShape;
import net.valronia.theabyss.world.teleporter.TheabyssdimiceworldTeleporter;

import org.jspecify.annotations.Nullable;

public class TheabyssdimiceworldPortalBlock extends class_2423 {
	public TheabyssdimiceworldPortalBlock(class_4970.class_2251 properties) {
		// The property chain matches the one in TheAbyssDimPortalBlock except method_9631, which
		// here returns 0 for every state.
		super(properties.method_9634().method_9640().method_50012(class_3619.field_15972).method_9632(-1.0F)
				.method_9626(class_2498.field_11537).method_9631(s -> 0).method_42327());
	}

	public static void portalSpawn(class_1937 world, class_2338 pos) {
		// Looks for a frame only on axis field_11048; an empty Optional leaves the world
		// unchanged.
		TheabyssdimiceworldPortalShape.findEmptyPortalShape(world, pos, class_2350.class_2351.field_11048).ifPresent(shape -> shape.createPortalBlocks(world));
	}

	@Override
	protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 directionToNeighbour, class_2680 neighbourState, class_1936 level, class_2338 pos,
			class_2338 neighbourPos) {
		class_2350.class_2351 updateAxis = directionToNeighbour.method_10166();
		class_2350.class_2351 axis = state.method_11654(field_11310);
		// True only when the update's axis differs from the portal axis stored in field_11310 and
		// method_10179 is true for it; such updates never remove the block.
		boolean wrongAxis = axis != updateAxis && updateAxis.method_10179();
		// A counted update from a neighbour that is not this portal rebuilds a
		// TheabyssdimiceworldPortalShape at pos, and if that shape is not complete the block is
		// replaced with the default state of class_2246.field_10124.
		return !wrongAxis && !neighbourState.method_27852(this) && !new TheabyssdimiceworldPortalShape(level, pos, axis).isComplete() ? class_2246.field_10124.method_9564() : state;
	}

	@Override
	public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
		for (int i = 0; i < 4; i++) {
			double px = (double) pos.method_10263() + random.method_43057();
			double py = (double) pos.method_10264() + random.method_43057();
			double pz = (double) pos.method_10260() + random.method_43057();
			double vx = (random.method_43057() - 0.5D) / 2.0D;
			double vy = (random.method_43057() - 0.5D) / 2.0D;
			double vz = (random.method_43057() - 0.5D) / 2.0D;
			// j runs from -1 for a draw of 0 to 2 for a draw of 3, and drives both the offset from
			// the centre, 0.25 per step, and the velocity along the pinned axis.
			int j = random.method_43048(4) - 1;
			// A matching block at method_10067 or method_10078 pins z, otherwise x is pinned; with
			// j = -1 that coordinate becomes pos + 0.25 and its speed is the random float times
			// -2.
			if (world.method_8320(pos.method_10067()).method_27852(this) || world.method_8320(pos.method_10078()).method_27852(this)) {
				pz = pos.method_10260() + 0.5D + 0.25D * j;
				vz = random.method_43057() * 2.0F * j;
			} else {
				px = pos.method_10263() + 0.5D + 0.25D * j;
				vx = random.method_43057() * 2.0F * j;
			}
			world.method_8406(TheabyssModParticleTypes.SPURS_FX.get(), px, py, pz, vx, vy, vz);
		}
	}

	/**
	 * Registry key in field_41223 for theabyss:frost_world, which is the target when an entity
	 * leaves any other level.
	 */
	public static final class_5321<class_1937> DESTINATION = class_5321.method_29179(class_7924.field_41223,
			class_2960.method_60655("theabyss", "frost_world"));

	@Override
	public int method_60772(class_3218 level, class_1297 entity) {
		// Zero for every level and entity.
		return 0;
	}

	@Override
	public class_9797.class_9798 method_60778() {
		return class_9797.class_9798.field_52062;
	}

	@Override
	@Nullable
	public class_5454 method_60770(class_3218 currentLevel, class_1297 entity, class_2338 portalEntryPos) {
		// An entity leaving DESTINATION itself is sent to class_1937.field_25179.
		class_5321<class_1937> destinationType = currentLevel.method_27983() != DESTINATION ? DESTINATION : class_1937.field_25179;
		class_3218 destination = currentLevel.method_8503().method_3847(destinationType);
		// A missing server level yields null; otherwise a new TheabyssdimiceworldTeleporter for
		// that level and the entry position decides where the entity ends up.
		return destination == null ? null : new TheabyssdimiceworldTeleporter(destination, portalEntryPos).getPortalDestination(entity);
	}
}
