/*
 * Static factory that builds stair blocks through the vanilla constructor, taking the base block
 * state the stairs copy.
 */
package net.valronia.theabyss.mixin.accessor;

import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invokes the stair block's protected constructor. */
@Mixin(class_2510.class)
public interface StairBlockInvoker {
	/**
	 * The base state comes before the properties, matching the constructor's signature.
	 */
	@Invoker("<init>")
	static class_2510 theabyss$create(class_2680 baseState, class_4970.class_2251 properties) {
		// Mixin replaces this body; the throw is reached only if the mixin is missing.
		throw new AssertionError();
	}
}
