/*
 * Mirrors the living-entity events for players, with a player renderer in place of the generic
 * one. Pre adds a one-way flag: hideShadowAndFire sets it and nothing here clears it. Once any
 * listener calls it, isShadowAndFireHidden reports true, independently of whether the event is
 * cancelled.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1007;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Fired around drawing a player. */
public abstract class RenderPlayerEvent extends Event {
	private final class_1657 player;
	private final class_1007 renderer;
	private final float partialTick;
	private final class_4587 poseStack;
	private final class_4597 multiBufferSource;
	private final int packedLight;

	protected RenderPlayerEvent(class_1657 player, class_1007 renderer, float partialTick, class_4587 poseStack,
			class_4597 multiBufferSource, int packedLight) {
		this.player = player;
		this.renderer = renderer;
		this.partialTick = partialTick;
		this.poseStack = poseStack;
		this.multiBufferSource = multiBufferSource;
		this.packedLight = packedLight;
	}

	/**
	 * Named getEntity like the other entity events, even though it returns the player.
	 */
	public class_1657 getEntity() { return player; }
	public class_1007 getRenderer() { return renderer; }
	public float getPartialTick() { return partialTick; }
	public class_4587 getPoseStack() { return poseStack; }
	public class_4597 getMultiBufferSource() { return multiBufferSource; }
	public int getPackedLight() { return packedLight; }

	/** Before the player; canceling skips it, hideShadowAndFire keeps its shadow and flames from showing. */
	public static class Pre extends RenderPlayerEvent implements ICancellableEvent {
		/**
		 * Starts false; there is no way to set it back, so only a new Pre object starts unset.
		 */
		private boolean hideShadowAndFire;

		public Pre(class_1657 player, class_1007 renderer, float partialTick, class_4587 poseStack, class_4597 multiBufferSource,
				int packedLight) {
			super(player, renderer, partialTick, poseStack, multiBufferSource, packedLight);
		}

		public void hideShadowAndFire() { this.hideShadowAndFire = true; }
		public boolean isShadowAndFireHidden() { return hideShadowAndFire; }
	}

	/** After the player. */
	public static class Post extends RenderPlayerEvent {
		public Post(class_1657 player, class_1007 renderer, float partialTick, class_4587 poseStack, class_4597 multiBufferSource,
				int packedLight) {
			super(player, renderer, partialTick, poseStack, multiBufferSource, packedLight);
		}
	}
}
