/*
 * Forwards taming to EntityHooks; the boolean comes from that hooks object unchanged.
 */
package net.valronia.theabyss.platform.event;

import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.valronia.theabyss.platform.services.EntityHooks;

/** Compat shims for NeoForge-style event hooks, delegating to {@link EntityHooks}. */
public final class EventHooks {
  private EventHooks() {}

  public static boolean onAnimalTame(class_1429 animal, class_1657 tamer) {
    return EntityHooks.get().onAnimalTame(animal, tamer);
  }
}
