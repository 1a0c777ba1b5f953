/*
 * Lets a mob spawn be flagged cancelled and read back later.
 */
package net.valronia.theabyss.fabric.event;

// Mixin-backed flag marking a mob spawn as cancelled.
public interface FabricMobSpawnState {
	boolean theabyss$isSpawnCancelled();

	void theabyss$setSpawnCancelled(boolean cancelled);
}
