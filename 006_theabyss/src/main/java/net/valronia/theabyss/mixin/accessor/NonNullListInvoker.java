/*
 * Static factory that wraps a given list as a non-null list through its constructor, with an
 * optional default element.
 */
package net.valronia.theabyss.mixin.accessor;

import java.util.List;

import net.minecraft.class_2371;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invokes the non-null list's protected constructor. */
@Mixin(class_2371.class)
public interface NonNullListInvoker {
	/**
	 * The delegate list and default value are passed on unchanged, and the default may be null.
	 */
	@Invoker("<init>")
	static <E> class_2371<E> theabyss$create(List<E> delegate, @Nullable E defaultValue) {
		// Mixin replaces this body; the throw is reached only if the mixin is missing.
		throw new AssertionError();
	}
}
