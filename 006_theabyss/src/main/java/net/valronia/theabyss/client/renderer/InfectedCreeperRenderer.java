/*
 * Renders InfectedCreeperEntity with a class_562 model baked from the field_27699 layer, a 0.5
 * shadow radius and one fixed texture. It adds no layers of its own.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_562;
import net.minecraft.class_927;
import net.valronia.theabyss.entity.InfectedCreeperEntity;

public class InfectedCreeperRenderer extends class_927<InfectedCreeperEntity, class_562<InfectedCreeperEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/infected_creeper.png");

	public InfectedCreeperRenderer(class_5617.class_5618 context) {
		super(context, new class_562<>(context.method_32167(class_5602.field_27699)), 0.5f);
	}

	@Override
	public class_2960 method_3931(InfectedCreeperEntity entity) {
		return TEXTURE;
	}
}
