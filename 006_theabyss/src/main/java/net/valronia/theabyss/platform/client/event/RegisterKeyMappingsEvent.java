/*
 * Exposes a single register call through which listeners add a class_304 key mapping.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_304;
import net.valronia.theabyss.platform.event.Event;

/**
 * Allows new key mappings to be registered.
 */
public abstract class RegisterKeyMappingsEvent extends Event {

    public abstract void register(class_304 mapping);
}
