/*
 * Decides whether a solid block sits in the space around the player's eye while the player's
 * gravity points somewhere other than normal. find probes eight corner points of a box centred on
 * the eye, whose thin side lies along the axis returned by Gravity.of. It returns the first probe
 * that hits a visible, solid-tested block. Callers are expected to check applies before calling
 * find.
 */
package net.valronia.theabyss.client.gravity;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.valronia.theabyss.gravity.Gravity;
import net.valronia.theabyss.gravity.GravityEntity;

import org.apache.commons.lang3.tuple.Pair;
import org.jspecify.annotations.Nullable;

/**
 * Finds a block around the player's eye that blocks the view while the player's gravity is
 * redirected, by testing the eight corners of a small box around the eye.
 */
public final class GravityViewBlocking {
	private GravityViewBlocking() {
	}

	/**
	 * Applies only while gravity is redirected and the player is not in no-clip.
	 */
	public static boolean applies(class_1657 player) {
		// A gravity id of 0 is taken as gravity not being redirected. The field_5960 flag is the
		// player's no-clip state.
		return ((GravityEntity) player).theabyss$gravityId() != 0 && !player.field_5960;
	}

	/** The first blocking block found around the eye, with its position; null if none. */
	public static @Nullable Pair<class_2680, class_2338> find(class_1657 player) {
		class_2350 gravity = Gravity.of(player);
		class_243 eye = player.method_33571();
		// Eight corners of a box 80% of the player's width across and, along the gravity axis,
		// a tenth of the player's scale deep
		double wide = player.method_17681() * 0.8D;
		double thin = 0.1D * player.method_55693();
		class_2338.class_2339 test = new class_2338.class_2339();
		for (int i = 0; i < 8; i++) {
			// Corner offsets (-0.5..0.5); the gravity axis takes the thin depth
			double sx = (i & 1) - 0.5D;
			double sy = ((i >> 1) & 1) - 0.5D;
			double sz = ((i >> 2) & 1) - 0.5D;
			// Worked example with downward gravity, width 0.6 and scale 1: wide = 0.48 and thin =
			// 0.1. Corner i = 5 then sits at dx = 0.24, dy = -0.05 and dz = 0.24 from the eye.
			double dx = gravity.method_10166() == class_2350.class_2351.field_11048 ? sy * thin : sx * wide;
			double dy = gravity.method_10166() == class_2350.class_2351.field_11052 ? sy * thin
					: gravity.method_10166() == class_2350.class_2351.field_11048 ? sx * wide : sy * wide;
			double dz = gravity.method_10166() == class_2350.class_2351.field_11051 ? sz * thin : sz * wide;
			test.method_10102(eye.field_1352 + dx, eye.field_1351 + dy, eye.field_1350 + dz);
			class_2680 state = player.method_37908().method_8320(test);
			// Blocks with an invisible render shape are skipped
			if (state.method_26217() != class_2464.field_11455 && state.method_26230(player.method_37908(), test))
				return Pair.of(state, test.method_10062());
		}
		return null;
	}
}
