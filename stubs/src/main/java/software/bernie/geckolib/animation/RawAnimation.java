// Stand-in for GeckoLib's RawAnimation: only what this mod calls.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** A queue of named animation stages, each played once or looped. */
public final class RawAnimation {
	/**
	 * This Stage holds only a loop flag, while GeckoLib's Stage holds a loop type and a tick count
	 * used for waits.
	 */
	public record Stage(String animationName, boolean loop) {
	}

	private final List<Stage> stages = new ArrayList<>();

	private RawAnimation() {
	}

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public RawAnimation thenPlay(String animationName) {
		this.stages.add(new Stage(animationName, false));
		return this;
	}

	public RawAnimation thenLoop(String animationName) {
		this.stages.add(new Stage(animationName, true));
		return this;
	}

	public List<Stage> getAnimationStages() {
		return Collections.unmodifiableList(this.stages);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RawAnimation other && this.stages.equals(other.stages);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.stages);
	}

	@Override
	public String toString() {
		return "RawAnimation" + this.stages;
	}
}
