/*
 * Hooks the end of class_898's method_14491 so that the map it holds, keyed by
 * class_8685.class_7920 with class_897 values, is handed to FabricRenderRegistrations.addLayers
 * after that method has finished with it.
 */
package net.valronia.theabyss.fabric.mixin.client;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_3300;
import net.minecraft.class_8685;
import net.minecraft.class_897;
import net.minecraft.class_898;
import net.valronia.theabyss.fabric.client.FabricRenderRegistrations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Applies Fabric-registered render layers to player renderers after they are reloaded. */
@Mixin(class_898.class)
public abstract class EntityRenderDispatcherAddLayersMixin {

	@Shadow private Map<class_8685.class_7920, class_897<? extends class_1657>> field_4687;

	/**
	 * TAIL places the hook just before the method returns, so addLayers always sees the map in the
	 * state method_14491 leaves it.
	 */
	@Inject(method = "method_14491", at = @At("TAIL"))
	private void theabyss$addLayers(class_3300 resourceManager, CallbackInfo ci) {
		FabricRenderRegistrations.addLayers(this.field_4687);
	}
}
