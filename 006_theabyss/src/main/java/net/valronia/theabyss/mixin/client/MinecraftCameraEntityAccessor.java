/*
 * Accessor setter that writes field_1719 on class_310 directly. No other method of class_310 takes
 * part in the assignment.
 */
package net.valronia.theabyss.mixin.client;

import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_310.class)
public interface MinecraftCameraEntityAccessor {

	/** Прямая запись поля сущности камеры. */
	@Accessor("field_1719")
	void theabyss$setCameraEntity(class_1297 cameraEntity);
}
