/*
 * Renders the shattered zombie with a Modelzombie1 baked from its layer location and a 0.5 shadow,
 * using the infected_zombie_skeleton texture. An added eyes-style feature layer draws that
 * texture's glowing-layer counterpart on top of the base texture.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelzombie1;
import net.valronia.theabyss.entity.ShatteredZombieEntity;

public class ShatteredZombieRenderer extends class_927<ShatteredZombieEntity, Modelzombie1<ShatteredZombieEntity>> {

	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/infected_zombie_skeleton.png");

	private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/infected_zombie_skeleton_glowing_layer.png"));

	public ShatteredZombieRenderer(class_5617.class_5618 context) {
		super(context, new Modelzombie1<>(context.method_32167(Modelzombie1.LAYER_LOCATION)), 0.5f);
		this.method_4046(new class_4606<ShatteredZombieEntity, Modelzombie1<ShatteredZombieEntity>>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(ShatteredZombieEntity entity) {
		return TEXTURE;
	}

}
