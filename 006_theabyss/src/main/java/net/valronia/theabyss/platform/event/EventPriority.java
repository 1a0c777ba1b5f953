/*
 * Listener priorities; AbyssEventBus runs them in declaration order, starting with HIGHEST.
 */
package net.valronia.theabyss.platform.event;

/** Drop-in replacement for {@code EventPriority}. */
public enum EventPriority {
  HIGHEST,
  HIGH,
  NORMAL,
  LOW,
  LOWEST
}
