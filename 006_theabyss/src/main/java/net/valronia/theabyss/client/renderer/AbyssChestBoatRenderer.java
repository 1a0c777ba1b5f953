/*
 * Hooks into the boat renderer's extra-drawing step to put a chest on top. After the parent's
 * additions it pushes a pose, moves and rotates into the deck's frame, and scales. It then draws
 * the closed single chest twice: the base wood texture with the boat's light, then the glow at
 * full brightness. Finally it pops the pose.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1690;
import net.minecraft.class_2745;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.valronia.theabyss.client.model.AbyssChestModel;

/**
 * Draws a chest boat as the plain boat plus the abyss chest model sitting on
 * the deck, scaled to 6/7.
 */
public class AbyssChestBoatRenderer extends AbyssBoatRenderer {
	private static final float SCALE = 0.85714287F;

	/**
	 * Baked once per renderer from the SINGLE layer, since a boat chest is never drawn as a
	 * double-chest half.
	 */
	private final AbyssChestModel chest;
	private final String wood;

	public AbyssChestBoatRenderer(class_5617.class_5618 context, class_5601 boatModelLayer, String wood) {
		super(context, boatModelLayer);
		this.chest = new AbyssChestModel(context.method_32167(AbyssChestModel.SINGLE));
		this.wood = wood;
	}

	@Override
	protected void renderTypeAdditions(class_1690 entity, float partialTick, class_4587 poseStack, class_4597 buffer,
			int packedLight) {
		super.renderTypeAdditions(entity, partialTick, poseStack, buffer, packedLight);

		// place the chest on the boat's deck
		poseStack.method_22903();
		// Order matters here. The translate and the rotation about Y place the chest's frame, the
		// scale shrinks the chest about that frame's origin, and the last shift of -0.5 centres
		// the one-block model on that point.
		poseStack.method_46416(-0.5F, 0.1875F, 0.0F);
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
		poseStack.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
		poseStack.method_22905(SCALE, SCALE, SCALE);
		poseStack.method_46416(-0.5F, 0.0F, -0.5F);

		// Zero openness keeps the lid shut; the lid angle is set again before each draw.
		this.chest.setupAnim(0.0F);

		this.chest.method_60879(poseStack,
				buffer.getBuffer(this.chest.method_23500(AbyssChestRenderer.texture(this.wood, class_2745.field_12569))),
				packedLight, class_4608.field_21444);
		this.chest.method_60879(poseStack, buffer.getBuffer(AbyssChestRenderer.glow(class_2745.field_12569)),
				AbyssChestRenderer.FULL_BRIGHT, class_4608.field_21444);

		// Pairs with the push above; without it the chest transform would carry into later drawing
		// on the same stack.
		poseStack.method_22909();
	}
}
