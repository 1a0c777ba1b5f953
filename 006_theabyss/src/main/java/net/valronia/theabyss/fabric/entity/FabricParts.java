/*
 * Keeps each level's part table in step with loaded multipart entities. On load every part is
 * stored under its method_5628 int, on unload it is removed, and the lookups here read that same
 * table.
 */
package net.valronia.theabyss.fabric.entity;

import java.util.Collection;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.valronia.theabyss.platform.entity.MultipartEntity;

import org.jspecify.annotations.Nullable;

public final class FabricParts {
    private FabricParts() {
    }

    /**
     * Covers server levels only; FabricPartsClient registers the same handlers for client levels.
     */
    public static void init() {
        ServerEntityEvents.ENTITY_LOAD.register(FabricParts::track);
        ServerEntityEvents.ENTITY_UNLOAD.register(FabricParts::untrack);
    }

    /**
     * The level must implement FabricPartLevel, or the cast throws; entities that are not
     * MultipartEntity are ignored.
     */
    public static void track(class_1297 entity, class_1937 level) {
        if (entity instanceof MultipartEntity multipart) {
            for (class_1297 part : multipart.abyssParts()) {
                ((FabricPartLevel) level).theabyss$parts().put(part.method_5628(), part);
            }
        }
    }

    public static void untrack(class_1297 entity, class_1937 level) {
        if (entity instanceof MultipartEntity multipart) {
            for (class_1297 part : multipart.abyssParts()) {
                ((FabricPartLevel) level).theabyss$parts().remove(part.method_5628());
            }
        }
    }

    public static Collection<class_1297> parts(class_1937 level) {
        return ((FabricPartLevel) level).theabyss$parts().values();
    }

    @Nullable
    public static class_1297 part(class_1937 level, int id) {
        return ((FabricPartLevel) level).theabyss$parts().get(id);
    }

    /**
     * Returns null for null input or for any entity that is not a FabricPartEntity.
     */
    @Nullable
    public static class_1297 parent(@Nullable class_1297 entity) {
        return entity instanceof FabricPartEntity part ? part.getParent() : null;
    }
}
