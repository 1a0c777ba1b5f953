package net.valronia.theabyss.platform.fml.event.lifecycle;

import net.valronia.theabyss.platform.event.Event;

/** Client setup event. */
public class FMLClientSetupEvent extends Event {}
