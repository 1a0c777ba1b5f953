package net.valronia.theabyss.blocks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_9062;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.fabric.TheabyssFabric;
import net.valronia.theabyss.init.TheabyssModBlocks;

/** Boots the mod through its Fabric start once, and builds stand-in levels to place blocks in. */
final class BlocksHost {
	private static Path gameDir;

	private BlocksHost() {
	}

	static synchronized void boot() {
		if (gameDir == null) {
			try {
				gameDir = Files.createTempDirectory("theabyss-blocks");
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// Another test class may have started the mod already; it starts once per run.
		if (TheabyssModBlocks.REGISTRY.isRegistered())
			return;
		FabricLoader.getInstance().setup(EnvType.SERVER, gameDir);
		new TheabyssFabric().onInitialize();
	}

	/** A started server with one overworld level and a stone floor under y = 64 around the origin. */
	static class_3218 level() {
		boot();
		MinecraftServer server = new MinecraftServer(gameDir);
		class_3218 level = server.addLevel(new class_3218(server, class_1937.field_25179));
		server.start();
		for (int x = -6; x <= 6; x++)
			for (int z = -6; z <= 6; z++)
				level.method_8652(new class_2338(x, 63, z), class_2246.field_10340.method_9564(), 2);
		return level;
	}

	static class_3222 player(class_3218 level) {
		class_3222 player = new class_3222(level.method_8503(), level, "Tester", UUID.randomUUID());
		player.method_5814(0.5, 64, 0.5);
		level.method_8649(player);
		return player;
	}

	static class_2680 place(class_3218 level, class_2338 pos, class_2248 block) {
		level.method_8652(pos, block.method_9564(), 3);
		return level.method_8320(pos);
	}

	static class_3965 hit(class_2338 pos) {
		return new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
	}

	/** Uses the block at pos with stack in the main hand, as the interaction dispatch does. */
	static class_1269 use(class_3218 level, class_3222 player, class_2338 pos, class_1799 stack) {
		return use(level, player, stack, hit(pos));
	}

	static class_1269 use(class_3218 level, class_3222 player, class_1799 stack, class_3965 hit) {
		player.method_6122(class_1268.field_5808, stack);
		class_2680 state = level.method_8320(hit.method_17777());
		class_9062 withItem = state.method_55780(stack, level, player, class_1268.field_5808, hit);
		return withItem == class_9062.field_47731 ? state.method_55781(level, player, hit) : withItem.method_55645();
	}

	static void tick(class_3218 level, int ticks) {
		for (int i = 0; i < ticks; i++)
			level.method_8503().method_3748(() -> false);
	}

	/** Item entities of item lying in the level. */
	static int dropped(class_3218 level, class_1792 item) {
		int count = 0;
		for (var entity : level.entities())
			if (entity instanceof class_1542 drop && drop.method_6983().method_31574(item))
				count += drop.method_6983().method_7947();
		return count;
	}
}
