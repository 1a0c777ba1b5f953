// Stand-in for Minecraft's ShaderProgram / ShaderInstance (class_5944): read from shaders/core/<name>.json (its
// vertex and fragment programs must exist beside it), with the uniforms that file declares; no GL.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public class class_5944 implements AutoCloseable {
    private final String name;
    private final class_293 format;
    private final Map<String, class_284> uniforms = new HashMap<>();

    /** A name without a namespace is Minecraft's; "ns:name" reads ns:shaders/core/name.json (as the loaders allow). */
    public class_5944(class_5912 factory, String name, class_293 format) throws IOException {
        this.name = name;
        this.format = format;
        readProgram(factory, "core", name, uniforms);
    }

    public class_5944(class_5912 factory, class_2960 id, class_293 format) throws IOException {
        this(factory, id.toString(), format);
    }

    /** getUniform: the uniform the shader's file declares, or null. */
    public class_284 method_35785(String uniform) {
        return uniforms.get(uniform);
    }

    /** Reads shaders/<folder>/<name>.json, checks its vertex and fragment programs exist, collects its uniforms. */
    static JsonObject readProgram(class_5912 factory, String folder, String name, Map<String, class_284> uniforms) throws IOException {
        class_2960 id = class_2960.method_60654(name);
        JsonObject json = readJson(factory, id.method_45136("shaders/" + folder + "/" + id.method_12832() + ".json")).getAsJsonObject();
        for (String[] stage : new String[][] {{"vertex", ".vsh"}, {"fragment", ".fsh"}}) {
            class_2960 program = class_2960.method_60654(json.get(stage[0]).getAsString());
            class_2960 file = program.method_45136("shaders/" + folder + "/" + program.method_12832() + stage[1]);
            if (factory.method_14486(file).isEmpty()) throw new FileNotFoundException("Shader " + name + ": no " + stage[0] + " program " + file);
        }
        if (json.has("uniforms")) for (JsonElement uniform : json.getAsJsonArray("uniforms")) {
            String uniformName = uniform.getAsJsonObject().get("name").getAsString();
            uniforms.put(uniformName, new class_284(uniformName));
        }
        return json;
    }

    static JsonElement readJson(class_5912 factory, class_2960 file) throws IOException {
        class_3298 resource = factory.method_14486(file).orElseThrow(() -> new FileNotFoundException(file.toString()));
        try (Reader reader = resource.method_43039()) {
            return JsonParser.parseReader(reader);
        } catch (RuntimeException e) {
            throw new IOException("Invalid " + file + ": " + e.getMessage(), e);
        }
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
