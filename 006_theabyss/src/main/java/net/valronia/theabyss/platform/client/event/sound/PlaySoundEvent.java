/*
 * Event holding two class_1113 sounds: the original, fixed at construction, and a current one that
 * starts as the constructor's second argument and can be replaced by listeners; getSound returns
 * whichever value was set last.
 */
package net.valronia.theabyss.platform.client.event.sound;

import net.minecraft.class_1113;
import net.valronia.theabyss.platform.event.Event;

/** Carries a sound about to be played; listeners may replace it. */
public class PlaySoundEvent extends Event {

  private final class_1113 originalSound;
  private class_1113 sound;

  public PlaySoundEvent(class_1113 originalSound, class_1113 sound) {
    this.originalSound = originalSound;
    this.sound = sound;
  }

  /** The sound originally requested. */
  public class_1113 getOriginalSound() {
    return originalSound;
  }

  /** The sound that will be played (replaceable). */
  public class_1113 getSound() {
    return sound;
  }

  /**
   * Replaces only the current sound; getOriginalSound keeps returning the constructor's first
   * argument.
   */
  public void setSound(class_1113 value) {
    this.sound = value;
  }
}
