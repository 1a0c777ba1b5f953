// Stand-in for Minecraft's Packet (class_2596): a message to one side of a connection.
package net.minecraft;

public interface class_2596<T> {
}
