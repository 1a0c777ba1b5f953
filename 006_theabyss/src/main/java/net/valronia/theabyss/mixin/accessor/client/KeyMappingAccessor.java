package net.valronia.theabyss.mixin.accessor.client;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the bound key of a key mapping. */
@Mixin(class_304.class)
public interface KeyMappingAccessor {
	/** The currently bound key. */
	@Accessor("field_1655")
	class_3675.class_306 theabyss$key();
}
