// Stand-in for GeckoLib's GeoModel: only what this mod calls.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.animation.AnimationProcessor;
import software.bernie.geckolib.animation.AnimationState;

/** Where a model's geometry, texture and animations live, plus a per-frame hook on its bones. */
public abstract class GeoModel<T extends GeoAnimatable> {
	private final AnimationProcessor processor = new AnimationProcessor();
	private BakedGeoModel currentModel;

	public abstract class_2960 getModelResource(T animatable);

	public abstract class_2960 getTextureResource(T animatable);

	public abstract class_2960 getAnimationResource(T animatable);

	public AnimationProcessor getAnimationProcessor() {
		return this.processor;
	}

	/** The model file at the id; when it is not the current one its bones become the processor's bones. */
	public BakedGeoModel getBakedModel(class_2960 location) {
		BakedGeoModel model = GeckoLibCache.model(location);
		if (model != this.currentModel) {
			this.processor.setActiveModel(model);
			this.currentModel = model;
		}
		return model;
	}

	/** Whether the animatable's animation file (which must exist) holds the named animation. */
	public boolean hasAnimation(T animatable, String name) {
		return GeckoLibCache.animations(getAnimationResource(animatable)).contains(name);
	}

	public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
	}
}
