package net.valronia.theabyss.mixin.accessor;

import net.minecraft.class_8080;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the walk-animation fields of an entity's walk animation state. */
@Mixin(class_8080.class)
public interface WalkAnimationStateAccessor {
	/** Walk speed from the previous tick. */
	@Accessor("field_42109")
	void theabyss$setSpeedOld(float value);

	/** Current walk speed. */
	@Accessor("field_42110")
	void theabyss$setSpeed(float value);

	/** Current walk position. */
	@Accessor("field_42111")
	void theabyss$setPosition(float value);
}
