/*
 * Carries a class_1308 and its class_3730 spawn type to listeners, along with a spawn-cancelled
 * flag. Unlike the other two fields, the flag stays mutable so handlers can flip it.
 */
package net.valronia.theabyss.platform.event.entity.living;

import net.minecraft.class_1308;
import net.minecraft.class_3730;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

public class FinalizeSpawnEvent extends Event implements ICancellableEvent {
	private final class_1308 entity;
	private final class_3730 spawnType;
	/**
	 * Starts from the constructor argument. setSpawnCancelled overwrites it and getSpawnCancelled
	 * reports the latest write, so the last write wins.
	 */
	private boolean spawnCancelled;

	public FinalizeSpawnEvent(class_1308 entity, class_3730 spawnType, boolean spawnCancelled) {
		this.entity = entity;
		this.spawnType = spawnType;
		this.spawnCancelled = spawnCancelled;
	}

	public class_1308 getEntity() {
		return this.entity;
	}

	public class_3730 getSpawnType() {
		return this.spawnType;
	}

	public boolean getSpawnCancelled() {
		return this.spawnCancelled;
	}

	public void setSpawnCancelled(boolean value) {
		this.spawnCancelled = value;
	}
}
