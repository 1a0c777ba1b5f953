/*
 * Mixin interface on the cauldron class: casting a cauldron block to it lets mod code call the
 * vanilla drip check directly.
 */
package net.valronia.theabyss.mixin.accessor;

import net.minecraft.class_2275;
import net.minecraft.class_3611;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invokes the cauldron's check whether it can receive a fluid dripping from a stalactite. */
@Mixin(class_2275.class)
public interface AbstractCauldronBlockInvoker {
	/**
	 * Mixin generates the body, forwarding the fluid argument to the target method on the cast
	 * instance.
	 */
	@Invoker("method_32765")
	boolean theabyss$canReceiveStalactiteDrip(class_3611 fluid);
}
