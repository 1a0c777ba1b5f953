/*
 * Draws the black strike trail from the bolt's previous-tick position to its current position; it
 * does nothing on a non-server world or for a null bolt.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.ring.RingVisuals;

/**
 * Spawns the black strike trail along the bolt's last movement, using
 * {@link RingVisuals#blackStrikeTrail}.
 */
public class RingOfBlackStrikeParticleEvents {
	public static void execute(class_1936 world, class_1297 bolt) {
		if (world instanceof class_3218 serverLevel && bolt != null) {
			RingVisuals.blackStrikeTrail(serverLevel, new class_243(bolt.field_6014, bolt.field_6036, bolt.field_5969), bolt.method_19538());
		}
	}
}
