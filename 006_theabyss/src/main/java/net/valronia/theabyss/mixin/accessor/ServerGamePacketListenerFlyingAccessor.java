package net.valronia.theabyss.mixin.accessor;

import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the hovering counters of the server game packet listener. */
@Mixin(class_3244.class)
public interface ServerGamePacketListenerFlyingAccessor {
	/** Sets the count of ticks the player has been above ground. */
	@Accessor("field_14138")
	void theabyss$setAboveGroundTickCount(int value);

	/** Sets the count of ticks the player's vehicle has been above ground. */
	@Accessor("field_14137")
	void theabyss$setAboveGroundVehicleTickCount(int value);
}
