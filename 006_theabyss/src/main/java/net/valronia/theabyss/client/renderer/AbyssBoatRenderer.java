/*
 * Renders an entity with a model and texture chosen per hull, both resolved once in the
 * constructor from the hull identifier. Each frame, the render method builds a pose from the
 * interpolated yaw, a hurt wobble and a bubble tilt. It then draws the model and lets
 * renderTypeAdditions add an extra pass. Finally it pops the pose and hands off to the superclass.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1690;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_554;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Quaternionf;

public class AbyssBoatRenderer extends class_897<class_1690>{

	protected final class_2960 texture;
	protected final class_554 model;

	public AbyssBoatRenderer(class_5617.class_5618 context, class_5601 hull){
		super(context);
		field_4673 = 0.8f;
		// The texture path wraps the hull's path, so a hull path of "boat/x" becomes
		// "textures/entity/boat/x.png".
		texture = hull.method_35743().method_45134(t -> "textures/entity/" + t + ".png");
		model = new class_554(context.method_32167(hull));
	}

	@Override
	public void method_3936(class_1690 entity, float yaw, float partialTick,
							class_4587 poseStack, class_4597 buffers,
							int packedLight){

		// At a partialTick of exactly 1, the current rotation is used directly instead of
		// interpolating from the previous one.
		float yRot = partialTick == 1f ? entity.method_36454() : class_3532.method_17821(partialTick, entity.field_5982, entity.method_36454());
		poseStack.method_22903();
		poseStack.method_46416(0f, 0.375f, 0f);
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(180f - yRot));

		// Both values are reduced by partialTick and damage is clamped at 0, so the wobble applies
		// only while hurt stays positive.
		float hurt = entity.method_54295() - partialTick;
		float damage = Math.max(entity.method_54294() - partialTick, 0f);
		if(hurt > 0f){
			float angle = class_3532.method_15374(hurt) * hurt * damage / 10f * entity.method_54296();
			poseStack.method_22907(class_7833.field_40714.rotationDegrees(angle));
		}

		float bubble = entity.method_7547(partialTick);
		boolean underWater = entity.method_5869();
		// The tilt is skipped when the bubble value is effectively zero or the entity is under
		// water.
		if(!underWater && !class_3532.method_15347(bubble, 0f)){
			// degrees to radians
			poseStack.method_22907(new Quaternionf().setAngleAxis(bubble * 0.017453292f, 1f, 0f, 1f));
		}

		poseStack.method_22905(-1f, -1f, 1f);
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(90f));

		model.method_22952(entity, partialTick, 0f, -0.1f, 0f, 0f);
		model.method_60879(poseStack,
				buffers.getBuffer(model.method_23500(texture)),
				packedLight, class_4608.field_21444);

		renderTypeAdditions(entity, partialTick, poseStack, buffers, packedLight);
		// This pop matches the earlier push and comes before the superclass call, so that call
		// sees the stack without this method's transforms.
		poseStack.method_22909();
		super.method_3936(entity, yaw, partialTick, poseStack, buffers, packedLight);
	}

	protected void renderTypeAdditions(class_1690 boat, float partialTick,
									   class_4587 poseStack, class_4597 buffers,
									   int packedLight){
		// Subclasses can override this hook to add passes; the base version draws the extra part
		// only when the entity is not under water.
		if(!boat.method_5869()){
			model.method_22954().method_22698(poseStack,
					buffers.getBuffer(class_1921.method_23589()),
					packedLight, class_4608.field_21444);
		}
	}

	@Override
	public class_2960 method_3931(class_1690 boat){
		// Returns the path built in the constructor, which is the same for every entity this
		// renderer draws.
		return texture;
	}
}
