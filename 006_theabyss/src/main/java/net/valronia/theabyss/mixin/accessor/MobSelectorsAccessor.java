package net.valronia.theabyss.mixin.accessor;

import net.minecraft.class_1308;
import net.minecraft.class_1355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the goal and target selectors of a mob. */
@Mixin(class_1308.class)
public interface MobSelectorsAccessor {
	/** The goal selector field. */
	@Accessor("field_6201")
	class_1355 theabyss$goalSelector();

	/** The target selector field. */
	@Accessor("field_6185")
	class_1355 theabyss$targetSelector();
}
