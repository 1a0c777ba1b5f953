/*
 * Renders the powered wolf with a Modelabyss_wolf baked from its layer location and a 0.5 shadow.
 * The constructor adds an eyes-style feature layer whose render type is the glow texture, so the
 * glow is drawn over the base texture that method_3931 reports.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelabyss_wolf;
import net.valronia.theabyss.entity.PoweredWolfEntity;

public class PoweredWolfRenderer extends class_927<PoweredWolfEntity, Modelabyss_wolf<PoweredWolfEntity>> {

	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/powered_wolf.png");

	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/powered_wolf_glow.png"));

	public PoweredWolfRenderer(class_5617.class_5618 context) {
		super(context, new Modelabyss_wolf<>(context.method_32167(Modelabyss_wolf.LAYER_LOCATION)), 0.5f);
		this.method_4046(new class_4606<PoweredWolfEntity, Modelabyss_wolf<PoweredWolfEntity>>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(PoweredWolfEntity entity) {
		return TEXTURE;
	}

}
