/*
 * Lets listeners bind a class_5294 effects object to an id; how the binding is stored is left to
 * the implementation of register.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_2960;
import net.minecraft.class_5294;
import net.valronia.theabyss.platform.event.Event;

/**
 * Allows dimension special effects ({@link class_5294}) to be registered under an id.
 */
public abstract class RegisterDimensionSpecialEffectsEvent extends Event {

    public abstract void register(class_2960 dimensionEffectsId, class_5294 effects);
}
