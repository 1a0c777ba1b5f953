// Stand-in for Minecraft's PlayerAdvancements (class_2985): one player's advancement progress.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private final Map<class_8779, class_167> progress = new HashMap<>();

    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement, a -> new class_167(a.criteria()));
    }

    /** Awards one criterion; true if that changed anything. */
    public boolean method_12878(class_8779 advancement, String criterion) {
        return method_12882(advancement).method_743(criterion);
    }
}
