/*
 * Connects the game's living-entity hooks to the AbyssEventBus. Each method first checks
 * hasListeners, so when nothing is subscribed no event is built and the caller's own value or
 * vanilla result passes through unchanged. Methods returning boolean report cancellation. Damage
 * hooks share a per-entity stack of FabricDamageFrame objects: pushDamage opens a frame,
 * damageBlocked and damagePre fill the innermost one, damagePost reads it, and popDamage closes
 * it. Drop capture keeps a list on the entity from startCapturingDrops to finishCapturingDrops,
 * and captureDrop adds each dropped item to it in between.
 */
package net.valronia.theabyss.fabric.event;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.entity.living.LivingChangeTargetEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDamageEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDropsEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingEntityUseItemEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingExperienceDropEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingFallEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingHealEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.entity.living.MobEffectEvent;

import org.jspecify.annotations.Nullable;

/// Fabric dispatch for the various `Living*Event`s.
public final class LivingFabricEvents {
  private LivingFabricEvents() {}

  // --- Mob effects ---

  /// Fires [MobEffectEvent.Applicable], returning whether the effect should be applied.
  ///
  /// Returns the [vanilla check][vanilla] when nothing listens.
  public static boolean effectApplicable(
      class_1309 entity,
      class_1293 effectInstance,
      @Nullable class_1297 source,
      BooleanSupplier vanilla
  ) {
    // Without listeners the vanilla supplier is evaluated directly. With listeners it is evaluated
    // only when the result stays DEFAULT, so the vanilla check runs lazily and at most once.
    if (!AbyssEventBus.hasListeners(MobEffectEvent.Applicable.class)) return vanilla.getAsBoolean();
    // The event starts at DEFAULT, and listeners may force APPLY or DO_NOT_APPLY. The switch
    // covers all three constants, so it needs no default branch.
    return switch (AbyssEventBus.post(
        new MobEffectEvent.Applicable(
            effectInstance, source, entity, MobEffectEvent.Applicable.Result.DEFAULT
        )
    ).getResult()) {
      case APPLY -> true;
      case DO_NOT_APPLY -> false;
      case DEFAULT -> vanilla.getAsBoolean();
    };
  }

  /// Fires [MobEffectEvent.Added].
  public static void effectAdded(class_1309 entity) {
    if (AbyssEventBus.hasListeners(MobEffectEvent.Added.class)) {
      AbyssEventBus.post(new MobEffectEvent.Added(entity));
    }
  }

  /// Fires [MobEffectEvent.Remove]. Returns true when the event is canceled.
  public static boolean effectRemove(class_1309 entity) {
    // The && short-circuits, so with no listeners nothing is posted and the result is false,
    // meaning the removal goes ahead.
    return AbyssEventBus.hasListeners(MobEffectEvent.Remove.class)
        && AbyssEventBus.post(new MobEffectEvent.Remove(entity)).isCanceled();
  }

  /// Fires [MobEffectEvent.Expired]. Returns true when the event is canceled.
  public static boolean effectExpired(class_1309 entity) {
    return AbyssEventBus.hasListeners(MobEffectEvent.Expired.class)
        && AbyssEventBus.post(new MobEffectEvent.Expired(entity)).isCanceled();
  }

  // --- Damage ---

  /// The entity's damage-event stack, held on its [FabricDamageState].
  public static ArrayDeque<FabricDamageFrame> frames(class_1309 entity) {
    // The cast requires the runtime entity class to implement FabricDamageState; any other class
    // makes this throw ClassCastException.
    return ((FabricDamageState) entity).theabyss$damageFrames();
  }

  /// Opens a damage frame for the original [damage] amount.
  public static FabricDamageFrame pushDamage(class_1309 entity, float damage) {
    var frame = new FabricDamageFrame(damage);
    // push adds at the head of the deque, so peek always returns the most recently opened frame.
    // Nested damage during one hit therefore gets its own frame and does not overwrite the outer
    // one.
    frames(entity).push(frame);
    return frame;
  }

  /// Closes a damage frame, popping it from the stack.
  public static void popDamage(class_1309 entity, FabricDamageFrame frame) {
    var frames = frames(entity);
    // The fast path pops when the frame is innermost. Otherwise remove(Object) deletes the first
    // matching frame from anywhere in the stack, so closing out of order never discards a
    // different frame. If the frame is absent, nothing changes.
    if (frames.peek() == frame) frames.pop();
    else frames.remove(frame);
  }

