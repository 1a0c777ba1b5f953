// Stand-in for Minecraft's ServerGamePacketListener (class_2792): the server side of a play connection.
package net.minecraft;

public interface class_2792 {
}
