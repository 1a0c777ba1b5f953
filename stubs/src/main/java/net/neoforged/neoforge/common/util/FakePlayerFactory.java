// Stand-in for NeoForge's FakePlayerFactory: one shared fake player per level.
package net.neoforged.neoforge.common.util;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_3218;

public final class FakePlayerFactory {
    private static final Map<class_3218, FakePlayer> PLAYERS = new WeakHashMap<>();

    private FakePlayerFactory() {
    }

    public static FakePlayer getMinecraft(class_3218 level) {
        return PLAYERS.computeIfAbsent(level, l -> new FakePlayer(l, "[Minecraft]"));
    }
}
