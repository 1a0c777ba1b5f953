/*
 * Renders the scorpion with a Modelscorpion baked from its layer location and a 0.5 shadow. An
 * added eyes-style feature layer draws the scorpion glow texture on top of the base texture that
 * method_3931 reports.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelscorpion;
import net.valronia.theabyss.entity.ScorpionEntity;

public class ScorpionRenderer extends class_927<ScorpionEntity, Modelscorpion<ScorpionEntity>> {

	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/scorpion.png");

	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/scorpion_glow.png"));

	public ScorpionRenderer(class_5617.class_5618 context) {
		super(context, new Modelscorpion<>(context.method_32167(Modelscorpion.LAYER_LOCATION)), 0.5f);
		this.method_4046(new class_4606<ScorpionEntity, Modelscorpion<ScorpionEntity>>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(ScorpionEntity entity) {
		return TEXTURE;
	}

}
