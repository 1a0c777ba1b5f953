// Stand-in for Minecraft's PlayerListEntry / PlayerInfo (class_640): a tab-list entry and its skin.
package net.minecraft;

import java.util.UUID;

public class class_640 {
    private final UUID id;
    private final class_8685 skin;

    public class_640(UUID id, class_8685 skin) {
        this.id = id;
        this.skin = skin;
    }

    public UUID id() {
        return id;
    }

    public class_8685 method_52810() {
        return skin;
    }
}
