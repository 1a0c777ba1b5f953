/*
 * Static factory that builds trapdoor blocks through the vanilla constructor from a block set type
 * and properties.
 */
package net.valronia.theabyss.mixin.accessor;

import net.minecraft.class_2533;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invokes the trapdoor block's protected constructor. */
@Mixin(class_2533.class)
public interface TrapDoorBlockInvoker {
	/**
	 * The parameter order must match the constructor: block set type first, then properties.
	 */
	@Invoker("<init>")
	static class_2533 theabyss$create(class_8177 blockSetType, class_4970.class_2251 properties) {
		// Mixin replaces this body; the throw is reached only if the mixin is missing.
		throw new AssertionError();
	}
}
