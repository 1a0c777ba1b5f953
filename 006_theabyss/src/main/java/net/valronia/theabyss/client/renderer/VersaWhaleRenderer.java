/*
 * Draws the whale with a fixed texture and a glow layer. It widens the culling check so the large
 * model isn't dropped near the screen edge, and adds one extra body rotation.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelwhale;
import net.valronia.theabyss.entity.VersaWhaleEntity;

public class VersaWhaleRenderer extends class_927<VersaWhaleEntity, Modelwhale<VersaWhaleEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/versa_whale.png");
	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/versa_whale_glow.png"));

	public VersaWhaleRenderer(class_5617.class_5618 context) {
		super(context, new Modelwhale<>(context.method_32167(Modelwhale.LAYER_LOCATION)), 0.5f);
		this.method_4046(new class_4606<VersaWhaleEntity, Modelwhale<VersaWhaleEntity>>(this) {
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(VersaWhaleEntity entity) {
		return TEXTURE;
	}

	@Override
	public boolean method_3933(VersaWhaleEntity entity, class_4604 frustum, double camX, double camY, double camZ) {
		// The default check runs first; the enlarged box is tried only when that check rejects the
		// whale.
		if (super.method_3933(entity, frustum, camX, camY, camZ))
			return true;
		// The whale's model reaches far past its hitbox, so cull against an enlarged box.
		if (entity.method_5727(camX, camY, camZ) && !entity.field_5985) {
			float s = entity.method_55693();
			// The growth scales with method_55693. For example, with s = 1 the box grows by 13.5
			// on each horizontal side and 5.5 above and below, so a box 2 wide becomes 29 wide.
			class_238 aabb = entity.method_5830().method_1009(13.0 * s, 5.0 * s, 13.0 * s).method_1014(0.5D);
			// A box for which method_1013 is true is never treated as visible.
			return !aabb.method_1013() && frustum.method_23093(aabb);
		}
		return false;
	}

	@Override
	protected void method_4058(VersaWhaleEntity entity, class_4587 poseStack, float bob, float yBodyRot, float partialTick, float scale) {
		super.method_4058(entity, poseStack, bob, yBodyRot, partialTick, scale);
		// Applied after super's transforms, so it adds to them. The angle in degrees comes from
		// method_5695 for the current partial tick.
		poseStack.method_22907(class_7833.field_40714.rotationDegrees(entity.method_5695(partialTick)));
	}
}
