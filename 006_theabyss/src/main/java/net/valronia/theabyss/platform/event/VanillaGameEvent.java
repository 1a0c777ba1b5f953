/*
 * Event marked with ICancellableEvent that carries the class_1297 which caused it; the cause is
 * fixed at construction and is read-only.
 */
package net.valronia.theabyss.platform.event;

import net.minecraft.class_1297;

/** Drop-in replacement for {@code VanillaGameEvent}. */
public class VanillaGameEvent extends Event implements ICancellableEvent {
  private final class_1297 cause;

  public VanillaGameEvent(class_1297 cause) {
    this.cause = cause;
  }

  public class_1297 getCause() {
    return cause;
  }
}
