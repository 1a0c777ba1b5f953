// Stand-in for Minecraft's PostEffectProcessor / PostChain (class_279): named targets and a pass count; no shaders run.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_279 implements AutoCloseable {
    private final Map<String, class_276> targets = new HashMap<>();
    private final class_2960 id;
    private final class_276 mainTarget;

    public class_279(class_1060 textureManager, class_3300 resourceManager, class_276 mainTarget, class_2960 id) throws java.io.IOException {
        this.mainTarget = mainTarget;
        this.id = id;
        this.width = mainTarget.field_1482;
        this.height = mainTarget.field_1481;
    }

    public class_2960 id() {
        return id;
    }
    private int width;
    private int height;
    private int renders;

    public void method_1259(int width, int height) {
        this.width = width;
        this.height = height;
        for (class_276 target : targets.values()) target.method_1234(width, height, false);
    }

    public void method_1258(float tickDelta) {
        renders++;
    }

    public class_276 method_1264(String name) {
        return targets.computeIfAbsent(name, n -> new class_6367(Math.max(1, width), Math.max(1, height), true, false));
    }

    public int renders() {
        return renders;
    }

    @Override
    public void close() {
    }
}
