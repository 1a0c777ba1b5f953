/*
 * Draws the soul guard with a model from the mod's HUMANOID layer and a fixed texture. It adds two
 * layers: first one built from two more model parts and the context's method_48481, then a glow
 * layer.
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
import net.valronia.theabyss.entity.SoulGuardEntity;
import net.valronia.theabyss.init.TheabyssModModels;

public class SoulGuardRenderer extends class_909<SoulGuardEntity, class_572<SoulGuardEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/soul-sand-demon.png");
	/**
	 * Uses the same texture path as TEXTURE, so the glow layer draws the base texture again with
	 * the eyes render type.
	 */
	private static final class_1921 GLOW = AbyssRenderTypes
			.eyes(class_2960.method_60654("theabyss:textures/entity/soul-sand-demon.png"));

	public SoulGuardRenderer(class_5617.class_5618 context) {
		// The shadow radius passed to super is 0.7.
		super(context, new class_572<>(context.method_32167(TheabyssModModels.HUMANOID)), 0.7f);
		this.method_4046(new class_970<>(this, new class_572<>(context.method_32167(class_5602.field_27579)),
				new class_572<>(context.method_32167(class_5602.field_27580)), context.method_48481()));
		// Added after the first layer, so it is drawn after it and lies on top.
		this.method_4046(new class_4606<SoulGuardEntity, class_572<SoulGuardEntity>>(this) {
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(SoulGuardEntity entity) {
		return TEXTURE;
	}
}
