// Stand-in for Minecraft's GameRules (class_1928): named rules with their values, only the ones this mod reads.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    /** mobGriefing. */
    public static final class_4313<class_4310> field_19388 = new class_4313<>("mobGriefing", true);

    private final Map<String, Object> values = new HashMap<>();

    /** getBoolean(key). */
    public boolean method_8355(class_4313<class_4310> key) {
        return (Boolean) values.getOrDefault(key.method_20771(), key.defaultValue);
    }

    /** Stand-in: sets a boolean rule (the /gamerule command in the game). */
    public void set(class_4313<class_4310> key, boolean value) {
        values.put(key.method_20771(), value);
    }

    /** A rule's name and default. */
    public static final class class_4313<T> {
        private final String name;
        private final Object defaultValue;

        public class_4313(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public String method_20771() { return name; }
    }

    /** The kind of a true/false rule. */
    public static final class class_4310 {
    }
}
