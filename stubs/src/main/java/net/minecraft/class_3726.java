// Stand-in for Minecraft's CollisionContext (class_3726): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** Who is asking for a shape; the stand-in's shapes do not depend on it. */
public interface class_3726 {
    class_3726 EMPTY = () -> null;

    /** The entity asking, or null for the empty context. */
    @Nullable class_1297 theabyss$entity();

    static class_3726 method_16194() { return EMPTY; }

    static class_3726 method_16195(class_1297 entity) { return () -> entity; }
}
