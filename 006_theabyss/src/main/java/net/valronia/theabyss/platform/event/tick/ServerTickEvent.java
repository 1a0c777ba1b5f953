package net.valronia.theabyss.platform.event.tick;

import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.platform.event.Event;

/** Fired around each server tick: {@link Pre} before the levels tick, {@link Post} after. */
public abstract class ServerTickEvent extends Event {
	public static class Pre extends ServerTickEvent {
	}

	public static class Post extends ServerTickEvent {
		private final MinecraftServer server;

		public Post(MinecraftServer server) {
			this.server = server;
		}

		public MinecraftServer getServer() {
			return this.server;
		}
	}
}
