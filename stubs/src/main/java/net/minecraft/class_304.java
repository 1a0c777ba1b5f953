// Stand-in for Minecraft's KeyBinding / KeyMapping (class_304): bound key, held state and click count, updated through
// the static press entry points the game's keyboard handler calls (setKeyPressed / onKeyPressed).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 implements Comparable<class_304> {
    private static final Map<String, class_304> KEYS_BY_ID = new HashMap<>();
    private final String translationKey;
    private final class_3675.class_306 defaultKey;
    private final String category;
    private class_3675.class_306 field_1655;
    private boolean pressed;
    private int timesPressed;
    private Object keyConflictContext;
    private Object keyModifier;

    public class_304(String translationKey, int code, String category) {
        this(translationKey, class_3675.class_307.field_1668, code, category);
    }

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.field_1655 = type.method_1447(code);
        this.defaultKey = this.field_1655;
        this.category = category;
        KEYS_BY_ID.put(translationKey, this);
    }

    /** NeoForge's constructor with a conflict context and a modifier. */
    public class_304(String translationKey, net.neoforged.neoforge.client.settings.IKeyConflictContext conflictContext,
            net.neoforged.neoforge.client.settings.KeyModifier keyModifier, class_3675.class_307 type, int code, String category) {
        this(translationKey, type, code, category);
        // Both are only stored and never read here, unlike NeoForge, where they decide when the
        // binding is active and which bindings conflict.
        this.keyConflictContext = conflictContext;
        this.keyModifier = keyModifier;
    }

    private static List<class_304> bound(class_3675.class_306 key) {
        List<class_304> out = new ArrayList<>();
        for (class_304 binding : KEYS_BY_ID.values()) {
            if (binding.field_1655 == key) out.add(binding);
        }
        return out;
    }

    /** A press of the key: counts one click on every binding bound to it. */
    public static void method_1420(class_3675.class_306 key) {
        for (class_304 binding : bound(key)) binding.timesPressed++;
    }

    /** The key went down or up: every binding bound to it follows. */
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        for (class_304 binding : bound(key)) binding.method_23481(pressed);
    }

    public static void method_1437() {
        for (class_304 binding : KEYS_BY_ID.values()) binding.method_1425();
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    private void method_1425() {
        this.timesPressed = 0;
        this.method_23481(false);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public String method_1431() {
        return translationKey;
    }

    public String method_1423() {
        return category;
    }

    public class_3675.class_306 method_1429() {
        return defaultKey;
    }

    /**
     * Presses take the new key at once here, since they scan every binding; the game looks keys up
     * in a map rebuilt only when mappings are reset.
     */
    public void method_1422(class_3675.class_306 key) {
        this.field_1655 = key;
    }

    public boolean method_1427() {
        return field_1655.equals(defaultKey);
    }

    public boolean method_1415() {
        return field_1655.equals(class_3675.field_16237);
    }

    public boolean method_1417(int keyCode, int scanCode) {
        if (keyCode == -1) {
            return field_1655.method_1442() == class_3675.class_307.field_1671 && field_1655.method_1444() == scanCode;
        }
        return field_1655.method_1442() == class_3675.class_307.field_1668 && field_1655.method_1444() == keyCode;
    }

    public boolean method_1433(int button) {
        return field_1655.method_1442() == class_3675.class_307.field_1672 && field_1655.method_1444() == button;
    }

    public class_2561 method_16007() {
        return field_1655.method_27445();
    }

    public String method_1428() {
        return field_1655.method_1441();
    }

    public boolean method_1435(class_304 other) {
        return field_1655.equals(other.field_1655);
    }

    /** NeoForge's KeyMapping.same: bound to the same key. */
    public boolean same(class_304 other) {
        return method_1435(other);
    }

    /** The key this binding is bound to (the game keeps it in a private field). */
    public class_3675.class_306 boundKey() {
        return field_1655;
    }

    @Override
    public int compareTo(class_304 other) {
        // Compares raw category and key strings, unlike the game, which uses a fixed category
        // order and translated names.
        return category.equals(other.category) ? translationKey.compareTo(other.translationKey) : category.compareTo(other.category);
    }
}
