package net.valronia.theabyss.events;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_241;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import standin.Launcher;

/**
 * Boots the mod once through its Fabric start (main and client entrypoints), starts the stand-in
 * server with its one player, and opens the loopback connection between that player and a client
 * player, as joining a game would.
 */
final class EventsHost {
	static MinecraftServer server;
	static class_3222 player;
	static class_746 clientPlayer;

	private EventsHost() {
	}

	static synchronized void boot() throws Exception {
		if (server != null)
			return;
		Path dir = Files.createTempDirectory("theabyss-events");
		// One boot per JVM, whichever test class comes first.
		if (System.getProperty("theabyss.test.booted") == null) {
			System.setProperty("theabyss.test.booted", "fabric");
			Launcher.bootFabric(true, dir);
		}
		server = Launcher.startServer(dir);
		player = server.method_3760().method_14571().get(0);
		class_310 client = class_310.method_1551();
		client.field_1687 = new class_638(class_1937.field_25179);
		clientPlayer = new class_746(client.field_1687);
		client.field_1724 = clientPlayer;
		ServerPlayNetworking.connect(player, ClientPlayNetworking::receive);
		ClientPlayNetworking.connect(client, clientPlayer, payload -> ServerPlayNetworking.receive(server, player, payload));
	}

	/**
	 * A command source for the player (or, for null, an entity-less source like the console) at
	 * the given permission level, collecting what it is told.
	 */
	static class_2168 source(class_3222 who, int permission, List<String> told) {
		class_2165 output = new class_2165() {
			@Override
			public void method_43496(class_2561 message) {
				told.add(message.getString());
			}
		};
		if (who == null)
			return new class_2168(output, player.method_19538(), class_241.field_1340, player.method_51469(), permission,
					"Server", class_2561.method_43470("Server"), server, null);
		return new class_2168(output, who.method_19538(), class_241.field_1340, who.method_51469(), permission,
				"Player", who.method_5477(), server, who);
	}

	static List<String> told() {
		return new ArrayList<>();
	}
}
