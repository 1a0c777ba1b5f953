// Stand-in for Minecraft's PacketFlow (class_2598): the direction a payload travels.
package net.minecraft;

public enum class_2598 {
    /** Serverbound (client to server). */
    field_11942,
    /** Clientbound (server to client). */
    field_11941;
}
