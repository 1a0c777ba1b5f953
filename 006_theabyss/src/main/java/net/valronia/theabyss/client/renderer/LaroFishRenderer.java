/*
 * Draws the laro fish using Modelfish1 and its texture. A glow layer redraws the model with that
 * same texture through the eyes render type.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelfish1;
import net.valronia.theabyss.entity.LaroFishEntity;

public class LaroFishRenderer extends class_927<LaroFishEntity, Modelfish1<LaroFishEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/laro_fish.png");
	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/laro_fish.png"));

	public LaroFishRenderer(class_5617.class_5618 context) {
		super(context, new Modelfish1<>(context.method_32167(Modelfish1.LAYER_LOCATION)), 0.5f);
		// The glow layer overrides only its render type, and GLOW points at the body texture.
		this.method_4046(new class_4606<LaroFishEntity, Modelfish1<LaroFishEntity>>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(LaroFishEntity entity) {
		return TEXTURE;
	}
}
