/*
 * Has the same shape as PlaySoundSourceEvent but is a separate type, so the bus never runs
 * listeners registered for one on posts of the other.
 */
package net.valronia.theabyss.platform.client.event.sound;

import net.minecraft.class_1113;
import net.minecraft.class_4224;
import net.valronia.theabyss.platform.event.Event;

public class PlayStreamingSourceEvent extends Event {

  private final class_4224 channel;
  private final class_1113 sound;

  public PlayStreamingSourceEvent(class_4224 channel, class_1113 sound) {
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
