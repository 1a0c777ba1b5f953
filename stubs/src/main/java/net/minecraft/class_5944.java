// Stand-in for Minecraft's ShaderProgram / ShaderInstance (class_5944): named uniforms, no GL.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5944 implements AutoCloseable {
    private final String name;
    private final class_293 format;
    private final Map<String, class_284> uniforms = new HashMap<>();

    public class_5944(class_5912 factory, String name, class_293 format) {
        this.name = name;
        this.format = format;
    }

    public class_5944(class_5912 factory, class_2960 id, class_293 format) {
        this(factory, id.toString(), format);
    }

    public class_284 method_35785(String uniform) {
        return uniforms.computeIfAbsent(uniform, class_284::new);
    }

    public String method_35787() {
        return name;
    }

    public class_293 method_35786() {
        return format;
    }

    public void method_34586() {
    }

    public void method_34585() {
    }

    public void method_34583(String sampler, Object texture) {
    }

    @Override
    public void close() {
    }
}
