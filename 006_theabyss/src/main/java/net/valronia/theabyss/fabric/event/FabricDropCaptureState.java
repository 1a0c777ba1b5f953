/*
 * Accessors for a nullable collection of captured item entities; captureDrops takes a collection
 * or null and returns one, possibly null.
 */
package net.valronia.theabyss.fabric.event;

import java.util.Collection;

import net.minecraft.class_1542;

import org.jspecify.annotations.Nullable;

public interface FabricDropCaptureState {
	@Nullable Collection<class_1542> theabyss$capturedDrops();

	@Nullable Collection<class_1542> theabyss$captureDrops(@Nullable Collection<class_1542> drops);
}
