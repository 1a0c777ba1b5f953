// Stand-in for Minecraft's InputUtil / InputConstants (class_3675): key identities, and which keys are held down
// (kept in a set that tests and the stand-in client fill).
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_3675 {
    private static final Set<Integer> HELD = new HashSet<>();
    public static final class_306 field_16237 = class_307.field_1668.method_1447(-1);

    public static class_306 method_15985(int keyCode, int scanCode) {
        return keyCode == -1 ? class_307.field_1671.method_1447(scanCode) : class_307.field_1668.method_1447(keyCode);
    }

    /**
     * The stub finds only keys already created, while Minecraft also builds a key from a known
     * prefix and a number.
     */
    public static class_306 method_15981(String translationKey) {
        for (class_307 type : class_307.values()) {
            for (class_306 key : type.keys.values()) {
                if (key.method_1441().equals(translationKey)) return key;
            }
        }
        throw new IllegalArgumentException("Unknown key name: " + translationKey);
    }

    /**
     * The stub ignores the window and reads HELD, while Minecraft asks GLFW for the key's state.
     */
    public static boolean method_15987(long window, int code) {
        return HELD.contains(code);
    }

    /** Marks a key as held or released on the stand-in's keyboard. */
    public static void setHeld(int code, boolean held) {
        if (held) HELD.add(code);
        else HELD.remove(code);
    }

    /** One physical key or mouse button. */
    public static final class class_306 {
        private final String translationKey;
        private final class_307 type;
        private final int code;

        private class_306(String translationKey, class_307 type, int code) {
            this.translationKey = translationKey;
            this.type = type;
            this.code = code;
        }

        public class_307 method_1442() {
            return type;
        }

        public int method_1444() {
            return code;
        }

        public String method_1441() {
            return translationKey;
        }

        public class_2561 method_27445() {
            return class_2561.method_43471(translationKey);
        }

        @Override
        public String toString() {
            return translationKey;
        }
    }

    /** Keyboard key, scancode or mouse button. */
    public enum class_307 {
        field_1668("key.keyboard"), field_1671("scancode"), field_1672("key.mouse");

        private final String name;
        final Map<Integer, class_306> keys = new HashMap<>();

        class_307(String name) {
            this.name = name;
        }

        public class_306 method_1447(int code) {
            // Names are the prefix plus the number, such as key.keyboard.65, while Minecraft
            // predefines readable names such as key.keyboard.a.
            return keys.computeIfAbsent(code, c -> new class_306(name + "." + (c == -1 ? "unknown" : c), this, c));
        }
    }
}
