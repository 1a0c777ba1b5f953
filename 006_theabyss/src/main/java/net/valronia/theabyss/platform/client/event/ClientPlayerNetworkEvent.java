package net.valronia.theabyss.platform.client.event;

import net.valronia.theabyss.platform.event.Event;

/**
 * The logging-in / logging-out lifecycle of a client connection to a server.
 */
public abstract class ClientPlayerNetworkEvent extends Event {

    /**
     * Fired when the local player logs in to a server.
     */
    public static class LoggingIn extends ClientPlayerNetworkEvent {}

    /**
     * Fired when the local player logs out of a server.
     */
    public static class LoggingOut extends ClientPlayerNetworkEvent {}
}
