/*
 * Invoker that exposes method_3219 of class_759, so other code can call it directly with a pose
 * stack, a buffer source, a light value, two progress floats and a class_1306 side.
 */
package net.valronia.theabyss.mixin.client;

import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_759.class)
public interface ItemInHandRendererArmInvoker {

	@Invoker("method_3219")
	void theabyss$renderPlayerArm(class_4587 poseStack, class_4597 bufferSource, int light, float equippedProgress, float swingProgress, class_1306 side);
}
