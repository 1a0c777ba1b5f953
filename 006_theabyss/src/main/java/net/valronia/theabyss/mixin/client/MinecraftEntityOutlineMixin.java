/*
 * Post-processes the boolean that class_310.method_27022 returns for an entity.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.valronia.theabyss.platform.client.EntityOutlines;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Сущности, которым {@link EntityOutlines} задаёт цвет контура, тоже получают контур.
 */
@Mixin(class_310.class)
public abstract class MinecraftEntityOutlineMixin {

	@ModifyReturnValue(
			method = "method_27022",
			at = @At("RETURN")
	)
	private boolean theabyss$effectOutline(boolean glowing, class_1297 entity) {
		// This can only turn false into true. A vanilla true is kept, and a nonzero
		// EntityOutlines.colorOf also gives an outline. A colour of zero adds nothing.
		return glowing || EntityOutlines.colorOf(entity) != 0;
	}
}
