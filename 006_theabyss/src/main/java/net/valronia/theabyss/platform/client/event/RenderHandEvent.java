/*
 * A cancellable event carrying everything the first-person hand draw uses: which hand, the pose
 * stack, the buffers and the light, the held item, and the animation values.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Fired before a first-person hand (with its item) is drawn; canceling hides it. */
public class RenderHandEvent extends Event implements ICancellableEvent {
	private final class_1268 hand;
	private final class_4587 poseStack;
	private final class_4597 multiBufferSource;
	private final int packedLight;
	/**
	 * Partial tick is a plain float here, unlike the partial-tick object carried by the frame and
	 * GUI events.
	 */
	private final float partialTick;
	/**
	 * interpolatedPitch, swingProgress and equipProgress are stored exactly as the caller computed
	 * them; nothing here checks or clamps their ranges.
	 */
	private final float interpolatedPitch;
	private final float swingProgress;
	private final float equipProgress;
	/**
	 * The held stack, exposed through getItemStack rather than a getter named after the field.
	 */
	private final class_1799 stack;

	public RenderHandEvent(class_1268 hand, class_4587 poseStack, class_4597 multiBufferSource, int packedLight, float partialTick,
			float interpolatedPitch, float swingProgress, float equipProgress, class_1799 stack) {
		this.hand = hand;
		this.poseStack = poseStack;
		this.multiBufferSource = multiBufferSource;
		this.packedLight = packedLight;
		this.partialTick = partialTick;
		this.interpolatedPitch = interpolatedPitch;
		this.swingProgress = swingProgress;
		this.equipProgress = equipProgress;
		this.stack = stack;
	}

	public class_1268 getHand() { return hand; }
	public class_4587 getPoseStack() { return poseStack; }
	public class_4597 getMultiBufferSource() { return multiBufferSource; }
	public int getPackedLight() { return packedLight; }
	public float getPartialTick() { return partialTick; }
	public float getInterpolatedPitch() { return interpolatedPitch; }
	public float getSwingProgress() { return swingProgress; }
	public float getEquipProgress() { return equipProgress; }
	/**
	 * Returns the same stack object given to the constructor, not a copy.
	 */
	public class_1799 getItemStack() { return stack; }
}
