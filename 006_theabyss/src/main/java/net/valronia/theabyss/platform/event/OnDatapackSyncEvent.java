/*
 * Abstract event exposing the class_3324 player list and an optional class_3222 player.
 */
package net.valronia.theabyss.platform.event;

import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.jspecify.annotations.Nullable;

/** Drop-in replacement for {@code OnDatapackSyncEvent}. */
public abstract class OnDatapackSyncEvent extends Event {
  public abstract class_3324 getPlayerList();

  /**
   * May return null, so listeners must check before using the player.
   */
  @Nullable
  public abstract class_3222 getPlayer();
}
