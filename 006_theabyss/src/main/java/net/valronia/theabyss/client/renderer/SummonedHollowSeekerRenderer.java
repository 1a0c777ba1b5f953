/*
 * Draws the summoned hollow seeker the same way as the seeker: a humanoid model from the mod's
 * HUMANOID layer, no shadow, and an armor layer built from the two player armor model layers.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;
import net.minecraft.class_970;
import net.valronia.theabyss.entity.SummonedHollowSeekerEntity;
import net.valronia.theabyss.init.TheabyssModModels;

public class SummonedHollowSeekerRenderer extends class_909<SummonedHollowSeekerEntity, class_572<SummonedHollowSeekerEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/firefly_entity.png");

	public SummonedHollowSeekerRenderer(class_5617.class_5618 context) {
		// A shadow radius of 0 turns the shadow off.
		super(context, new class_572(context.method_32167(TheabyssModModels.HUMANOID)), 0);
		// Armor drawing uses the two armor models and the context's model manager, the same as the
		// other seeker renderers.
		this.method_4046(new class_970<>(this, new class_572(context.method_32167(class_5602.field_27579)),
				new class_572(context.method_32167(class_5602.field_27580)), context.method_48481()));
	}

	@Override
	public class_2960 method_3931(SummonedHollowSeekerEntity entity) {
		// It shares the firefly_entity texture, so all three seeker types look the same apart from
		// their armor.
		return TEXTURE;
	}
}
