/*
 * Mixin interface on the living entity renderer: casting a renderer to it lets mod code add layers
 * from outside the class.
 */
package net.valronia.theabyss.mixin.accessor.client;

import net.minecraft.class_3887;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Lets render layers be attached to a living entity renderer after it is constructed. */
@Mixin(class_922.class)
public interface LivingEntityRendererAccessor {
	/**
	 * Returns the vanilla method's boolean result as it is.
	 */
	@Invoker("method_4046")
	boolean theabyss$addLayer(class_3887<?, ?> layer);
}
