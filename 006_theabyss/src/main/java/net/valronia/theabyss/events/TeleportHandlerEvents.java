/*
 * Teleports an entity to a given point on the server and adds effects, visuals and a sound to the
 * move. Living entities get two short effects, and a server player also has its connection moved.
 * The departure visual is drawn at the start position captured before the move, using the entity's
 * height, and the arrival visual at the target. The spell sound then plays only if its id
 * resolves.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.AbyssTeleport;

public class TeleportHandlerEvents {

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		// A null entity or a client world ends the call with nothing applied.
		if (entity == null || !(world instanceof class_3218 level)) return;
		// Start position, read before the teleport moves the entity.
		class_243 from = entity.method_19538();
		if (entity instanceof class_1309 living) {
			// Durations are 24 and 30 ticks; amplifier 1 is level II.
			living.method_6092(new class_1293(class_1294.field_5919, 24, 1));
			living.method_6092(new class_1293(class_1294.field_5905, 30, 1));
		}
		AbyssTeleport.to(entity, x, y, z);
		// A real player's connection is resynced to the new position as well.
		if (entity instanceof class_3222 player)
			AbyssTeleport.connection(player, x, y, z, entity.method_36454(), entity.method_36455());
		// Visuals at the old and the new position.
		RingVisuals.teleportDepart(level, from, entity.method_17682());
		RingVisuals.teleportArrive(level, new class_243(x, y, z));
		// Looked up by id on every call; a null result skips the sound instead of failing.
		class_3414 sound = class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:spell_of_teleport"));
		if (sound != null)
			level.method_43128(null, x, y, z, sound, class_3419.field_15254, 1.0F, 1.0F);
	}
}
