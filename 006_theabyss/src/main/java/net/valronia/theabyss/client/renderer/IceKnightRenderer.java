/*
 * Renders IceKnightEntity with the shared humanoid model, a 0.7 shadow radius and a class_970
 * layer fed two extra humanoid models, then adds an overlay layer that draws with GLOW. Every
 * knight uses one fixed base texture.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;
import net.minecraft.class_970;
import net.valronia.theabyss.entity.IceKnightEntity;
import net.valronia.theabyss.init.TheabyssModModels;

public class IceKnightRenderer extends class_909<IceKnightEntity, class_572<IceKnightEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/ice_knight.png");
	/**
	 * Built once when the class loads, through AbyssRenderTypes.eyes with the ice knight glow
	 * texture, and shared by every renderer instance.
	 */
	private static final class_1921 GLOW = AbyssRenderTypes.eyes(
			class_2960.method_60654("theabyss:textures/entity/ice_knight_glow.png"));

	public IceKnightRenderer(class_5617.class_5618 context) {
		super(context, new class_572<>(context.method_32167(TheabyssModModels.HUMANOID)), 0.7f);
		// Layers are added in order, so the class_970 layer is registered before the glow layer.
		this.method_4046(new class_970<>(this,
				new class_572<>(context.method_32167(class_5602.field_27579)),
				new class_572<>(context.method_32167(class_5602.field_27580)), context.method_48481()));
		// Glowing overlay drawn with the eyes render type.
		this.method_4046(new class_4606<IceKnightEntity, class_572<IceKnightEntity>>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	/**
	 * Returns the same texture whatever the entity's state.
	 */
	@Override
	public class_2960 method_3931(IceKnightEntity entity) {
		return TEXTURE;
	}
}
