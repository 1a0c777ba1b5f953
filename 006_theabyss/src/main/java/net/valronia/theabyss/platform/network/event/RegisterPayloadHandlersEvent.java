package net.valronia.theabyss.platform.network.event;

import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.network.registration.PayloadRegistrar;

/** Event through which payload handlers are registered. */
public abstract class RegisterPayloadHandlersEvent extends Event {

    /** Returns a registrar for the given network version. */
    public abstract PayloadRegistrar registrar(String version);
}
