/*
 * Process-wide static event bus. Listeners are stored under the exact class they name, coming
 * either from annotated static methods found by register or from lambdas passed to addListener.
 * post asks resolve for a priority-ordered array built from the event's class and its Event
 * superclasses, and caches that array until the next registration. Each listener skips canceled
 * events unless it asked to receive them.
 */
package net.valronia.theabyss.platform.event;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * In-house replacement for the NeoForge event bus + mod-event bus. Listeners register with the
 * {@link SubscribeEvent @SubscribeEvent} annotation on static methods (gathered through
 * {@link #register(Class)}) or through programmatic
 * {@link #addListener(Class, EventPriority, boolean, Consumer)}.
 *
 * <p>Posting an event invokes every listener whose registered event type is the posted type or one
 * of its supertypes, ordered by priority.
 */
public final class AbyssEventBus {
  /**
   * Listeners keyed by the exact registered type, kept in registration order; changed only inside
   * the synchronized add.
   */
  private static final Map<Class<?>, List<Listener>> OWN = new ConcurrentHashMap<>();
  /**
   * resolve results per queried class; add empties it so a new listener on a supertype reaches
   * every subtype on the next post.
   */
  private static final Map<Class<?>, Listener[]> RESOLVED = new ConcurrentHashMap<>();
  private static final Listener[] NONE = new Listener[0];

  private AbyssEventBus() {}

  /** Registers every static {@link SubscribeEvent} method found on the class. */
  public static void register(Class<?> target) {
    // getDeclaredMethods includes private methods but not inherited ones, so annotated methods in
    // a superclass need their own register call.
    for (Method method : target.getDeclaredMethods()) {
      SubscribeEvent subscribeEvent = method.getAnnotation(SubscribeEvent.class);
      if (subscribeEvent == null) {
        continue;
      }
      Class<?>[] params = method.getParameterTypes();
      // A bad annotated method throws and ends the loop; listeners already added for earlier
      // methods stay registered.
      if (!Modifier.isStatic(method.getModifiers())
          || params.length != 1
          || !Event.class.isAssignableFrom(params[0])) {
        throw new IllegalArgumentException(
            "Invalid @SubscribeEvent method " + target.getName() + "#" + method.getName());
      }
      MethodHandle handle;
      try {
        method.setAccessible(true);
        handle = MethodHandles.lookup().unreflect(method);
      } catch (ReflectiveOperationException | RuntimeException e) {
        throw new IllegalStateException(
            "Cannot access " + target.getName() + "#" + method.getName(), e);
      }
      String handlerName = target.getName() + "#" + method.getName();
      add(
          params[0],
          new Listener(
              subscribeEvent.priority(),
              subscribeEvent.receiveCanceled(),
              event -> {
                try {
                  // Unchecked exceptions and errors pass through unchanged; only checked
                  // throwables are wrapped with the handler name.
                  handle.invoke((Event) event);
                } catch (RuntimeException | Error e) {
                  throw e;
                } catch (Throwable e) {
                  throw new IllegalStateException("Event listener " + handlerName + " failed", e);
                }
              }));
    }
  }

  public static <E extends Event> void addListener(Class<E> eventType, Consumer<E> listener) {
    addListener(eventType, EventPriority.NORMAL, false, listener);
  }

  @SuppressWarnings("unchecked")
  public static <E extends Event> void addListener(
      Class<E> eventType,
      EventPriority priority,
      boolean receiveCanceled,
      Consumer<E> listener) {
    // The unchecked cast holds because resolve only hands this listener events of eventType or a
    // subclass.
    add(
        eventType,
        new Listener(
            priority, receiveCanceled, event -> ((Consumer<Event>) listener).accept((E) event)));
  }

  private static synchronized void add(Class<?> eventType, Listener listener) {
    OWN.computeIfAbsent(eventType, type -> new ArrayList<>()).add(listener);
    RESOLVED.clear();
  }

  /** Posts an event to all registered listeners and returns it (for cancellation checks). */
  public static <E extends Event> E post(E event) {
    // Cancellation is checked per listener, so once a listener cancels, later listeners that do
    // not receive canceled events are skipped; the event is returned for the caller to inspect.
    for (Listener listener : resolve(event.getClass())) {
      listener.call(event);
    }
    return event;
  }

  /** Posts an event to the listeners registered at exactly the given priority. */
  public static <E extends Event> E post(EventPriority priority, E event) {
    for (Listener listener : resolve(event.getClass())) {
      if (listener.priority == priority) {
        listener.call(event);
      }
    }
    return event;
  }

  public static boolean hasListeners(Class<? extends Event> eventType) {
    return resolve(eventType).length > 0;
  }

  /** The priorities at which at least one listener for this event type is registered. */
  public static Set<EventPriority> priorities(Class<? extends Event> eventType) {
    Set<EventPriority> priorities = EnumSet.noneOf(EventPriority.class);
    for (Listener listener : resolve(eventType)) {
      priorities.add(listener.priority);
    }
    return priorities;
  }

  private static Listener[] resolve(Class<?> eventType) {
    // Reading the cache without the lock keeps posts fast; a miss rebuilds under the class lock so
    // OWN is not read while add is changing it.
    Listener[] cached = RESOLVED.get(eventType);
    if (cached != null) {
      return cached;
    }
    List<Listener> result = new ArrayList<>();
    synchronized (AbyssEventBus.class) {
      // Priority is the outer loop, so order is priority, then exact type before supertypes, then
      // registration. For example, posting a VanillaGameEvent with A on Event at HIGH, B on
      // VanillaGameEvent at NORMAL and C on VanillaGameEvent at HIGH gives C, A, B.
      for (EventPriority priority : EventPriority.values()) {
        // The walk stops at the first superclass that is not an Event, so Object and interfaces
        // are never consulted.
        for (Class<?> type = eventType;
            type != null && Event.class.isAssignableFrom(type);
            type = type.getSuperclass()) {
          for (Listener listener : OWN.getOrDefault(type, List.of())) {
            if (listener.priority == priority) {
              result.add(listener);
            }
          }
        }
      }
    }
    Listener[] array = result.isEmpty() ? NONE : result.toArray(new Listener[0]);
    RESOLVED.put(eventType, array);
    return array;
  }

  private record Listener(
      EventPriority priority, boolean receiveCanceled, Consumer<Event> handler) {
    void call(Event event) {
      if (!receiveCanceled && event.isCanceled()) {
        return;
      }
      handler.accept(event);
    }
  }
}
