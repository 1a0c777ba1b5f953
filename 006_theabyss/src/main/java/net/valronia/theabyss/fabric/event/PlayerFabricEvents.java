/*
 * Connects player lifecycle and interaction hooks to the AbyssEventBus. Every method checks
 * hasListeners first, so nothing is allocated when no one subscribes. Notification methods return
 * nothing. Cancelable ones return true only when a listener canceled, and false when nothing
 * listens. rightClickBlock instead returns a RightClick record that combines cancellation with the
 * listener's item-use TriState.
 */
package net.valronia.theabyss.fabric.event;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.entity.player.AttackEntityEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerContainerEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerInteractEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerWakeUpEvent;

/// Fabric dispatch for player lifecycle and interaction events.
public final class PlayerFabricEvents {
  private PlayerFabricEvents() {}

  // --- Login/respawn/clone ---

  /// Fires [PlayerEvent.PlayerLoggedInEvent].
  public static void loggedIn(class_3222 player) {
    if (AbyssEventBus.hasListeners(PlayerEvent.PlayerLoggedInEvent.class)) {
      AbyssEventBus.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
  }

  /// Fires [PlayerEvent.PlayerLoggedOutEvent].
  public static void loggedOut(class_3222 player) {
    if (AbyssEventBus.hasListeners(PlayerEvent.PlayerLoggedOutEvent.class)) {
      AbyssEventBus.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }
  }

  /// Fires [PlayerEvent.PlayerRespawnEvent].
  public static void respawn(class_3222 player) {
    if (AbyssEventBus.hasListeners(PlayerEvent.PlayerRespawnEvent.class)) {
      AbyssEventBus.post(new PlayerEvent.PlayerRespawnEvent(player));
    }
  }

  /// Fires [PlayerEvent.PlayerChangedDimensionEvent].
  public static void changedDimension(
      class_3222 player,
      class_5321<class_1937> from,
      class_5321<class_1937> to
  ) {
    if (AbyssEventBus.hasListeners(PlayerEvent.PlayerChangedDimensionEvent.class)) {
      AbyssEventBus.post(new PlayerEvent.PlayerChangedDimensionEvent(player, from, to));
    }
  }

  /// Fires [PlayerEvent.Clone].
  public static void clone(class_3222 player, class_3222 original) {
    if (AbyssEventBus.hasListeners(PlayerEvent.Clone.class)) {
      AbyssEventBus.post(new PlayerEvent.Clone(player, original));
    }
  }

  /// Fires [PlayerEvent.StartTracking].
  public static void startTracking(class_3222 player, class_1297 target) {
    if (AbyssEventBus.hasListeners(PlayerEvent.StartTracking.class)) {
      AbyssEventBus.post(new PlayerEvent.StartTracking(player, target));
    }
  }

  /// Fires [PlayerContainerEvent.Open].
  public static void containerOpen(class_3222 player) {
    if (AbyssEventBus.hasListeners(PlayerContainerEvent.Open.class)) {
      AbyssEventBus.post(new PlayerContainerEvent.Open(player));
    }
  }

  // --- Interaction ---

  /// Fires [AttackEntityEvent]. Returns true when the attack is canceled.
  public static boolean attackEntity(class_1657 player, class_1297 target) {
    // The && short-circuits, so the attack proceeds when nothing listens.
    return AbyssEventBus.hasListeners(AttackEntityEvent.class)
        && AbyssEventBus.post(new AttackEntityEvent(player, target)).isCanceled();
  }

  /// Fires [PlayerInteractEvent.EntityInteract]. Returns true when the interaction is canceled.
  public static boolean entityInteract(class_1657 player, class_1268 hand, class_1297 target) {
    // The item passed to the event is read from player.method_5998(hand) only when listeners
    // exist.
    return AbyssEventBus.hasListeners(PlayerInteractEvent.EntityInteract.class)
        && AbyssEventBus.post(
        new PlayerInteractEvent.EntityInteract(player, player.method_5998(hand), target)
    ).isCanceled();
  }

  /// Fires [PlayerInteractEvent.RightClickItem]. Returns true when the use is canceled.
  public static boolean rightClickItem(class_1657 player, class_1268 hand) {
    // The stack is read through method_5998 for the given hand just before posting.
    return AbyssEventBus.hasListeners(PlayerInteractEvent.RightClickItem.class)
        && AbyssEventBus.post(
        new PlayerInteractEvent.RightClickItem(player, player.method_5998(hand))
    ).isCanceled();
  }

  /// Fires [PlayerInteractEvent.LeftClickBlock]. Returns true when the event is canceled.
  public static boolean leftClickBlock(class_1657 player, class_2338 pos) {
    // The position is passed as given, together with the object from player.method_37908().
    return AbyssEventBus.hasListeners(PlayerInteractEvent.LeftClickBlock.class)
        && AbyssEventBus.post(
        new PlayerInteractEvent.LeftClickBlock(player, player.method_37908(), pos)
    ).isCanceled();
  }

  /// Result of [#rightClickBlock]: cancellation plus the item-use decision.
  public record RightClick(boolean canceled, TriState useItem) {
    /**
     * Returned when nothing listens: not canceled, with the item decision left DEFAULT for the
     * caller. A shared constant avoids allocating a record on every click.
     */
    public static final RightClick NONE = new RightClick(false, TriState.DEFAULT);
    /**
     * Cancel is paired with FALSE, so a canceled click never goes on to use the item.
     */
    public static final RightClick CANCELED = new RightClick(true, TriState.FALSE);
  }

  /// Fires [PlayerInteractEvent.RightClickBlock].
  public static RightClick rightClickBlock(class_1657 player, class_1268 hand, class_2338 pos) {
    if (!AbyssEventBus.hasListeners(PlayerInteractEvent.RightClickBlock.class)) {
      return RightClick.NONE;
    }
    // The event starts with useItem DEFAULT, and listeners may change it before it is read below.
    var event = AbyssEventBus.post(
        new PlayerInteractEvent.RightClickBlock(
            player, hand, player.method_5998(hand), player.method_37908(), pos, TriState.DEFAULT
        )
    );
    // On cancel, any useItem value a listener set is ignored and the fixed CANCELED result is
    // returned.
    return event.isCanceled() ? RightClick.CANCELED : new RightClick(false, event.getUseItem());
  }

  // --- Sleep ---

  /// Fires [PlayerWakeUpEvent].
  public static void wakeUp(class_1657 player) {
    if (AbyssEventBus.hasListeners(PlayerWakeUpEvent.class)) {
      AbyssEventBus.post(new PlayerWakeUpEvent(player));
    }
  }
}
