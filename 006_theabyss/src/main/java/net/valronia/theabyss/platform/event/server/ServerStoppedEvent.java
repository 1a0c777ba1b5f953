package net.valronia.theabyss.platform.event.server;

import net.valronia.theabyss.platform.event.Event;

/** Fires when the server has stopped. */
public class ServerStoppedEvent extends Event {}
