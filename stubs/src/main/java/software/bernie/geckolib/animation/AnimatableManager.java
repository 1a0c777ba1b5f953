// Stand-in for GeckoLib's AnimatableManager: only what this mod calls.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import org.jspecify.annotations.Nullable;
import software.bernie.geckolib.animatable.GeoAnimatable;

/** The controllers of one animatable instance, registered once through registerControllers. */
public class AnimatableManager<T extends GeoAnimatable> {
	private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

	public AnimatableManager(GeoAnimatable animatable) {
		animatable.registerControllers(new ControllerRegistrar(this));
	}

	public Map<String, AnimationController<T>> getAnimationControllers() {
		return this.controllers;
	}

	public @Nullable AnimationController<T> getController(String name) {
		return this.controllers.get(name);
	}

	public void tryTriggerAnimation(@Nullable String controllerName, String animName) {
		for (AnimationController<T> controller : this.controllers.values()) {
			if ((controllerName == null || controllerName.equals(controller.getName())) && controller.tryTriggerAnimation(animName))
				return;
		}
	}

	public void stopTriggeredAnimation(@Nullable String controllerName, @Nullable String animName) {
		for (AnimationController<T> controller : this.controllers.values()) {
			if ((controllerName == null || controllerName.equals(controller.getName()))
					&& (animName == null || animName.equals(controller.getTriggeredAnimationName())))
				controller.stopTriggeredAnimation();
		}
	}

	public static final class ControllerRegistrar {
		private final AnimatableManager<?> manager;

		ControllerRegistrar(AnimatableManager<?> manager) {
			this.manager = manager;
		}

		@SuppressWarnings({"unchecked", "rawtypes"})
		public ControllerRegistrar add(AnimationController<?>... controllers) {
			for (AnimationController<?> controller : controllers)
				((Map) this.manager.controllers).put(controller.getName(), controller);
			return this;
		}
	}
}
