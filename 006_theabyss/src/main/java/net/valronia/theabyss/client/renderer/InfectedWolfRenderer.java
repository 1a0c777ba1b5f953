/*
 * Draws the infected wolf with a model baked from Modelabyss_wolf.LAYER_LOCATION and its body
 * texture. A glow layer then redraws the entity with the glow texture through the eyes render
 * type.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelabyss_wolf;
import net.valronia.theabyss.entity.InfectedWolfEntity;

public class InfectedWolfRenderer extends class_927<InfectedWolfEntity, Modelabyss_wolf<InfectedWolfEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/infected_wolf.png");
	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/infected_wolf_glow.png"));

	public InfectedWolfRenderer(class_5617.class_5618 context) {
		super(context, new Modelabyss_wolf<>(context.method_32167(Modelabyss_wolf.LAYER_LOCATION)), 0.5f);
		// The glow layer overrides only its render type, handing back the GLOW constant built once
		// when the class loads.
		this.method_4046(new class_4606<InfectedWolfEntity, Modelabyss_wolf<InfectedWolfEntity>>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(InfectedWolfEntity entity) {
		return TEXTURE;
	}
}
