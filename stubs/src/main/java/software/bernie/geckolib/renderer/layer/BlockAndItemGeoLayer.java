// Stand-in for GeckoLib's BlockAndItemGeoLayer: only what this mod calls (draws nothing).
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import org.jspecify.annotations.Nullable;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;

/** Draws item stacks on named bones: subclasses pick the stack and its transform per bone. */
public class BlockAndItemGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
	public BlockAndItemGeoLayer(GeoRenderer<T> renderer) {
		super(renderer);
	}

	protected @Nullable class_1799 getStackForBone(GeoBone bone, T animatable) {
		return null;
	}

	protected class_811 getTransformTypeForStack(GeoBone bone, class_1799 stack, T animatable) {
		return null;
	}

	protected void renderStackForBone(class_4587 poseStack, GeoBone bone, class_1799 stack, T animatable, class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay) {
	}
}
