// Stand-in for NeoForge's ChunkRenderTypeSet: the render layers a block model draws on.
package net.neoforged.neoforge.client;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1921;

public final class ChunkRenderTypeSet implements Iterable<class_1921> {
    private final Set<class_1921> types;

    private ChunkRenderTypeSet(Set<class_1921> types) {
        this.types = types;
    }

    /**
     * Keeps argument order and takes any type; NeoForge uses chunk-layer order and rejects
     * non-chunk types.
     */
    public static ChunkRenderTypeSet of(class_1921... types) {
        return new ChunkRenderTypeSet(new LinkedHashSet<>(List.of(types)));
    }

    public boolean contains(class_1921 type) {
        return types.contains(type);
    }

    public boolean isEmpty() {
        return types.isEmpty();
    }

    @Override
    public Iterator<class_1921> iterator() {
        return types.iterator();
    }
}
