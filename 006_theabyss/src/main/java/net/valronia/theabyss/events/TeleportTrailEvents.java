/*
 * On a server, draws a teleport trail over a thrown pearl's movement during its last tick.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.ring.RingVisuals;

public class TeleportTrailEvents {
	/**
	 * A client world or a null pearl draws nothing.
	 */
	public static void execute(class_1936 world, class_1297 pearl) {
		// Traces the pearl's last step, from its previous position to its current one.
		if (!(world instanceof class_3218 level) || pearl == null) return;
		RingVisuals.teleportTrail(level,
				new class_243(pearl.field_6014, pearl.field_6036, pearl.field_5969),
				pearl.method_19538());
	}
}
