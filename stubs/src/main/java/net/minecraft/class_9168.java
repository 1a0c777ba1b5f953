// Stand-in for Minecraft's SpawnPlacementType (class_9168): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** Whether a position suits a type's kind of spawn (ground, water, anywhere). */
@FunctionalInterface
public interface class_9168 {
    /** isSpawnPositionOk */
    boolean method_56556(class_4538 level, class_2338 pos, @Nullable class_1299<?> type);
}
