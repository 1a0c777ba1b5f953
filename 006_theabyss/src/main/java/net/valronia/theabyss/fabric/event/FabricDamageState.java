/*
 * Exposes a deque of damage frames and the player who last hurt the holder, possibly null.
 */
package net.valronia.theabyss.fabric.event;

import java.util.ArrayDeque;

import net.minecraft.class_1657;

import org.jspecify.annotations.Nullable;

public interface FabricDamageState {
	ArrayDeque<FabricDamageFrame> theabyss$damageFrames();

	@Nullable class_1657 theabyss$lastHurtByPlayer();
}
