/*
 * Mixin accessor interface that exposes three class_761 fields through getters: the int field_4073
 * as theabyss$ticks, and the two class_4604 fields field_27740 and field_4056.
 */
package net.valronia.theabyss.fabric.mixin.client;

import net.minecraft.class_4604;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Exposes the tick counter and the frustums.
@Mixin(class_761.class)
public interface LevelRendererAccessor {

	@Accessor("field_4073")
	int theabyss$ticks();

	@Accessor("field_27740")
	class_4604 theabyss$cullingFrustum();

	@Accessor("field_4056")
	class_4604 theabyss$capturedFrustum();
}
