/*
 * Draws the chest item from one single-chest model that is built lazily. The first render fetches
 * the SINGLE layer from the client's model set. Every call then resets the lid to closed and draws
 * the wood texture with the given light, followed by the glow at full brightness.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1799;
import net.minecraft.class_2745;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.valronia.theabyss.client.model.AbyssChestModel;
import net.valronia.theabyss.platform.client.event.RegisterItemRenderersEvent;

/**
 * Item-stack rendering for the abyss chest: the closed chest of the given
 * wood, plus the same full-bright glow pass the block entity renderer draws.
 */
public class AbyssChestSpecialRenderer implements RegisterItemRenderersEvent.ItemRenderer {
	private final String wood;
	/**
	 * Null until the first render, then reused for every later call on this instance.
	 */
	private AbyssChestModel model;

	public AbyssChestSpecialRenderer(String wood) {
		this.wood = wood;
	}

	@Override
	public void render(class_1799 stack, class_811 transform, class_4587 poseStack, class_4597 source,
			int packedLight, int packedOverlay) {
		if (this.model == null) {
			this.model = new AbyssChestModel(class_310.method_1551().method_31974()
					.method_32072(AbyssChestModel.SINGLE));
		}

		this.model.setupAnim(0.0F);
		this.model.method_60879(poseStack,
				source.getBuffer(this.model.method_23500(AbyssChestRenderer.texture(this.wood, class_2745.field_12569))),
				packedLight, packedOverlay);
		// Unlike the block renderer, both passes here keep the caller's overlay value rather than
		// a fixed one.
		this.model.method_60879(poseStack, source.getBuffer(AbyssChestRenderer.glow(class_2745.field_12569)),
				AbyssChestRenderer.FULL_BRIGHT, packedOverlay);
	}
}
