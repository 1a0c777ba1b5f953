/*
 * Draws the jellyfish using Modelinfected_jellyfish and its texture. A glow layer then redraws the
 * model through the eyes render type.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelinfected_jellyfish;
import net.valronia.theabyss.entity.JellyFishEntity;

public class JellyFishRenderer extends class_927<JellyFishEntity, Modelinfected_jellyfish<JellyFishEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/jelly_fish.png");
	/**
	 * The glow pass uses the same texture as the body, so the whole body is drawn a second time
	 * through the eyes render type.
	 */
	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/jelly_fish.png"));

	public JellyFishRenderer(class_5617.class_5618 context) {
		super(context, new Modelinfected_jellyfish<>(context.method_32167(Modelinfected_jellyfish.LAYER_LOCATION)), 0.5f);
		this.method_4046(new class_4606<JellyFishEntity, Modelinfected_jellyfish<JellyFishEntity>>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(JellyFishEntity entity) {
		return TEXTURE;
	}
}
