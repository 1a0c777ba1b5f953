/*
 * Renders GuardEntity with a humanoid model baked from TheabyssModModels.HUMANOID and a 0.7 shadow
 * radius. It adds a class_970 layer built from two more humanoid models (layers field_27579 and
 * field_27580) and context.method_48481().
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;
import net.minecraft.class_970;
import net.valronia.theabyss.entity.GuardEntity;
import net.valronia.theabyss.init.TheabyssModModels;

public class GuardRenderer extends class_909<GuardEntity, class_572<GuardEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/guard.png");

	public GuardRenderer(class_5617.class_5618 context) {
		super(context, new class_572<>(context.method_32167(TheabyssModModels.HUMANOID)), 0.7f);
		this.method_4046(new class_970<>(this,
				new class_572<>(context.method_32167(class_5602.field_27579)),
				new class_572<>(context.method_32167(class_5602.field_27580)), context.method_48481()));
	}

	/**
	 * Returns the same texture for every guard, whatever the entity's state.
	 */
	@Override
	public class_2960 method_3931(GuardEntity entity) {
		return TEXTURE;
	}
}
