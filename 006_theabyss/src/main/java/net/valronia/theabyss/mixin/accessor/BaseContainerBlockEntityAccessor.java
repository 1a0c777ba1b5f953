package net.valronia.theabyss.mixin.accessor;

import net.minecraft.class_1273;
import net.minecraft.class_2624;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the lock key of a container block entity. */
@Mixin(class_2624.class)
public interface BaseContainerBlockEntityAccessor {
	/** The container's lock key field. */
	@Accessor("field_12045")
	class_1273 theabyss$getLockKey();
}
