/*
 * Static factory that calls the vanilla flower bed constructor with block properties, so no
 * subclass is needed.
 */
package net.valronia.theabyss.mixin.accessor;

import net.minecraft.class_4970;
import net.minecraft.class_8169;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invokes the flower bed block's protected constructor. */
@Mixin(class_8169.class)
public interface FlowerBedBlockInvoker {
	/**
	 * The single properties argument is passed straight to the constructor.
	 */
	@Invoker("<init>")
	static class_8169 theabyss$create(class_4970.class_2251 properties) {
		// Mixin replaces this body; the throw is reached only if the mixin is missing.
		throw new AssertionError();
	}
}
