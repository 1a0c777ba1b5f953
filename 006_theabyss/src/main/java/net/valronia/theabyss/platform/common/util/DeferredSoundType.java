/*
 * Block sound type whose five sounds come from suppliers, so the class_3414 objects need not exist
 * when the instance is built. The volume and pitch go to the superclass as usual, while each sound
 * getter below calls its supplier on every request and never caches the result.
 */
package net.valronia.theabyss.platform.common.util;

import net.minecraft.class_2498;
import net.minecraft.class_3414;

public class DeferredSoundType extends class_2498 {
  private final java.util.function.Supplier<class_3414> breaking;
  private final java.util.function.Supplier<class_3414> stepping;
  private final java.util.function.Supplier<class_3414> placing;
  private final java.util.function.Supplier<class_3414> hitting;
  private final java.util.function.Supplier<class_3414> falling;

  /**
   * Creates a sound type whose sounds are resolved lazily from the given suppliers.
   */
  public DeferredSoundType(
      float volume,
      float pitch,
      java.util.function.Supplier<class_3414> breakSound,
      java.util.function.Supplier<class_3414> stepSound,
      java.util.function.Supplier<class_3414> placeSound,
      java.util.function.Supplier<class_3414> hitSound,
      java.util.function.Supplier<class_3414> fallSound) {
    // The superclass gets null for all five sounds, so the getters below are the only source of
    // real sound values.
    super(volume, pitch, null, null, null, null, null);
    this.breaking = breakSound;
    this.stepping = stepSound;
    this.placing = placeSound;
    this.hitting = hitSound;
    this.falling = fallSound;
  }

  /**
   * Gets the sound to be played when this block is broken.
   *
   * @return Block breaking sound.
   */
  public class_3414 method_10595() {
    // The supplier runs on every call, so a supplier that changes its answer changes the sound
    // returned from then on.
    return this.breaking.get();
  }

  /**
   * Gets the sound to be played as something steps on this block.
   *
   * @return Block stepping sound.
   */
  @Override
  public class_3414 method_10594() {
    return this.stepping.get();
  }

  /**
   * Gets the sound to be played as this block is placed.
   *
   * @return Block placing sound.
   */
  public class_3414 method_10598() {
    return this.placing.get();
  }

  /**
   * Gets the sound to be played as this block is being hit.
   *
   * @return Block hitting sound.
   */
  public class_3414 method_10596() {
    return this.hitting.get();
  }

  /**
   * Gets the sound to be played as an entity falls onto this block.
   *
   * @return Block falling sound.
   */
  public class_3414 method_10593() {
    return this.falling.get();
  }
}
