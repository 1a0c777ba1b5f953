// Stand-in for GeckoLib's AnimationController: only what this mod calls.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import org.jspecify.annotations.Nullable;
import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * One named animation channel. Each pass asks the handler which animation to run; a triggered
 * animation overrides the handler until it is stopped. Animations have no length here, so a
 * play-once animation counts as finished on the pass after it started.
 */
public class AnimationController<T extends GeoAnimatable> {
	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}

	protected final T animatable;
	protected final String name;
	protected final int transitionLength;
	protected final AnimationStateHandler<T> stateHandler;
	private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
	private @Nullable RawAnimation currentAnimation;
	private @Nullable RawAnimation triggeredAnimation;
	private @Nullable String triggeredName;
	private double animationSpeed = 1.0;
	private int passesOnCurrent;
	private boolean playing;

	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
		this.animatable = animatable;
		this.name = name;
		this.transitionLength = transitionTickTime;
		this.stateHandler = handler;
	}

	public String getName() {
		return this.name;
	}

	public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
		this.triggerableAnimations.put(name, animation);
		return this;
	}

	/** Starts a registered triggerable animation; false if this controller has none by that name. */
	public boolean tryTriggerAnimation(String animName) {
		RawAnimation anim = this.triggerableAnimations.get(animName);
		if (anim == null)
			return false;
		this.triggeredAnimation = anim;
		this.triggeredName = animName;
		setAnimation(anim);
		return true;
	}

	public void stopTriggeredAnimation() {
		this.triggeredAnimation = null;
		this.triggeredName = null;
	}

	public @Nullable String getTriggeredAnimationName() {
		return this.triggeredName;
	}

	public void setAnimation(RawAnimation animation) {
		if (!animation.equals(this.currentAnimation)) {
			this.currentAnimation = animation;
			this.passesOnCurrent = 0;
		}
		this.playing = true;
	}

	public @Nullable RawAnimation getCurrentRawAnimation() {
		return this.currentAnimation;
	}

	public void setAnimationSpeed(double speed) {
		this.animationSpeed = speed;
	}

	public double getAnimationSpeed() {
		return this.animationSpeed;
	}

	public boolean hasAnimationFinished() {
		if (this.currentAnimation == null)
			return true;
		var stages = this.currentAnimation.getAnimationStages();
		boolean loops = !stages.isEmpty() && stages.get(stages.size() - 1).loop();
		return !loops && this.passesOnCurrent > 0;
	}

	public void forceAnimationReset() {
		this.currentAnimation = null;
		this.passesOnCurrent = 0;
		this.playing = false;
	}

	public boolean isPlaying() {
		return this.playing;
	}

	/** One animation pass: the handler decides, unless a triggered animation runs. */
	public PlayState process(AnimationState<T> state) {
		state.withController(this);
		if (this.triggeredAnimation != null) {
			if (hasAnimationFinished()) {
				stopTriggeredAnimation();
			} else {
				this.passesOnCurrent++;
				return PlayState.CONTINUE;
			}
		}
		PlayState result = this.stateHandler.handle(state);
		if (result == PlayState.STOP) {
			this.playing = false;
		} else {
			this.passesOnCurrent++;
		}
		return result;
	}
}
