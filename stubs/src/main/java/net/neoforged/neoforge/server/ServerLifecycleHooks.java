// Stand-in for NeoForge's ServerLifecycleHooks: the running server, set by the stand-in server as it starts and stops.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    private ServerLifecycleHooks() {
    }

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /** Stand-in host: the server that started (or null once it stopped). */
    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }
}
