/*
 * Renders the Ralu fish with a Modelfish3 baked from its layer location and a 0.5 shadow. Its
 * eyes-style feature layer is built from the same texture as the body, so the whole body is drawn
 * a second time through the glow render type.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelfish3;
import net.valronia.theabyss.entity.RaluFishEntity;

public class RaluFishRenderer extends class_927<RaluFishEntity, Modelfish3<RaluFishEntity>> {

	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/ralu_fish.png");

	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/ralu_fish.png"));

	public RaluFishRenderer(class_5617.class_5618 context) {
		super(context, new Modelfish3<>(context.method_32167(Modelfish3.LAYER_LOCATION)), 0.5f);
		this.method_4046(new class_4606<RaluFishEntity, Modelfish3<RaluFishEntity>>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(RaluFishEntity entity) {
		return TEXTURE;
	}

}
