/*
 * Wraps the whole method_48472 call of class_490 so that GravityClient.inventoryRender is true for
 * exactly the duration of the original call and false afterwards.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1309;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.valronia.theabyss.client.gravity.GravityClient;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;

/**
 * Marks the inventory entity render for the gravity client while it runs. The flag clears on
 * every exit, including exceptions.
 */
@Mixin(class_490.class)
public abstract class InventoryScreenMixin {

	@WrapMethod(method = "method_48472(Lnet/minecraft/class_332;FFFLorg/joml/Vector3f;Lorg/joml/Quaternionf;Lorg/joml/Quaternionf;Lnet/minecraft/class_1309;)V")
	private static void theabyss$gravityUpright(class_332 graphics, float x, float y, float size, Vector3f translate,
			Quaternionf pose, Quaternionf cameraOrientation, class_1309 entity, Operation<Void> original) {
		// The flag is set before the original runs, so every render nested inside the call sees
		// it.
		GravityClient.inventoryRender(true);
		// The finally block resets the flag even if the original throws, so a failed render cannot
		// leave it stuck on.
		try {
			original.call(graphics, x, y, size, translate, pose, cameraOrientation, entity);
		} finally {
			GravityClient.inventoryRender(false);
		}
	}
}
