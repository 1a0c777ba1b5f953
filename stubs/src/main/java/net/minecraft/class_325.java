// Stand-in for Minecraft's ItemColors (class_325): colour providers of blocks or items.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_325 {
    private final Map<class_1792, class_326> providers = new HashMap<>();

    /** register(provider, items). */
    public void method_1708(class_326 provider, class_1935... items) {
        for (class_1935 item : items) providers.put(item.method_8389(), provider);
    }

    /** getColor(stack, tintIndex): the item's provider's colour, or -1 without one. */
    public int method_1704(class_1799 stack, int tintIndex) {
        class_326 provider = providers.get(stack.method_7909());
        return provider == null ? -1 : provider.getColor(stack, tintIndex);
    }
}
