// Stand-in for Minecraft's ContainerHelper (class_1262): only what this mod calls.
package net.minecraft;

import java.util.List;

/** Saves a slot list to a tag ("Items": each stack with its "Slot") and back, and splits stacks. */
public class class_1262 {
    public static class_2487 method_5426(class_2487 tag, class_2371<class_1799> items, class_7225.class_7874 registries) {
        return method_5427(tag, items, true, registries);
    }

    public static class_2487 method_5427(class_2487 tag, class_2371<class_1799> items, boolean alwaysPut, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < items.size(); i++) {
            class_1799 stack = items.get(i);
            if (!stack.method_7960()) {
                class_2487 entry = (class_2487) stack.method_57375(registries);
                entry.method_10567("Slot", (byte) i);
                list.add(entry);
            }
        }
        if (!list.isEmpty() || alwaysPut)
            tag.method_10566("Items", list);
        return tag;
    }

    public static void method_5429(class_2487 tag, class_2371<class_1799> items, class_7225.class_7874 registries) {
        class_2499 list = tag.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10571("Slot") & 255;
            if (slot < items.size())
                items.set(slot, class_1799.method_57359(registries, entry));
        }
    }

    /** Splits up to count items off the stack in slot. */
    public static class_1799 method_5430(List<class_1799> items, int slot, int count) {
        return slot >= 0 && slot < items.size() && !items.get(slot).method_7960() && count > 0 ? items.get(slot).method_7971(count) : class_1799.field_8037;
    }

    /** Takes the whole stack out of slot. */
    public static class_1799 method_5428(List<class_1799> items, int slot) {
        if (slot < 0 || slot >= items.size()) return class_1799.field_8037;
        class_1799 stack = items.get(slot);
        items.set(slot, class_1799.field_8037);
        return stack;
    }
}
