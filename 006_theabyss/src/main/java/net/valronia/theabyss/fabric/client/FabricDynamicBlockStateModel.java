/*
 * Adapts a DynamicBlockStateModel to the Fabric renderer. The fallback model backs every forwarded
 * call, while block rendering asks the model to select a delegate for the position and emits that
 * delegate's quads.
 */
package net.valronia.theabyss.fabric.client;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.valronia.theabyss.platform.client.model.DynamicBlockStateModel;

final class FabricDynamicBlockStateModel extends ForwardingBakedModel {
	private final DynamicBlockStateModel model;

	FabricDynamicBlockStateModel(DynamicBlockStateModel model) {
		super(model.fallback().model());
		this.model = model;
	}

	@Override
	public boolean isVanillaAdapter() {
		// Returning false makes the renderer call emitBlockQuads instead of taking the fallback's
		// vanilla quads, which is what routes blocks through select.
		return false;
	}

	@Override
	public void emitBlockQuads(class_1920 level, class_2680 state, class_2338 pos, Supplier<class_5819> random,
			RenderContext context) {
		DynamicBlockStateModel.Delegate delegate = this.model.select(level, pos, state);
		// Passes on the delegate's own state, not the incoming one, so the chosen model sees the
		// state it was selected with.
		delegate.model().emitBlockQuads(level, delegate.state(), pos, random, context);
	}
}
