// Stand-in for GeckoLib's GeoAnimatable: only what this mod calls.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

/** Anything GeckoLib animates: it registers its controllers and keeps an instance cache. */
public interface GeoAnimatable {
	void registerControllers(AnimatableManager.ControllerRegistrar controllers);

	AnimatableInstanceCache getAnimatableInstanceCache();

	/** Animation clock of this object, in ticks. */
	default double getTick(Object object) {
		return 0;
	}
}
