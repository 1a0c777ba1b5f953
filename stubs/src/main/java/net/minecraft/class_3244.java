// Stand-in for Minecraft's ServerGamePacketListenerImpl (class_3244): the server side of a player's connection.
package net.minecraft;

public class class_3244 implements net.neoforged.neoforge.common.extensions.IServerCommonPacketListenerExtension {
    /** The player this connection serves. */
    public final class_3222 field_14140;
    /** Ticks the player has spent off the ground without flying (the flight kick counts them). */
    public int field_14137;
    /** Ticks the player's vehicle has spent off the ground. */
    public int field_14138;
    /** Stand-in: packets sent to the client, oldest first (the client side of the stand-in reads nothing from them). */
    public final java.util.List<class_2596<?>> theabyss$sent = new java.util.ArrayList<>();

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    /** send(packet) */
    public void method_14364(class_2596<?> packet) { theabyss$sent.add(packet); }

    /** requestTeleport(x, y, z, yaw, pitch): the player is moved at once. */
    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        field_14140.method_5808(x, y, z, yaw, pitch);
    }

    /** syncWithPlayerPosition: the connection takes the player's position as the last known one. */
    public void method_14372() { }

    public class_3222 method_32311() { return field_14140; }
}
