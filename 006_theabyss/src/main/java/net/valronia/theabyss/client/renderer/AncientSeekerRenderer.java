/*
 * Draws the ancient seeker with its model and fixed texture at half size, and adds a feature layer
 * that redraws the model in AbyssRenderTypes' eyes render type with a separate glow texture.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelancient_seeker;
import net.valronia.theabyss.entity.AncientSeekerEntity;

public class AncientSeekerRenderer extends class_927<AncientSeekerEntity, Modelancient_seeker<AncientSeekerEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/ancient_seeker.png");
	/**
	 * Built once from the glow texture and returned by the layer every frame.
	 */
	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/ancient_seeker_glow.png"));

	public AncientSeekerRenderer(class_5617.class_5618 context) {
		super(context, new Modelancient_seeker<AncientSeekerEntity>(context.method_32167(Modelancient_seeker.LAYER_LOCATION)), 0.5f);
		this.method_4046(new class_4606<>(this) {
			@Override public class_1921 method_23193() { return GLOW; }
		});
	}

	/**
	 * Scales the pose to half on every axis before the model is drawn.
	 */
	@Override
	protected void method_4042(AncientSeekerEntity entity, class_4587 poseStack, float partialTick) {
		poseStack.method_22905(0.5f, 0.5f, 0.5f);
	}

	@Override
	public class_2960 method_3931(AncientSeekerEntity entity) {
		return TEXTURE;
	}
}
