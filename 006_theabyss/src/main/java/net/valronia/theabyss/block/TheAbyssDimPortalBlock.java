/*
 * Implements a class_2423 portal block that connects the theabyss:the_abyss level and
 * class_1937.field_25179. portalSpawn asks TheAbyssDimPortalShape for an empty frame and fills it,
 * method_9559 removes a block when its frame is no longer complete, and method_60770 picks the
 * target level and hands the entity to TheAbyssDimTeleporter. method_9496 only produces particles
 * and an occasional sound, and the empty method_9514 keeps the base class's random tick from
 * running.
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
import net.minecraft.class_3419;
import net.minecraft.class_3619;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.minecraft.class_9797;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.world.teleporter.TheAbyssDimPortalShape;
import net.valronia.theabyss.world.teleporter.TheAbyssDimTeleporter;

import org.jspecify.annotations.Nullable;

public class TheAbyssDimPortalBlock extends class_2423 {
	public TheAbyssDimPortalBlock(class_4970.class_2251 properties) {
		super(properties.method_9634().method_9640().method_50012(class_3619.field_15972).method_9632(-1.0F)
				.method_9626(class_2498.field_11537).method_9631(s -> 7).method_42327());
	}

	/**
	 * The search uses only axis field_11048; when findEmptyPortalShape returns an empty Optional
	 * nothing is created.
	 */
	public static void portalSpawn(class_1937 world, class_2338 pos) {
		TheAbyssDimPortalShape.findEmptyPortalShape(world, pos, class_2350.class_2351.field_11048)
				.ifPresent(shape -> shape.createPortalBlocks(world));
	}

	@Override
	protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 directionToNeighbour, class_2680 neighbourState, class_1936 level, class_2338 pos,
			class_2338 neighbourPos) {
		class_2350.class_2351 updateAxis = directionToNeighbour.method_10166();
		class_2350.class_2351 axis = state.method_11654(field_11310);
		// An update is ignored when it comes along an axis other than the portal's own and
		// method_10179 is true for that axis; updates along the portal axis, or along an axis
		// where method_10179 is false, go on to be checked.
		boolean wrongAxis = axis != updateAxis && updateAxis.method_10179();
		// The block becomes the default state of class_2246.field_10124 only when the update
		// counts, the neighbour is not this portal, and a freshly built TheAbyssDimPortalShape at
		// pos reports isComplete as false; otherwise the state is kept.
		return !wrongAxis && !neighbourState.method_27852(this) && !new TheAbyssDimPortalShape(level, pos, axis).isComplete()
				? class_2246.field_10124.method_9564()
				: state;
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
			// j is method_43048(4) - 1, so a draw of 0 gives -1 and a draw of 3 gives 2; it scales
			// both the offset from the block centre and the speed along one axis.
			int j = random.method_43048(4) - 1;
			// If this block sits at method_10067 or method_10078, z is pinned near the centre and
			// moves along z, otherwise x is; example: j = 2 puts the particle at the pos
			// coordinate plus 0.5 + 0.5 = 1.0 on that axis.
			if (world.method_8320(pos.method_10067()).method_27852(this) || world.method_8320(pos.method_10078()).method_27852(this)) {
				pz = pos.method_10260() + 0.5D + 0.25D * j;
				vz = random.method_43057() * 2.0F * j;
			} else {
				px = pos.method_10263() + 0.5D + 0.25D * j;
				vx = random.method_43057() * 2.0F * j;
			}
			world.method_8406(TheabyssModParticleTypes.END_SWORD_PT.get(), px, py, pz, vx, vy, vz);
		}
		// The sound plays only when method_43048(110) returns 0, at volume 0.5 and with a pitch of
		// 0.8 plus method_43057() times 0.4.
		if (random.method_43048(110) == 0) {
			world.method_8486(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D, TheabyssModSounds.AMBIENTMUSIC.get(),
					class_3419.field_15245, 0.5F, random.method_43057() * 0.4F + 0.8F, false);
		}
	}

	/**
	 * Key in registry field_41223 for the theabyss:the_abyss level; method_60770 compares the
	 * current level's key against it.
	 */
	public static final class_5321<class_1937> DESTINATION = class_5321.method_29179(class_7924.field_41223,
			class_2960.method_60655("theabyss", "the_abyss"));

	@Override
	public int method_60772(class_3218 level, class_1297 entity) {
		// Returns 0 for every level and entity.
		return 0;
	}

	@Override
	public class_9797.class_9798 method_60778() {
		return class_9797.class_9798.field_52062;
	}

	@Override
	@Nullable
	public class_5454 method_60770(class_3218 currentLevel, class_1297 entity, class_2338 portalEntryPos) {
		// From any level whose key is not DESTINATION the target is DESTINATION, and from
		// DESTINATION itself it is class_1937.field_25179.
		class_5321<class_1937> destinationType = currentLevel.method_27983() != DESTINATION ? DESTINATION : class_1937.field_25179;
		class_3218 destination = currentLevel.method_8503().method_3847(destinationType);
		// If the server has no level for that key, null is returned and no teleporter is built;
		// otherwise a new TheAbyssDimTeleporter for the target level and entry position computes
		// where the entity lands.
		return destination == null ? null : new TheAbyssDimTeleporter(destination, portalEntryPos).getPortalDestination(entity);
	}
}
