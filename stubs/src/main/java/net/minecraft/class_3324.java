// Stand-in for Minecraft's PlayerManager (class_3324): the players on the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private int viewDistance = 10;

    public class_3324(MinecraftServer server) { this.server = server; }

    /** Stand-in: a player joins (added to the list). */
    public void add(class_3222 player) {
        players.add(player);
        // The join callbacks: Fabric's play-ready and NeoForge's logged-in event.
        net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987,
                payload -> net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player, payload), server);
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(class_3222 player) {
        if (!players.remove(player)) return;
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent(player));
    }

    /**
     * respawnPlayer(player, alive, reason): the player is replaced by a new one, which takes over from the old
     * (restoreFrom: NeoForge's PlayerEvent.Clone and Fabric's COPY_FROM), keeps its id and stands at the overworld's
     * spawn with full health; then NeoForge's PlayerRespawnEvent and Fabric's AFTER_RESPAWN.
     */
    public class_3222 method_14556(class_3222 player, boolean alive, class_1297.class_5529 reason) {
        players.remove(player);
        player.method_5650(reason);
        class_3218 level = server.method_30002();
        class_3222 fresh = new class_3222(server, level, player.method_5477().getString(), player.method_5667());
        fresh.method_5838(player.method_5628());
        fresh.method_14203(player, alive);
        class_2338 spawn = level.method_43126();
        fresh.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0.0F, 0.0F);
        fresh.method_6033(fresh.method_6063());
        level.method_8649(fresh);
        players.add(fresh);
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerRespawnEvent(fresh, false));
        net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, fresh, alive);
        return fresh;
    }

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (p.method_5477().getString().equalsIgnoreCase(name)) return p;
        return null;
    }

    public int method_14568() { return viewDistance; }

    public int method_14574() { return players.size(); }

    public MinecraftServer method_14561() { return server; }

    /** broadcast(message, overlay). */
    public void method_43514(class_2561 message, boolean overlay) {
        server.method_43496(message);
        for (class_3222 p : players) p.method_7353(message, overlay);
    }
}
