/*
 * Draws the infected zombie using Modelzombie1 and its skeleton texture. A glow layer then redraws
 * the model with the glowing-layer texture through the eyes render type.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelzombie1;
import net.valronia.theabyss.entity.InfectedZombieEntity;

public class InfectedZombieRenderer extends class_927<InfectedZombieEntity, Modelzombie1<InfectedZombieEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/infected_zombie_skeleton.png");
	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/infected_zombie_skeleton_glowing_layer.png"));

	public InfectedZombieRenderer(class_5617.class_5618 context) {
		super(context, new Modelzombie1<>(context.method_32167(Modelzombie1.LAYER_LOCATION)), 0.5f);
		// The glow layer overrides only its render type, handing back GLOW, which is built once
		// for the class and shared by every instance.
		this.method_4046(new class_4606<InfectedZombieEntity, Modelzombie1<InfectedZombieEntity>>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(InfectedZombieEntity entity) {
		return TEXTURE;
	}
}
