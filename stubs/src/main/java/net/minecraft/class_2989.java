// Stand-in for Minecraft's ServerAdvancementManager (class_2989): the server's advancements by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2989 {
    private final Map<class_2960, class_8779> advancements = new LinkedHashMap<>();

    public class_8779 method_12896(class_2960 id) {
        return advancements.get(id);
    }

    /** Every advancement (stand-in host side). */
    public java.util.Collection<class_8779> theabyss$all() {
        return advancements.values();
    }

    /** Adds an advancement, as loading the data packs would (stand-in host side). */
    public void add(class_8779 advancement) {
        advancements.put(advancement.comp_1919(), advancement);
    }
}
