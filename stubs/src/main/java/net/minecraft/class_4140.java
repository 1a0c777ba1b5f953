// Stand-in for Minecraft's MemoryModuleType (class_4140): only what this mod calls.
package net.minecraft;

public class class_4140<U> {
    /** attack target */
    public static final class_4140<class_1309> field_22355 = new class_4140<>("attack_target");
    /** angry at */
    public static final class_4140<java.util.UUID> field_22333 = new class_4140<>("angry_at");

    private final String name;

    public class_4140(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
