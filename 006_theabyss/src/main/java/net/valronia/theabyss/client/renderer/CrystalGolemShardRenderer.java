/*
 * Draws the shard entity as one item stack tumbling on two axes at full block light, then runs the
 * base entity renderer. The stack is created on the first frame and kept in a field for later
 * frames.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1059;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_918;
import net.valronia.theabyss.entity.CrystalGolemShardEntity;

/**
 * The golem's flying shard: a crystal item spinning through the air.
 */
public class CrystalGolemShardRenderer extends class_897<CrystalGolemShardEntity> {
	private final class_918 itemRenderer;
	private class_1799 crystal;

	public CrystalGolemShardRenderer(class_5617.class_5618 context) {
		super(context);
		this.itemRenderer = context.method_32168();
	}

	@Override
	protected int method_24087(CrystalGolemShardEntity entity, class_2338 pos) {
		// Block light is 15 at every position, so the shard looks equally lit in dark places.
		return 15;
	}

	@Override
	public void method_3936(CrystalGolemShardEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
		if (this.crystal == null)
			this.crystal = new class_1799(class_1802.field_27069);
		// 23 degrees per tick around one axis; the second rotation runs at 0.6 of that, 13.8
		// degrees per tick.
		float spin = (entity.field_6012 + partialTick) * 23.0F;
		// offset back along the velocity to smooth the motion between ticks
		class_243 smoothing = entity.clientVelocity().method_1021(partialTick - 1.0F);
		poseStack.method_22903();
		poseStack.method_22904(smoothing.field_1352, smoothing.field_1351 + 0.3D, smoothing.field_1350);
		poseStack.method_22907(class_7833.field_40714.rotationDegrees(spin));
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(spin * 0.6F));
		poseStack.method_22905(1.7F, 1.7F, 1.7F);
		this.itemRenderer.method_23178(this.crystal, class_811.field_4319, light, class_4608.field_21444, poseStack, buffers, entity.method_37908(), entity.method_5628());
		poseStack.method_22909();
		super.method_3936(entity, entityYaw, partialTick, poseStack, buffers, light);
	}

	@Override
	public class_2960 method_3931(CrystalGolemShardEntity entity) {
		return class_1059.field_5275;
	}
}
