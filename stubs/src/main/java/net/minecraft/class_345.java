// Stand-in for Minecraft's ClientBossBar / LerpingBossEvent (class_345): a boss bar as the client knows it.
package net.minecraft;

import java.util.UUID;

public class class_345 extends class_1259 {
    public class_345(UUID id, class_2561 name, float percent, class_1260 color, class_1261 style) {
        super(id, name, color, style);
        this.progress = percent;
    }
}
