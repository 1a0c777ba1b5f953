/*
 * Client counterpart of FabricBlockItems: lets fluid faces render through FluidOverlayBlock blocks
 * and forwards client block entity loads to LevelLoadListener, like the server hook does.
 */
package net.valronia.theabyss.fabric.blocks;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientBlockEntityEvents;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.class_2248;
import net.minecraft.class_7923;
import net.valronia.theabyss.block.hooks.FluidOverlayBlock;
import net.valronia.theabyss.block.hooks.LevelLoadListener;

public final class FabricBlockItemsClient {

	private FabricBlockItemsClient() {
	}

	public static void init() {
		// Blocks with a fluid overlay let adjacent fluid faces render through them.
		for (class_2248 block : class_7923.field_41175) {
			if (block instanceof FluidOverlayBlock) {
				FluidRenderHandlerRegistry.INSTANCE.setBlockTransparency(block, true);
			}
		}
		ClientBlockEntityEvents.BLOCK_ENTITY_LOAD.register((blockEntity, level) -> {
			if (blockEntity instanceof LevelLoadListener listener) {
				listener.onLoadedIntoLevel();
			}
		});
	}
}
