// Stand-in for GeckoLib's GeoEntity: only what this mod calls.
package software.bernie.geckolib.animatable;

import org.jspecify.annotations.Nullable;
import software.bernie.geckolib.animation.AnimatableManager;

/** An animated entity. Triggered animations are booked on the entity's own controller (no packets). */
public interface GeoEntity extends GeoAnimatable {
	default void triggerAnim(@Nullable String controllerName, String animName) {
		AnimatableManager<?> manager = getAnimatableInstanceCache().getManagerForId(0);
		manager.tryTriggerAnimation(controllerName, animName);
	}

	default void stopTriggeredAnim(@Nullable String controllerName, @Nullable String animName) {
		AnimatableManager<?> manager = getAnimatableInstanceCache().getManagerForId(0);
		manager.stopTriggeredAnimation(controllerName, animName);
	}
}
