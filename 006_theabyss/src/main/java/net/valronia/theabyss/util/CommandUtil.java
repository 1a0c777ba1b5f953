/*
 * Builds command sources and runs server commands from mod code. run() always goes through
 * source() with no entity, permission level 4 and an empty name, at the given position and level.
 */
package net.valronia.theabyss.util;

import net.minecraft.class_1297;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;

public final class CommandUtil {
	private CommandUtil() {

	}

	public static class_2168 source(class_2165 source, class_243 position, class_241 rotation, class_3218 level, int permissionLevel, String textName, class_2561 displayName,
			MinecraftServer server, @Nullable class_1297 entity) {
		// With an entity, its own names replace the given ones and the entity is attached to the
		// source.
		if (entity != null)
			return new class_2168(source, position, rotation, level, permissionLevel, entity.method_5477().getString(), entity.method_5476(), server, entity);
		return new class_2168(source, position, rotation, level, permissionLevel, textName, displayName, server, null);
	}

	/** Runs {@code command} silently at {@code position} with permission level 4. */
	public static void run(class_3218 level, class_243 position, String command) {
		// The level's server supplies both the source's server and the command dispatcher.
		level.method_8503().method_3734().method_44252(CommandUtil.source(class_2165.field_17395, position, class_241.field_1340, level, 4, "", class_2561.method_43470(""), level.method_8503(), null).method_9217(),
				command);
	}
}
