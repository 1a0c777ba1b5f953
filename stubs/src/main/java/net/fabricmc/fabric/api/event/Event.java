// Stand-in for Fabric API's Event: a real listener list; the stand-in host calls invoker() at its dispatch points.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final Class<? super T> type;
    private final Function<T[], T> combiner;
    private final List<T> listeners = new ArrayList<>();
    private T invoker;

    Event(Class<? super T> type, Function<T[], T> combiner) {
        this.type = type;
        this.combiner = combiner;
        rebuild();
    }

    /** Adds a listener; it runs after the ones already registered. */
    public void register(T listener) {
        if (listener == null) throw new NullPointerException("Tried to register a null listener");
        listeners.add(listener);
        rebuild();
    }

    /** The combined listener: calling it calls every registered listener in order. */
    public T invoker() {
        return invoker;
    }

    /** How many listeners are registered. */
    public int listenerCount() {
        return listeners.size();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        T[] array = (T[]) Array.newInstance(type, listeners.size());
        invoker = combiner.apply(listeners.toArray(array));
    }
}
