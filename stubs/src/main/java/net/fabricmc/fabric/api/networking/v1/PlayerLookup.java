// Stand-in for Fabric API's PlayerLookup: the players of the server, of a level, or that see an entity.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    public static Collection<class_3222> all(MinecraftServer server) {
        return List.copyOf(server.method_3760().method_14571());
    }

    public static Collection<class_3222> world(class_3218 world) {
        return List.copyOf(world.method_18456());
    }

    /** The players that track the entity: every other player in the entity's level (the stand-in has no view distance). */
    public static Collection<class_3222> tracking(class_1297 entity) {
        List<class_3222> players = new ArrayList<>();
        if (entity.method_37908() instanceof class_3218 level) {
            for (class_3222 player : level.method_18456()) {
                if (player != entity) players.add(player);
            }
        }
        return players;
    }
}
