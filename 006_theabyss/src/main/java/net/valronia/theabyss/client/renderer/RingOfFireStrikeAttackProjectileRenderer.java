/*
 * Draws the fire strike projectile with the Modelmagic model and the fire_strike texture. The
 * model is turned to the entity's blended yaw and pitch inside a pushed pose, then the base render
 * runs after the pop.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import net.valronia.theabyss.client.model.Modelmagic;
import net.valronia.theabyss.entity.RingOfFireStrikeAttackProjectileEntity;

public class RingOfFireStrikeAttackProjectileRenderer extends class_897<RingOfFireStrikeAttackProjectileEntity> {
	private static final class_2960 texture = class_2960.method_60654("theabyss:textures/entity/fire_strike.png");
	private final Modelmagic<RingOfFireStrikeAttackProjectileEntity> model;

	public RingOfFireStrikeAttackProjectileRenderer(class_5617.class_5618 context) {
		super(context);
		this.model = new Modelmagic<>(context.method_32167(Modelmagic.LAYER_LOCATION));
	}

	@Override
	public void method_3936(RingOfFireStrikeAttackProjectileEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffers, int light) {
		poseStack.method_22903();
		// At a partial tick of exactly 1 the current yaw is used as is. Otherwise the blend takes
		// the short way around the circle: a yaw going from 350 to 10 at 0.5 gives 360, not 180.
		// The 90-degree offset lines the model up with the heading.
		poseStack.method_22907(class_7833.field_40716.rotationDegrees((partialTicks == 1.0F ? entity.method_36454() : class_3532.method_17821(partialTicks, entity.field_5982, entity.method_36454())) - 90.0F));
		// Pitch is blended by partial tick and turns the model about Z on top of a fixed 90-degree
		// turn.
		poseStack.method_22907(class_7833.field_40718.rotationDegrees(90.0F + entity.method_5695(partialTicks)));
		// The render layer is built from method_3931, so changing the texture there also changes
		// what this line draws.
		this.model.method_32008().method_22698(poseStack, buffers.getBuffer(class_1921.method_23576(this.method_3931(entity))), light, class_4608.field_21444);
		poseStack.method_22909();
		// The base render is called after the pop, so its drawing starts from the caller's
		// untouched pose.
		super.method_3936(entity, entityYaw, partialTicks, poseStack, buffers, light);
	}

	@Override
	public class_2960 method_3931(RingOfFireStrikeAttackProjectileEntity entity) {
		return texture;
	}
}
