/*
 * A cancellable event holding what drawing one first-person arm uses: the pose stack, buffer
 * source, packed light, the player and which arm.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Fired before the first-person arm is drawn; canceling hides it. */
public class RenderArmEvent extends Event implements ICancellableEvent {
	/**
	 * Every field is final, so a listener can read this draw context but can affect the outcome
	 * only by cancelling.
	 */
	private final class_4587 poseStack;
	private final class_4597 multiBufferSource;
	private final int packedLight;
	private final class_742 player;
	private final class_1306 arm;

	public RenderArmEvent(class_4587 poseStack, class_4597 multiBufferSource, int packedLight, class_742 player, class_1306 arm) {
		this.poseStack = poseStack;
		this.multiBufferSource = multiBufferSource;
		this.packedLight = packedLight;
		this.player = player;
		this.arm = arm;
	}

	public class_4587 getPoseStack() { return poseStack; }
	public class_4597 getMultiBufferSource() { return multiBufferSource; }
	public int getPackedLight() { return packedLight; }
	public class_742 getPlayer() { return player; }
	public class_1306 getArm() { return arm; }
}