  /// Fires [LivingIncomingDamageEvent]. Returns the incoming amount, or null when nullified.
  public static @Nullable Float incomingDamage(class_1309 entity, class_1282 source, float damage) {
    // With no listeners the original amount is returned boxed, never null.
    if (!AbyssEventBus.hasListeners(LivingIncomingDamageEvent.class)) return damage;
    var event = AbyssEventBus.post(new LivingIncomingDamageEvent(damage, entity, source));
    // The result is null either when a listener canceled or when entity.method_29504() is true
    // after the listeners ran. Otherwise it is the amount as the listeners left it.
    return (event.isCanceled() || entity.method_29504()) ? null : event.getAmount();
  }

  /// Records the blocked amount on the innermost open damage frame.
  public static void damageBlocked(class_1309 entity, float amount) {
    var frame = frames(entity).peek();
    // Only positive amounts are stored, so a zero block keeps any earlier value. A call made with
    // no open frame is ignored.
    if (frame != null && amount > 0) frame.blocked = amount;
  }

  /// Fires [LivingDamageEvent.Pre], returning the amount to inflict.
  public static float damagePre(class_1309 entity, class_1282 source, float damage) {
    // This is the listener-adjusted amount from Pre, or the unchanged input when nothing listens.
    var newDamage = (AbyssEventBus.hasListeners(LivingDamageEvent.Pre.class))
        ? AbyssEventBus.post(new LivingDamageEvent.Pre(entity, damage, source)).getNewDamage()
        : damage;
    var frame = frames(entity).peek();
    // Marking reachedEnd tells damagePost that this frame passed the whole pipeline. With no open
    // frame the amount is still returned, but Post will never fire for it.
    if (frame != null) {
      frame.inflicted = newDamage;
      frame.reachedEnd = true;
    }
    return newDamage;
  }

  /// Fires [LivingDamageEvent.Post] for a frame that reached [#damagePre].
  public static void damagePost(class_1309 entity, class_1282 source) {
    var frame = frames(entity).peek();
    // A frame that stopped before damagePre, for example one nullified by incomingDamage, gets no
    // Post event.
    if (frame == null || !frame.reachedEnd) return;

    // Cleared before posting so that a repeated damagePost on the same frame does not post twice.
    frame.reachedEnd = false;
    if (AbyssEventBus.hasListeners(LivingDamageEvent.Post.class)) {
      // Example: original 10, blocked 4, Pre changed the amount to 5; Post then receives blocked
      // 4, inflicted 5, original 10.
      AbyssEventBus.post(
          new LivingDamageEvent.Post(frame.blocked, entity, frame.inflicted, frame.original, source)
      );
    }
  }

  // --- Death ---

  /// Fires [LivingDeathEvent]. Returns true when the death is canceled.
  public static boolean death(class_1309 entity, class_1282 source) {
    return AbyssEventBus.hasListeners(LivingDeathEvent.class)
        && AbyssEventBus.post(new LivingDeathEvent(entity, source)).isCanceled();
  }

  // --- Drops ---

  /// Starts capturing the entity's drops; false when nothing listens.
  public static boolean startCapturingDrops(class_1297 entity) {
    // No list is installed here, so captureDrop later returns false and drops spawn normally.
    if (!AbyssEventBus.hasListeners(LivingDropsEvent.class)) return false;
    ((FabricDropCaptureState) entity).theabyss$captureDrops(new ArrayList<>());
    return true;
  }

  /// Fires [LivingDropsEvent] for the captured drops and spawns them unless canceled.
  public static void finishCapturingDrops(class_1309 entity) {
    // The setter is called with null, and its return value is taken as the captured list. A null
    // result means capture never started, so no event is posted.
    var drops = ((FabricDropCaptureState) entity).theabyss$captureDrops(null);
    if (drops == null) return;

    // No hasListeners check is needed here, because a list exists only if startCapturingDrops
    // found listeners. On cancel the captured drops are dropped entirely and never spawned.
    if (!AbyssEventBus.post(new LivingDropsEvent(drops, entity)).isCanceled()) {
      for (var drop : drops) entity.method_37908().method_8649(drop);
    }
  }

