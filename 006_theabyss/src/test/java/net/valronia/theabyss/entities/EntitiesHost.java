/*
 * Boots the mod once through its Fabric entry point in a temporary game directory. Each call to
 * level() then gives a newly started server with one overworld level floored with stone. Helpers
 * add a player or an entity at a position and advance the server by whole ticks. Because level()
 * calls boot() first, tests can use it without any setup of their own.
 */
package net.valronia.theabyss.entities;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.fabric.TheabyssFabric;
import net.valronia.theabyss.init.TheabyssModEntities;

/** Boots the mod through its Fabric start once, and builds stand-in levels with a player to fight in. */
final class EntitiesHost {
	/**
	 * The temporary game directory is created by the first boot and reused by every server that
	 * level() builds.
	 */
	private static Path gameDir;

	private EntitiesHost() {
	}

	/**
	 * The method is synchronized and returns early once the entity registry is registered, so the
	 * mod's initialisation runs at most once across test classes. gameDir keeps the value from
	 * that first run.
	 */
	static synchronized void boot() {
		if (TheabyssModEntities.REGISTRY.isRegistered())
			return;
		try {
			gameDir = Files.createTempDirectory("theabyss-entities");
		} catch (IOException e) {
			// A temporary directory that cannot be created stops the boot with an unchecked
			// exception.
			throw new IllegalStateException(e);
		}
		FabricLoader.getInstance().setup(EnvType.SERVER, gameDir);
		new TheabyssFabric().onInitialize();
	}

	/** A started server with one overworld level, floored with stone at y 63 around the origin. */
	static class_3218 level() {
		boot();
		// Each call builds a new server, so entities from an earlier test's level are not seen
		// here.
		MinecraftServer server = new MinecraftServer(gameDir);
		// The level is added before start, so the server starts with it.
		class_3218 level = server.addLevel(new class_3218(server, class_1937.field_25179));
		server.start();
		// Lays stone at y 63 across x and z from -24 to 24, a 49 by 49 floor, so entities placed
		// at y 64 stand on it.
		for (int x = -24; x <= 24; x++)
			for (int z = -24; z <= 24; z++)
				level.method_8652(new class_2338(x, 63, z), class_2246.field_10340.method_9564(), 2);
		return level;
	}

	static class_3222 player(class_3218 level, double x, double y, double z) {
		// Each player gets a random UUID, so several players can share one level.
		class_3222 player = new class_3222(level.method_8503(), level, "Tester", UUID.randomUUID());
		player.method_5814(x, y, z);
		level.method_8649(player);
		return player;
	}

	static <T extends class_1297> T spawn(class_3218 level, class_1299<T> type, double x, double y, double z) {
		// The entity is built from its type, moved to the given spot, and then added to the level.
		T entity = type.method_5883(level);
		entity.method_5814(x, y, z);
		level.method_8649(entity);
		return entity;
	}

	static void tick(class_3218 level, int ticks) {
		// Each step runs one server tick, so every level on that server advances together.
		for (int i = 0; i < ticks; i++)
			level.method_8503().method_3748(() -> false);
	}
}
