/*
 * Base for chunk events that carries the chunk and its level, set once through the subclass
 * constructor. Neither this class nor Unload implements ICancellableEvent, so calling
 * setCanceled(true) on an Unload throws UnsupportedOperationException.
 */
package net.valronia.theabyss.platform.event.level;

import net.minecraft.class_1937;
import net.minecraft.class_2818;
import net.valronia.theabyss.platform.event.Event;

/** Chunk lifecycle events. */
public abstract class ChunkEvent extends Event {
	private final class_2818 chunk;
	private final class_1937 level;

	protected ChunkEvent(class_2818 chunk, class_1937 level) {
		this.chunk = chunk;
		this.level = level;
	}

	public class_2818 getChunk() {
		return this.chunk;
	}

	public class_1937 getLevel() {
		return this.level;
	}

	/** Fired when a chunk is unloaded from its level. */
	public static class Unload extends ChunkEvent {
		public Unload(class_2818 chunk, class_1937 level) {
			super(chunk, level);
		}
	}
}
