// Stand-in for Minecraft's StructureTemplateManager (class_3485): templates by id, loaded from data/<ns>/structure/<path>.nbt
// on the class path; an id with no file gives no template (getTemplateOrBlank: a blank one).
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_3485 {
    private final Map<class_2960, Optional<class_3499>> templates = new HashMap<>();

    /** getTemplateOrBlank(id): the template, else a new blank one kept under the id. */
    public class_3499 method_15091(class_2960 id) {
        Optional<class_3499> found = method_15094(id);
        if (found.isPresent()) return found.get();
        class_3499 blank = new class_3499();
        templates.put(id, Optional.of(blank));
        return blank;
    }

    /** getTemplate(id): loaded once from the id's structure file; empty when there is none or it cannot be read. */
    public Optional<class_3499> method_15094(class_2960 id) {
        return templates.computeIfAbsent(id, class_3485::load);
    }

    private static Optional<class_3499> load(class_2960 id) {
        String path = "data/" + id.method_12836() + "/structure/" + id.method_12832() + ".nbt";
        try (InputStream in = class_3485.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            class_3499 template = new class_3499();
            template.theabyss$load(class_2507.readCompressed(in));
            return Optional.of(template);
        } catch (IOException | RuntimeException e) {
            return Optional.empty();
        }
    }
}
