/*
 * Event with no data or behavior; posting it is the whole signal.
 */
package net.valronia.theabyss.platform.client.event.sound;

import net.valronia.theabyss.platform.event.Event;

public class SoundEngineLoadEvent extends Event {}
