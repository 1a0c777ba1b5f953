/*
 * Invoker that exposes method_19322 of class_4184, so code outside that class can set the camera
 * position directly.
 */
package net.valronia.theabyss.mixin.client;

import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4184.class)
public interface CameraPositionInvoker {

	@Invoker("method_19322")
	void theabyss$setPosition(class_243 position);
}
