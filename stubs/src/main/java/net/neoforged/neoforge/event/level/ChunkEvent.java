// Stand-in for NeoForge's ChunkEvent: an event about one (loaded) chunk.
package net.neoforged.neoforge.event.level;

import net.minecraft.class_1937;
import net.minecraft.class_2818;
import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge's ChunkEvent, which extends LevelEvent, this stub extends Event directly.
 */
public abstract class ChunkEvent extends Event {
    private final class_2818 chunk;
    private final class_1937 level;

    protected ChunkEvent(class_2818 chunk, class_1937 level) {
        this.chunk = chunk;
        this.level = level;
    }

    public class_2818 getChunk() {
        return chunk;
    }

    public class_1937 getLevel() {
        return level;
    }

    public static class Unload extends ChunkEvent {
        public Unload(class_2818 chunk, class_1937 level) {
            super(chunk, level);
        }
    }
}
