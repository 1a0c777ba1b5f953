/*
 * Static factory for door blocks that calls the vanilla constructor with a block set type and
 * block properties.
 */
package net.valronia.theabyss.mixin.accessor;

import net.minecraft.class_2323;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invokes the door block's protected constructor. */
@Mixin(class_2323.class)
public interface DoorBlockInvoker {
	/**
	 * The parameter types and their order must match the constructor, or the invoker will not
	 * resolve.
	 */
	@Invoker("<init>")
	static class_2323 theabyss$create(class_8177 blockSetType, class_4970.class_2251 properties) {
		// Mixin replaces this body; the throw is reached only if the mixin is missing.
		throw new AssertionError();
	}
}
