// Stand-in for Minecraft's ItemModels / ItemModelShaper (class_763): the baked model of each item; items without one
// get the empty missing model.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_763 {
    static final class_1087 MISSING = new class_1087() {
        @Override
        public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
            return List.of();
        }

        @Override
        public boolean method_4708() {
            return false;
        }
    };
    private final Map<class_1792, class_1087> models = new HashMap<>();

    private final class_1092 manager = new class_1092();

    public class_1092 method_3303() {
        return manager;
    }

    public void putModel(class_1792 item, class_1087 model) {
        models.put(item, model);
    }

    public class_1087 method_3308(class_1799 stack) {
        return models.getOrDefault(stack.method_7909(), MISSING);
    }
}
