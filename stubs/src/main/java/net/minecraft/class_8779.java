// Stand-in for Minecraft's AdvancementHolder (class_8779): an advancement's id and the criteria it needs.
package net.minecraft;

import java.util.List;

public class class_8779 {
    private final class_2960 id;
    private final List<String> criteria;

    public class_8779(class_2960 id, List<String> criteria) {
        this.id = id;
        this.criteria = List.copyOf(criteria);
    }

    public class_2960 comp_1919() {
        return id;
    }

    /** Each criterion's definition (its trigger and conditions), as the data file gives it (stand-in host side). */
    public final java.util.Map<String, com.google.gson.JsonObject> theabyss$criteria = new java.util.LinkedHashMap<>();

    /** The criterion names, in order (stand-in host side). */
    public List<String> criteria() {
        return criteria;
    }
}
