/*
 * Draws the infected spider with a model baked from a layer supplied by the render context and its
 * own body texture. A glow layer adds a second pass using the glow texture through the eyes render
 * type.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_611;
import net.minecraft.class_927;
import net.valronia.theabyss.entity.InfectedSpiderEntity;

public class InfectedSpiderRenderer extends class_927<InfectedSpiderEntity, class_611<InfectedSpiderEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/infected_spider.png");
	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/infected_spider_glow.png"));

	public InfectedSpiderRenderer(class_5617.class_5618 context) {
		super(context, new class_611<>(context.method_32167(class_5602.field_27658)), 0.5f);
		// The glow layer overrides only its render type; everything else it does is inherited from
		// its parent layer class.
		this.method_4046(new class_4606<InfectedSpiderEntity, class_611<InfectedSpiderEntity>>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(InfectedSpiderEntity entity) {
		return TEXTURE;
	}
}
