/*
 * Draws a fire strike trail from the bolt's previous-tick position to its current one on a server
 * world. Bolts carrying the scatter tag get a plain flame line instead, shown only away from their
 * owner, and never the full trail.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;

/**
 * Spawns the fire strike trail along the bolt's last movement; bolts tagged
 * as scatter get a plain flame line instead.
 */
public class RingOfFireStrikeParticleEvents {
	public static final String SCATTER = "theabyss_scatter";

	public static void execute(class_1936 world, class_1297 bolt) {
		if (world instanceof class_3218 serverLevel && bolt != null) {
			if (bolt.method_5752().contains(SCATTER)) {
				// scatter bolts only draw a trail once they are more than 5 blocks from their owner
				class_1297 owner = bolt instanceof class_1676 projectile ? projectile.method_24921() : null;
				// 25 is a squared distance, i.e. 5 blocks; a bolt without an owner, or one that is
				// not a projectile, always draws its line.
				if (owner == null || owner.method_5858(bolt) > 25) {
					RingFx.line(serverLevel, RingVisuals.flame(0xFF5A3C, 0.16f, 8),
							new class_243(bolt.field_6014, bolt.field_6036, bolt.field_5969), bolt.method_19538(), 0.9D);
				}
				return;
			}
			RingVisuals.fireStrikeTrail(serverLevel, new class_243(bolt.field_6014, bolt.field_6036, bolt.field_5969), bolt.method_19538());
		}
	}
}
