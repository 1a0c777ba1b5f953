/*
 * Event pairing a class_4224 channel with a class_1113 sound; both are fixed in the constructor
 * and only read back, so listeners cannot change either.
 */
package net.valronia.theabyss.platform.client.event.sound;

import net.minecraft.class_1113;
import net.minecraft.class_4224;
import net.valronia.theabyss.platform.event.Event;

public class PlaySoundSourceEvent extends Event {

  private final class_4224 channel;
  private final class_1113 sound;

  public PlaySoundSourceEvent(class_4224 channel, class_1113 sound) {
    this.channel = channel;
    this.sound = sound;
  }

  public class_4224 getChannel() {
    return channel;
  }

  public class_1113 getSound() {
    return sound;
  }
}
