package net.valronia.theabyss.platform.registries;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.valronia.theabyss.platform.event.Event;

/** Fires during registration. */
public abstract class RegisterEvent extends Event {

    /** Registers an entry into the given registry. */
    public abstract <T> void register(class_5321<? extends class_2378<T>> registryKey, class_2960 name, Supplier<T> entry);
}
