// Stand-in for Minecraft's HolderSet (class_6885): only what this mod calls.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

/** A set of registry entries: listed directly, or every entry in a tag. */
public interface class_6885<T> extends Iterable<class_6880<T>> {
    Stream<class_6880<T>> method_40239();

    int method_40247();

    boolean method_40241(class_6880<T> holder);

    default class_6880<T> method_40240(int index) {
        return method_40239().skip(index).findFirst().orElseThrow(IndexOutOfBoundsException::new);
    }

    @Override
    default java.util.Iterator<class_6880<T>> iterator() {
        return method_40239().iterator();
    }

    @SafeVarargs
    static <T> class_6885<T> method_40246(class_6880<T>... holders) {
        return method_40242(List.of(holders));
    }

    static <T> class_6885<T> method_40242(List<? extends class_6880<T>> holders) {
        List<class_6880<T>> list = List.copyOf(holders);
        return new class_6885<>() {
            @Override
            public Stream<class_6880<T>> method_40239() {
                return list.stream();
            }

            @Override
            public int method_40247() {
                return list.size();
            }

            @Override
            public boolean method_40241(class_6880<T> holder) {
                // Also counts a different holder whose value is the same object as contained,
                // where the game's direct set matches only holders equal to a listed one.
                return list.stream().anyMatch(h -> h.equals(holder) || h.comp_349() == holder.comp_349());
            }
        };
    }

    /** Every entry of the registry that carries the tag, looked up when asked. */
    static <T> class_6885<T> theabyss$tag(class_2378<T> registry, class_6862<T> tag) {
        return new class_6885<>() {
            @Override
            public Stream<class_6880<T>> method_40239() {
                return registry.method_40270().filter(h -> h.method_40220(tag)).map(h -> (class_6880<T>) h);
            }

            @Override
            public int method_40247() {
                return (int) method_40239().count();
            }

            @Override
            public boolean method_40241(class_6880<T> holder) {
                return holder.method_40220(tag);
            }
        };
    }
}
