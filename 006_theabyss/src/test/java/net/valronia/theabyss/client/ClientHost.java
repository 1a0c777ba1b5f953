package net.valronia.theabyss.client;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_4763;
import net.minecraft.class_6880;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.valronia.theabyss.fabric.TheabyssFabric;
import net.valronia.theabyss.fabric.client.TheabyssFabricClient;

/**
 * Boots the mod through its Fabric start and its Fabric client start once, then puts a client level and a local
 * player into the stand-in client and connects it to a loopback that records every payload sent to the server.
 */
final class ClientHost {
	static final List<class_8710> SENT = new ArrayList<>();
	private static boolean booted;
	/** A start that failed once is not retried: its registers are half submitted. */
	private static IllegalStateException failure;

	private ClientHost() {
	}

	static synchronized class_310 boot() {
		if (failure != null)
			throw failure;
		if (!booted) {
			try {
				FabricLoader.getInstance().setup(EnvType.CLIENT, Files.createTempDirectory("theabyss-client"));
				new TheabyssFabric().onInitialize();
				new TheabyssFabricClient().onInitializeClient();
				class_310.method_1551().method_1521();
			} catch (IOException | RuntimeException | Error e) {
				failure = new IllegalStateException("The Fabric start or client start failed", e);
				throw failure;
			}
			booted = true;
		}
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 == null) {
			class_638 level = new class_638(class_1937.field_25179);
			// The biome the server would send: plain overworld colours.
			level.theabyss$setBiome(class_6880.method_40223(new class_1959(new class_1959.class_5482(), new class_4763.class_4764()
					.method_24392(0xC0D8FF).method_24395(0x3F76E4).method_24397(0x050533).method_30820(0x78A7FF).method_24391(), null, null)));
			class_746 player = new class_746(level);
			level.method_8649(player);
			mc.field_1687 = level;
			mc.field_1724 = player;
			ClientPlayNetworking.connect(mc, player, SENT::add);
		}
		mc.method_1507(null);
		SENT.clear();
		return mc;
	}
}
