package net.valronia.theabyss.platform.client.event;

import net.valronia.theabyss.platform.event.Event;

/**
 * Fired once per client tick, before and after the client ticks.
 */
public abstract class ClientTickEvent extends Event {

    /**
     * Fired once per client tick, before the client ticks.
     */
    public static class Pre extends ClientTickEvent {}

    /**
     * Fired once per client tick, after the client ticks.
     */
    public static class Post extends ClientTickEvent {}
}
