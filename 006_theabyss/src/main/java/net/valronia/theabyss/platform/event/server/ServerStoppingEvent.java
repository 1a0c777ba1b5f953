package net.valronia.theabyss.platform.event.server;

import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.platform.event.Event;

/** Fired when the server begins to stop, before its levels are saved. */
public class ServerStoppingEvent extends Event {
	private final MinecraftServer server;

	public ServerStoppingEvent(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer getServer() {
		return this.server;
	}
}
