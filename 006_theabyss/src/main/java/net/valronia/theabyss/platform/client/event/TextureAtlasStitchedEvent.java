package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1059;
import net.valronia.theabyss.platform.event.Event;

/** Fired after a texture atlas has been stitched. */
public class TextureAtlasStitchedEvent extends Event {
	private final class_1059 atlas;

	public TextureAtlasStitchedEvent(class_1059 atlas) {
		this.atlas = atlas;
	}

	public class_1059 getAtlas() { return atlas; }
}
