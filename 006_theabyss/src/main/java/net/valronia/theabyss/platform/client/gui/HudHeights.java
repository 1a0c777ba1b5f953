/*
 * Static facade that forwards HUD spacing calls to the GuiPlatformHooks instance from get(). It
 * keeps no state of its own, so every call reads or changes whatever that hooks object holds.
 */
package net.valronia.theabyss.platform.client.gui;

import net.valronia.theabyss.platform.services.GuiPlatformHooks;

/**
 * Access to how much vertical space in-game overlay elements occupy so that overlays can stack
 * vertically without colliding.
 */
public final class HudHeights {
  private HudHeights() {}

  /** @return The current height of elements in the upper left corner. */
  public static int left() {
    return GuiPlatformHooks.get().hudLeftHeight();
  }

  /**
   * Reserves space in the upper right corner so other HUD entries do not collide.
   *
   * @param minHeight The minimum height to be reserved.
   */
  public static void reserveRight(int minHeight) {
    // The value is passed through unchanged; how it combines with earlier reservations is up to
    // the hooks object.
    GuiPlatformHooks.get().reserveHudRight(minHeight);
  }
}
