// Stand-in for Minecraft's StructureTemplateManager (class_3485): templates by id; an unknown id gives a blank one.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_3485 {
    private final Map<class_2960, class_3499> templates = new HashMap<>();

    /** getTemplateOrBlank(id) */
    public class_3499 method_15091(class_2960 id) {
        return templates.computeIfAbsent(id, k -> new class_3499());
    }

    /** getTemplate(id) */
    public Optional<class_3499> method_15094(class_2960 id) {
        return Optional.ofNullable(templates.get(id));
    }
}
