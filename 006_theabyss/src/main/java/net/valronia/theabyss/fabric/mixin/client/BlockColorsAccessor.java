/*
 * Mixin accessor interface that gives read access to class_324's field_1995, a class_2361 of
 * class_322 entries, through theabyss$blockColors.
 */
package net.valronia.theabyss.fabric.mixin.client;

import net.minecraft.class_2361;
import net.minecraft.class_322;
import net.minecraft.class_324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the private block color map of {@link class_324}. */
@Mixin(class_324.class)
public interface BlockColorsAccessor {

	@Accessor("field_1995")
	class_2361<class_322> theabyss$blockColors();
}
