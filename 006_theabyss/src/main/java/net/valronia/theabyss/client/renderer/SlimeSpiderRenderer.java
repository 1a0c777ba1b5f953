/*
 * Draws the slime spider with its own model and fixed texture, then adds one extra layer that
 * draws a separate glow texture over it.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelslime_spider;
import net.valronia.theabyss.entity.SlimeSpiderEntity;

/**
 * The shadow radius passed to super is 0.5, and both textures are the same for every spider.
 */
public class SlimeSpiderRenderer extends class_927<SlimeSpiderEntity, Modelslime_spider<SlimeSpiderEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/slime_spider.png");
	/**
	 * Built once and shared by all instances; the anonymous layer returns this same render type on
	 * every frame.
	 */
	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/slime_spider_glow.png"));

	public SlimeSpiderRenderer(class_5617.class_5618 context) {
		super(context, new Modelslime_spider<>(context.method_32167(Modelslime_spider.LAYER_LOCATION)), 0.5f);
		// Layers are added once here, so every spider this renderer draws gets the glow layer.
		this.method_4046(new class_4606<SlimeSpiderEntity, Modelslime_spider<SlimeSpiderEntity>>(this) {
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(SlimeSpiderEntity entity) {
		return TEXTURE;
	}
}