  /// Routes one drop into the capture list; false means it should spawn normally.
  public static boolean captureDrop(class_1297 dropper, class_1542 drop) {
    var drops = ((FabricDropCaptureState) dropper).theabyss$capturedDrops();
    // A null list means this dropper is not capturing.
    if (drops == null) return false;

    // A true return tells the caller the item is held here and must not also be spawned.
    drops.add(drop);
    return true;
  }

  // --- Fall ---

  /// Fires [LivingFallEvent]. Returns true when the fall is canceled.
  public static boolean fall(class_1309 entity) {
    // Short-circuits to false, meaning the fall is not canceled, when nothing listens.
    return AbyssEventBus.hasListeners(LivingFallEvent.class)
        && AbyssEventBus.post(new LivingFallEvent(entity)).isCanceled();
  }

  // --- Heal ---

  /// Fires [LivingHealEvent]. Returns the amount to apply, or null when nothing listens.
  public static @Nullable Float heal(class_1309 entity, float amount) {
    // A null return, rather than the input amount, tells the caller to keep its own heal path.
    if (!AbyssEventBus.hasListeners(LivingHealEvent.class)) return null;
    var event = AbyssEventBus.post(new LivingHealEvent(amount, entity));
    // Canceling yields 0f rather than null, so the caller applies a zero heal instead of falling
    // back to its own path.
    return event.isCanceled() ? 0f : event.getAmount();
  }

  // --- Change target ---

  /// Fires [LivingChangeTargetEvent]. Returns true when the target change is canceled.
  public static boolean changeTarget(class_1309 entity, @Nullable class_1309 target) {
    return AbyssEventBus.hasListeners(LivingChangeTargetEvent.class)
        && AbyssEventBus.post(new LivingChangeTargetEvent(entity, target)).isCanceled();
  }

  // --- Experience drop ---

  /// Fires [LivingExperienceDropEvent], returning the experience to actually drop.
  public static int experience(class_1309 entity, @Nullable class_1657 attackingPlayer, int experience) {
    if (!AbyssEventBus.hasListeners(LivingExperienceDropEvent.class)) return experience;
    var event = AbyssEventBus.post(
        new LivingExperienceDropEvent(attackingPlayer, experience, entity)
    );
    // A canceled event drops no experience; otherwise the listener-adjusted count is used.
    return event.isCanceled() ? 0 : event.getDroppedExperience();
  }

  // --- Item use ---

  /// Fires [LivingEntityUseItemEvent.Start]. Returns true when the use is canceled.
  public static boolean useItemStart(class_1309 entity) {
    return AbyssEventBus.hasListeners(LivingEntityUseItemEvent.Start.class)
        && AbyssEventBus.post(new LivingEntityUseItemEvent.Start(entity)).isCanceled();
  }

  /// Fires [LivingEntityUseItemEvent.Finish] when the entity finished using the stack.
  public static void useItemFinish(class_1309 entity, class_1799 stack) {
    if (AbyssEventBus.hasListeners(LivingEntityUseItemEvent.Finish.class)) {
      AbyssEventBus.post(new LivingEntityUseItemEvent.Finish(entity, stack));
    }
  }

  // --- Visibility ---

  /// Folds listener modifiers into the entity's visibility factor.
  public static double visibility(class_1309 entity, double factor) {
    // With no listeners the factor is returned unchanged and is not clamped.
    if (!AbyssEventBus.hasListeners(LivingEvent.LivingVisibilityEvent.class)) return factor;
    // A private subclass is posted so that listener calls to modifyVisibility accumulate straight
    // into its modifier field.
    var event = AbyssEventBus.post(new Visibility(entity, factor));
    // Example: factor 0.8, with listeners multiplying by 0.5 and then 1.5, gives 0.6. A negative
    // multiplier would give a negative value, which is clamped to 0.
    return Math.max(0.0, event.modifier);
  }

  /// Accumulator for [#visibility]: the entity is fixed, listeners only multiply in factors.
  private static final class Visibility extends LivingEvent.LivingVisibilityEvent {
    private final class_1309 entity;
    /**
     * Starts as the caller's factor and is multiplied on every modifyVisibility call.
     */
    private double modifier;

    private Visibility(class_1309 entity, double modifier) {
      this.entity = entity;
      this.modifier = modifier;
    }

    @Override
    public class_1297 getEntity() {
      return entity;
    }

    @Override
    public void modifyVisibility(double factor) {
      // Because the factors multiply, the order in which listeners run does not change the result.
      modifier *= factor;
    }
  }
}
