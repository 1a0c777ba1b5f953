/*
 * Static invoker that lets mod code register its own block set type through the vanilla
 * registration method.
 */
package net.valronia.theabyss.mixin.accessor;

import net.minecraft.class_8177;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invokes the block set type registration. */
@Mixin(class_8177.class)
public interface BlockSetTypeInvoker {
	/**
	 * Mixin fills in this static body, which returns whatever the vanilla method returns.
	 */
	@Invoker("method_49233")
	static class_8177 theabyss$register(class_8177 blockSetType) {
		// This line runs only if the mixin was not applied to the class.
		throw new AssertionError();
	}
}
