/*
 * Renders NightBladeBossCloneEntity with the shared humanoid model, a 0.7 shadow radius and a
 * class_970 layer fed two extra humanoid models. It then adds an overlay layer whose render type
 * is GLOW, built once from the nightblade glowing layer texture.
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
import net.valronia.theabyss.entity.NightBladeBossCloneEntity;
import net.valronia.theabyss.init.TheabyssModModels;

public class NightBladeBossCloneRenderer extends class_909<NightBladeBossCloneEntity, class_572<NightBladeBossCloneEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/nightblade_boss.png");
	// Glowing overlay drawn with the eyes render type.
	private static final class_1921 GLOW = AbyssRenderTypes.eyes(
			class_2960.method_60654("theabyss:textures/entity/nightblade_glowing_layer.png"));

	public NightBladeBossCloneRenderer(class_5617.class_5618 context) {
		super(context, new class_572<>(context.method_32167(TheabyssModModels.HUMANOID)), 0.7f);
		// The class_970 layer is added first, so it comes before the glow layer in the layer list.
		this.method_4046(new class_970<>(this,
				new class_572<>(context.method_32167(class_5602.field_27579)),
				new class_572<>(context.method_32167(class_5602.field_27580)), context.method_48481()));
		// Anonymous class_4606 subclass whose method_23193 returns the shared GLOW render type
		// instead of building one per call.
		this.method_4046(new class_4606<NightBladeBossCloneEntity, class_572<NightBladeBossCloneEntity>>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	/**
	 * Every clone returns the same texture, independent of entity state.
	 */
	@Override
	public class_2960 method_3931(NightBladeBossCloneEntity entity) {
		return TEXTURE;
	}
}
