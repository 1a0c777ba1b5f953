/*
 * Carries the entity, the level it is joining and a flag for whether it was loaded from disk, all
 * fixed at construction. As an ICancellableEvent it lets listeners call setCanceled(true) without
 * the inherited setter throwing.
 */
package net.valronia.theabyss.platform.event.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Fired when an entity is added to a level; canceling keeps it out. */
public class EntityJoinLevelEvent extends Event implements ICancellableEvent {
	private final class_1297 entity;
	private final class_1937 level;
	private final boolean loadedFromDisk;

	public EntityJoinLevelEvent(class_1297 entity, class_1937 level, boolean loadedFromDisk) {
		this.entity = entity;
		this.level = level;
		this.loadedFromDisk = loadedFromDisk;
	}

	public class_1297 getEntity() {
		return this.entity;
	}

	public class_1937 getLevel() {
		return this.level;
	}

	public boolean loadedFromDisk() {
		return this.loadedFromDisk;
	}
}
