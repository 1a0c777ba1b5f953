// Stand-in for Minecraft's DataComponentType (class_9331): only what this mod calls.
package net.minecraft;

/** A data component type: identity plus its name for printing. */
public class class_9331<T> {
    private final String name;

    public class_9331(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
