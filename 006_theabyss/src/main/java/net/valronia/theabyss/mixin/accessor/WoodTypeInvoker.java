/*
 * Static invoker that lets mod code register its own wood type through the vanilla registration
 * method.
 */
package net.valronia.theabyss.mixin.accessor;

import net.minecraft.class_4719;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invokes the wood type registration. */
@Mixin(class_4719.class)
public interface WoodTypeInvoker {
	/**
	 * Mixin fills in this static body, which returns whatever the vanilla method returns.
	 */
	@Invoker("method_24027")
	static class_4719 theabyss$register(class_4719 woodType) {
		// This line runs only if the mixin was not applied to the class.
		throw new AssertionError();
	}
}
