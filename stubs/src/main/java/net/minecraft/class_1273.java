// Stand-in for Minecraft's LockCode (class_1273): only what this mod calls.
package net.minecraft;

/** The key a container is locked with; the empty key means no lock. */
public record class_1273(String comp_3188) {
    public static final class_1273 field_5817 = new class_1273("");

    /** Whether stack opens the lock: anything opens an unlocked container, else an item named like the key. */
    public boolean method_5472(class_1799 stack) {
        return comp_3188.isEmpty() || !stack.method_7960() && stack.method_7964().getString().equals(comp_3188);
    }
}
