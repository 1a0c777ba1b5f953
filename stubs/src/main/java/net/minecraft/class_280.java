// Stand-in for Minecraft's JsonEffectShaderProgram / EffectInstance (class_280): a post pass program read from
// shaders/program/<name>.json (its vertex and fragment programs must exist beside it); named uniforms, no GL.
package net.minecraft;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class class_280 implements AutoCloseable {
    private final Map<String, class_284> uniforms = new HashMap<>();

    public class_280(class_5912 factory, String name) throws IOException {
        class_5944.readProgram(factory, "program", name, uniforms);
    }

    /** safeGetUniform: the declared uniform, or a loose one that nothing reads (as the game's dummy uniform). */
    public class_284 method_1275(String name) {
        return uniforms.computeIfAbsent(name, class_284::new);
    }

    @Override
    public void close() {
    }
}
