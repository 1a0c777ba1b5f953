/*
 * Holds two attribute holders fetched once from ServerHooks when this class initializes.
 */
package net.valronia.theabyss.platform.common;

import net.minecraft.class_1320;
import net.minecraft.class_6880;
import net.valronia.theabyss.platform.services.ServerHooks;

/** Attribute holders resolved through {@link ServerHooks}. */
public final class NeoForgeMod {
  /**
   * Swim speed attribute.
   */
  public static final class_6880<class_1320> SWIM_SPEED = ServerHooks.get().swimSpeedAttribute();
  /**
   * Creative flight attribute.
   */
  public static final class_6880<class_1320> CREATIVE_FLIGHT = ServerHooks.get().creativeFlightAttribute();

  private NeoForgeMod() {}
}
