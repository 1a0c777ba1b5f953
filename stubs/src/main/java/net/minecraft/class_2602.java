// Stand-in for Minecraft's ClientGamePacketListener (class_2602): the client side of play packets.
package net.minecraft;

public interface class_2602 {
}
