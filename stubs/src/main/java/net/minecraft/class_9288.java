// Stand-in for Minecraft's ItemContainerContents / ContainerComponent (class_9288): stacks kept on a stack, as copies.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9288 {
    public static final class_9288 field_49334 = new class_9288(List.of());

    private final List<class_1799> stacks;

    private class_9288(List<class_1799> stacks) {
        this.stacks = stacks;
    }

    /** fromStacks: copies of the stacks, in order (empty ones kept so slots stay in place). */
    public static class_9288 method_57493(List<class_1799> stacks) {
        List<class_1799> copy = new ArrayList<>(stacks.size());
        for (class_1799 stack : stacks) copy.add(stack.method_7972());
        return new class_9288(List.copyOf(copy));
    }

    /** copyTo(list): copies into the list's slots, as far as both reach. */
    public void method_57492(class_2371<class_1799> out) {
        for (int i = 0; i < out.size() && i < stacks.size(); i++) out.set(i, stacks.get(i).method_7972());
    }

    /** The non-empty stacks, as copies. */
    public Iterable<class_1799> method_59714() {
        List<class_1799> out = new ArrayList<>();
        for (class_1799 stack : stacks) if (!stack.method_7960()) out.add(stack.method_7972());
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9288 other && other.stacks.size() == stacks.size()
                && java.util.stream.IntStream.range(0, stacks.size()).allMatch(i -> class_1799.method_7973(stacks.get(i), other.stacks.get(i)));
    }

    @Override
    public int hashCode() {
        return stacks.size();
    }
}
