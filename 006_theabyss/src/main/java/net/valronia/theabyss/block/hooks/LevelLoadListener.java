/*
 * Declares a callback that takes no arguments, so implementations receive no level or position.
 */
package net.valronia.theabyss.block.hooks;

public interface LevelLoadListener {
	/**
	 * Called on the object when it is loaded into a level.
	 */
	void onLoadedIntoLevel();
}
