// Stand-in for Minecraft's PlayerPositionLookS2CPacket (class_2708): the server moving a player.
package net.minecraft;

import java.util.Set;

/**
 * Unlike the game's packet, it implements no packet interface and only holds its arguments.
 */
public class class_2708 {
    private final double x, y, z;
    private final float yaw, pitch;
    private final Set<class_2709> flags;
    private final int teleportId;

    public class_2708(double x, double y, double z, float yaw, float pitch, Set<class_2709> flags, int teleportId) {
        this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch; this.flags = flags; this.teleportId = teleportId;
    }

    public double method_11734() { return x; }
    public double method_11735() { return y; }
    public double method_11738() { return z; }
    public float method_11736() { return yaw; }
    public float method_11739() { return pitch; }
    public Set<class_2709> method_11733() { return flags; }
    public int method_11737() { return teleportId; }
}
