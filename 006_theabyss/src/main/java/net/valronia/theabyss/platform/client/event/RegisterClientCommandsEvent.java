/*
 * Exposes a brigadier CommandDispatcher typed to class_2168, so listeners can add client-side
 * command trees to it.
 */
package net.valronia.theabyss.platform.client.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.valronia.theabyss.platform.event.Event;

/**
 * Allows client-side commands to be registered to the dispatcher.
 */
public abstract class RegisterClientCommandsEvent extends Event {

    public abstract CommandDispatcher<class_2168> getDispatcher();
}
