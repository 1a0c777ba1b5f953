/*
 * Holds one original damage amount plus blocked and inflicted parts and an end flag.
 */
package net.valronia.theabyss.fabric.event;

public final class FabricDamageFrame {
	final float original;
	float blocked;
	float inflicted;
	boolean reachedEnd;

	FabricDamageFrame(float original) {
		this.original = original;
	}
}
