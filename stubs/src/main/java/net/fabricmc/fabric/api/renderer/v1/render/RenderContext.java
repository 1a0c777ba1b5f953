// Stand-in for Fabric API's RenderContext: where a model emits its quads while a block or item is drawn.
package net.fabricmc.fabric.api.renderer.v1.render;

import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.minecraft.class_2350;

public interface RenderContext {
    QuadEmitter getEmitter();

    boolean hasTransform();

    boolean isFaceCulled(class_2350 face);
}
