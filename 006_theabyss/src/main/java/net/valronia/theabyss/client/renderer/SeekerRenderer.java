/*
 * Draws the seeker as a humanoid using the mod's HUMANOID model layer, with no shadow. An armor
 * feature layer uses the two player armor model layers, so equipped armor shows on the body.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;
import net.minecraft.class_970;
import net.valronia.theabyss.entity.SeekerEntity;
import net.valronia.theabyss.init.TheabyssModModels;

public class SeekerRenderer extends class_909<SeekerEntity, class_572<SeekerEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/firefly_entity.png");

	public SeekerRenderer(class_5617.class_5618 context) {
		// The last argument is the shadow radius; 0 means no shadow is drawn.
		super(context, new class_572(context.method_32167(TheabyssModModels.HUMANOID)), 0);
		// The armor feature is given the model manager from the context along with the two armor
		// models.
		this.method_4046(new class_970<>(this, new class_572(context.method_32167(class_5602.field_27579)),
				new class_572(context.method_32167(class_5602.field_27580)), context.method_48481()));
	}

	@Override
	public class_2960 method_3931(SeekerEntity entity) {
		// The texture is the same firefly_entity image that the other seeker renderers use.
		return TEXTURE;
	}
}
