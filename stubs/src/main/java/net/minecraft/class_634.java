// Stand-in for Minecraft's ClientPlayNetworkHandler / ClientPacketListener (class_634): the client's view of the
// players on the server and the synced recipes.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final Map<UUID, class_640> players = new HashMap<>();
    private final class_1863 recipeManager;

    public class_634(class_1863 recipeManager) {
        this.recipeManager = recipeManager;
    }

    public void addPlayer(class_640 entry) {
        players.put(entry.id(), entry);
    }

    public class_640 method_2871(UUID id) {
        return players.get(id);
    }

    public class_1863 method_2877() {
        return recipeManager;
    }
}
