// Stand-in for Minecraft's BooleanProperty (class_2746): only what this mod calls.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Unlike the game's, two such properties with one name are not equal here, as no equals is
 * overridden.
 */
public class class_2746 extends class_2769<Boolean> {
    private static final List<Boolean> VALUES = List.of(true, false);

    protected class_2746(String name) { super(name, Boolean.class); }

    public static class_2746 method_11825(String name) { return new class_2746(name); }

    @Override public Collection<Boolean> method_11898() { return VALUES; }
    @Override public String method_11901(Boolean value) { return value.toString(); }
    @Override public Optional<Boolean> method_11900(String value) {
        return "true".equals(value) ? Optional.of(true) : "false".equals(value) ? Optional.of(false) : Optional.empty();
    }
}
