/*
 * Holds the particle effect shared by the mod's fluid animate ticks: when the state above pos has
 * method_26215 true and method_26216 false, and one random draw out of 100 hits zero, both given
 * particles appear at one point on the block's top face.
 */
package net.valronia.theabyss.fluid;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

/// Spring effects shared by The Abyss' fluids.
///
/// [#pop] occasionally spawns the fluid's particles just above an open surface.
public final class FluidSprings {
	private FluidSprings() {
	}

	public static void pop(
			class_1937 level,
			class_2338 pos,
			class_5819 random,
			class_2394 embers,
			class_2394 splash) {
		class_2338 above = pos.method_10084();
		class_2680 aboveState = level.method_8320(above);
		// The random draw happens only after both state checks pass, so a covered surface consumes
		// no random value.
		if (!aboveState.method_26215() || aboveState.method_26216(level, above) || random.method_43048(100) != 0) {
			return;
		}
		// x and z add method_43058 to the block corner while y is fixed at the top face; for pos
		// (3, 10, -2), y is 11.0.
		double x = pos.method_10263() + random.method_43058();
		double y = pos.method_10264() + 1.0;
		double z = pos.method_10260() + random.method_43058();
		// Both particles share the same point and are spawned with zero velocity.
		level.method_8406(embers, x, y, z, 0.0, 0.0, 0.0);
		level.method_8406(splash, x, y, z, 0.0, 0.0, 0.0);
	}
}
