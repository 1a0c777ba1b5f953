/*
 * Read-only getters for the two class_4184 floats that CameraMixin interpolates between, with
 * field_18722 as the start and field_18721 as the end.
 */
package net.valronia.theabyss.mixin.client;

import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Текущая и прошлая высота глаз камеры.
 */
@Mixin(class_4184.class)
public interface CameraEyeHeightAccessor {

	@Accessor("field_18721")
	float theabyss$eyeHeight();

	@Accessor("field_18722")
	float theabyss$eyeHeightOld();
}
