// Stand-in for Minecraft's CustomData / NbtComponent (class_9279): a tag kept on a stack, handed out as copies.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());

    private final class_2487 tag;

    private class_9279(class_2487 tag) {
        this.tag = tag;
    }

    /** of(tag): keeps a copy. */
    public static class_9279 method_57456(class_2487 tag) {
        return new class_9279(tag.method_10553());
    }

    /** copyNbt: a copy of the tag. */
    public class_2487 method_57461() {
        return tag.method_10553();
    }

    /** isEmpty */
    public boolean method_57458() {
        return tag.method_33133();
    }

    /** contains(key) */
    public boolean method_57450(String key) {
        return tag.method_10545(key);
    }

    /** set(type, stack, tag): an empty tag removes the component. */
    public static void method_57451(class_9331<class_9279> type, class_1799 stack, class_2487 tag) {
        if (tag.method_33133()) stack.method_57381(type);
        else stack.method_57379(type, method_57456(tag));
    }

    /** update(type, stack, change): the change runs on a copy of the current tag, which is then stored. */
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> change) {
        class_2487 copy = stack.method_57825(type, field_49302).method_57461();
        change.accept(copy);
        method_57451(type, stack, copy);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9279 other && other.tag.equals(tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }
}
