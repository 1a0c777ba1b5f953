// Stand-in for NeoForge's FakePlayer: a server player no client controls (used by machines and commands).
package net.neoforged.neoforge.common.util;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class FakePlayer extends class_3222 {
    private final class_3218 fakeLevel;
    private final String name;

    public FakePlayer(class_3218 level, String name) {
        super(level.method_8503(), level, name, java.util.UUID.nameUUIDFromBytes(("FakePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        this.fakeLevel = level;
        this.name = name;
    }

    public class_3218 fakeLevel() {
        return fakeLevel;
    }

    public String fakeName() {
        return name;
    }
}
