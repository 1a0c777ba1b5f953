/*
 * Loops over each class in TheabyssClientSubscribers.ALL. For every declared method annotated with
 * SubscribeEvent, it asserts that the mod's bus has listeners for the type of that method's first
 * parameter. It only shows that some listener exists for that event type, not that the listener is
 * this method.
 */
package net.valronia.theabyss.loaders;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;

import net.valronia.theabyss.client.TheabyssClientSubscribers;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/** Shared check of the client starts: every client subscriber's handlers are on the mod's bus. */
final class ClientStarts {
    private ClientStarts() {
    }

    @SuppressWarnings("unchecked")
    static void assertClientSubscribersRegistered() {
        for (Class<?> subscriber : TheabyssClientSubscribers.ALL) {
            for (Method method : subscriber.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class)) {
                    // A handler must take its event as the first parameter. A handler with no
                    // parameters would make this index throw.
                    Class<? extends Event> event = (Class<? extends Event>) method.getParameterTypes()[0];
                    assertTrue(AbyssEventBus.hasListeners(event), () -> subscriber.getName() + " not subscribed to " + event.getSimpleName());
                }
            }
        }
    }
}
