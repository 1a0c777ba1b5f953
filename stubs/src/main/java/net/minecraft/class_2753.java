// Stand-in for Minecraft's DirectionProperty (class_2753): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public class class_2753 extends class_2754<class_2350> {
    protected class_2753(String name, Collection<class_2350> values) {
        super(name, class_2350.class, values);
    }

    public static class_2753 method_11844(String name, Predicate<class_2350> filter) {
        List<class_2350> list = new ArrayList<>();
        for (class_2350 d : class_2350.values()) if (filter.test(d)) list.add(d);
        return new class_2753(name, list);
    }

    public static class_2753 method_11845(String name, class_2350... values) {
        return new class_2753(name, Arrays.asList(values));
    }
}
