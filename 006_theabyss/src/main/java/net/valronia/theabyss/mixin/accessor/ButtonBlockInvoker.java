/*
 * Static factory that builds button blocks through the vanilla constructor, so a mod button needs
 * no subclass.
 */
package net.valronia.theabyss.mixin.accessor;

import net.minecraft.class_2269;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invokes the button block's protected constructor. */
@Mixin(class_2269.class)
public interface ButtonBlockInvoker {
	/**
	 * The parameters must match the constructor's order: block set type, then ticks to stay
	 * pressed, then properties.
	 */
	@Invoker("<init>")
	static class_2269 theabyss$create(class_8177 blockSetType, int ticksToStayPressed, class_4970.class_2251 properties) {
		// Mixin replaces this body; the throw is reached only if the mixin is missing.
		throw new AssertionError();
	}
}
