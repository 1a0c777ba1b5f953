/*
 * Renders the raptor with a Modelabyss_raptor baked from its layer location and a 0.5 shadow. An
 * added eyes-style feature layer draws the raptor glow texture on top of the base texture that
 * method_3931 reports.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelabyss_raptor;
import net.valronia.theabyss.entity.RaptorEntity;

public class RaptorRenderer extends class_927<RaptorEntity, Modelabyss_raptor<RaptorEntity>> {

	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/raptor.png");

	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/raptor_glow.png"));

	public RaptorRenderer(class_5617.class_5618 context) {
		super(context, new Modelabyss_raptor<>(context.method_32167(Modelabyss_raptor.LAYER_LOCATION)), 0.5f);
		this.method_4046(new class_4606<RaptorEntity, Modelabyss_raptor<RaptorEntity>>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(RaptorEntity entity) {
		return TEXTURE;
	}

}
