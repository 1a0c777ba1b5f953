// Stand-in for GeckoLib's AnimationState: only what this mod calls.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.constant.dataticket.DataTicket;

/** What a controller's handler sees on one pass: the animatable, whether it moves, and extra data. */
public class AnimationState<T extends GeoAnimatable> {
	private final T animatable;
	private final float partialTick;
	private final boolean isMoving;
	private final Map<DataTicket<?>, Object> extraData = new HashMap<>();
	protected AnimationController<T> controller;

	/**
	 * The limbSwing and limbSwingAmount arguments are dropped in this stub, while GeckoLib's
	 * AnimationState keeps them and returns them from getLimbSwing and getLimbSwingAmount.
	 */
	public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
		this.animatable = animatable;
		this.partialTick = partialTick;
		this.isMoving = isMoving;
	}

	public T getAnimatable() {
		return this.animatable;
	}

	public float getPartialTick() {
		return this.partialTick;
	}

	public boolean isMoving() {
		return this.isMoving;
	}

	public AnimationController<T> getController() {
		return this.controller;
	}

	public AnimationState<T> withController(AnimationController<T> controller) {
		this.controller = controller;
		return this;
	}

	@SuppressWarnings("unchecked")
	public <D> D getData(DataTicket<D> ticket) {
		return (D) this.extraData.get(ticket);
	}

	public <D> void setData(DataTicket<D> ticket, D data) {
		this.extraData.put(ticket, data);
	}

	public void setAnimation(RawAnimation animation) {
		this.controller.setAnimation(animation);
	}

	public PlayState setAndContinue(RawAnimation animation) {
		setAnimation(animation);
		return PlayState.CONTINUE;
	}
}
