// Stand-in for Minecraft's JsonEffectShaderProgram / EffectInstance (class_280): named uniforms, no GL.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_280 implements AutoCloseable {
    private final Map<String, class_284> uniforms = new HashMap<>();

    public class_284 method_1275(String name) {
        return uniforms.computeIfAbsent(name, class_284::new);
    }

    @Override
    public void close() {
    }
}
