// Stand-in for Fabric API's FakePlayer: a server player no client controls; one shared per level.
package net.fabricmc.fabric.api.entity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class FakePlayer extends class_3222 {
    private static final Map<class_3218, FakePlayer> PLAYERS = new WeakHashMap<>();
    private final class_3218 fakeLevel;

    protected FakePlayer(class_3218 level) {
        super(level.method_8503(), level, "[Minecraft]", java.util.UUID.nameUUIDFromBytes("FakePlayer:[Minecraft]".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        this.fakeLevel = level;
    }

    public static FakePlayer get(class_3218 level) {
        // This stub keeps one fake player per level only, while Fabric's FakePlayer keys its cache
        // by level and game profile.
        return PLAYERS.computeIfAbsent(level, FakePlayer::new);
    }

    public class_3218 fakeLevel() {
        return fakeLevel;
    }
}
