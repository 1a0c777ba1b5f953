package net.valronia.theabyss.items;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import standin.Launcher;

/**
 * Boots the mod once per JVM through its Fabric start and starts the stand-in server with its one
 * player; the tests give that player items and drive them through the host's use, tick and hit
 * dispatch.
 */
public final class ItemsHost {
	public static MinecraftServer server;
	public static class_3222 player;
	public static class_3218 level;

	private ItemsHost() {
	}

	public static synchronized void boot() throws Exception {
		if (server != null)
			return;
		Path dir = Files.createTempDirectory("theabyss-items");
		if (System.getProperty("theabyss.test.booted") == null && !TheabyssModBlocks.REGISTRY.isRegistered()) {
			System.setProperty("theabyss.test.booted", "fabric");
			// Booted as the events tests boot (with the client start), since the first test class to run boots for all.
			Launcher.bootFabric(true, dir);
		}
		server = Launcher.startServer(dir);
		player = server.method_3760().method_14571().get(0);
		level = player.method_51469();
		// The join mixin's handler posts this when the player enters the level.
		AbyssEventBus.post(new EntityJoinLevelEvent(player, level, false));
	}

	/** Puts a fresh stack of the item in the player's main hand and returns it. */
	public static class_1799 hold(class_1792 item) {
		class_1799 stack = new class_1799(item);
		player.method_6122(class_1268.field_5808, stack);
		return stack;
	}

	/** Right click with the main hand, as the host's use dispatch does. */
	public static class_1271<class_1799> use() {
		return player.method_6047().method_7913(level, player, class_1268.field_5808);
	}

	/** Server ticks, with the mod's server tick events around each, as the tick mixin's handlers post them. */
	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			AbyssEventBus.post(new ServerTickEvent.Pre());
			server.tick(1);
			AbyssEventBus.post(new ServerTickEvent.Post(server));
		}
	}
}
