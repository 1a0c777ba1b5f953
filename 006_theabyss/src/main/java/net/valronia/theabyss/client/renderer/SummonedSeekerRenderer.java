/*
 * Draws the summoned seeker with the same setup as the other seeker renderers: the mod's HUMANOID
 * model, a zero shadow radius, an armor layer from the two player armor model layers, and the
 * firefly_entity texture.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;
import net.minecraft.class_970;
import net.valronia.theabyss.entity.SummonedSeekerEntity;
import net.valronia.theabyss.init.TheabyssModModels;

public class SummonedSeekerRenderer extends class_909<SummonedSeekerEntity, class_572<SummonedSeekerEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/firefly_entity.png");

	public SummonedSeekerRenderer(class_5617.class_5618 context) {
		// A shadow radius of 0 turns the shadow off for this entity.
		super(context, new class_572(context.method_32167(TheabyssModModels.HUMANOID)), 0);
		// The armor feature takes the two armor models and the context's model manager.
		this.method_4046(new class_970<>(this, new class_572(context.method_32167(class_5602.field_27579)),
				new class_572(context.method_32167(class_5602.field_27580)), context.method_48481()));
	}

	@Override
	public class_2960 method_3931(SummonedSeekerEntity entity) {
		return TEXTURE;
	}
}
