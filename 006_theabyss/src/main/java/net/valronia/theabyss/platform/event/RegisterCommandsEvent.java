/*
 * Abstract event whose poster supplies the CommandDispatcher that listeners use to add commands.
 */
package net.valronia.theabyss.platform.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;

/** Drop-in replacement for {@code RegisterCommandsEvent}. */
public abstract class RegisterCommandsEvent extends Event {
  public abstract CommandDispatcher<class_2168> getDispatcher();
}
